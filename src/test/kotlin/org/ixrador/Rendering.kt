package org.ixrador

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.graphics.drawscope.DrawScope
import org.ixrador.canvas.DrawScopeLayer
import org.ixrador.component.CPComponent
import org.jetbrains.skia.Bitmap

/**
 * Renders [component] offscreen at 300x300 px and returns the ARGB pixel at each point asked;
 * with [change], renders once, runs it and reads the pixels of a second frame.
 */
fun render(component: CPComponent, vararg points: Pair<Int, Int>, change: (() -> Unit)? = null): List<Int> {
    val scene = ImageComposeScene(300, 300) { component.nativeComponent() }
    try {
        if (change != null) {
            // The first frame composes the component, so change acts on live state.
            scene.render()
            change()
            // Publishes state written by change before the second frame.
            Snapshot.sendApplyNotifications() // as a program's frame clock does
        }
        val bitmap = Bitmap.makeFromImage(scene.render())
        // getColor gives ARGB, and 0 where nothing was drawn.
        return points.map { (x, y) -> bitmap.getColor(x, y) }
    } finally {
        // In finally, so a throwing change or render still closes the scene.
        scene.close()
    }
}

/** A native layer that only renders. */
fun layer(draw: DrawScope.() -> Unit) = object : DrawScopeLayer {
    override fun prepare(width: Int, height: Int) {}
    override fun render(g: DrawScope?) = g!!.draw()
}
