package org.ixrador.canvas

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp

/**
 * A Compose canvas, the functional counterpart of the CPCanvas class.
 *
 * It paints the drawings of [graphicsContextDrawings], which are provided by the application,
 * in the order they were added to the canvas.
 */
class FunctionalCPCanvas(
    private val graphicsContextDrawings: List<DrawScopeLayer>,
    private val listeners : List<CanvasListener>,
    ) {

    // -- Private class variables

    private val mouseListeners = ArrayList<MouseListener>()
    private val mouseMotionListeners = ArrayList<MouseMotionListener>()
    private val mouseWheelListeners = ArrayList<MouseWheelListener>()
    private val keyListeners = ArrayList<KeyListener>()
    private val contextMenuListeners = ArrayList<ContextMenuListener>()

    // -- Public class variables
    var width: Int = 0

    var height: Int = 0

    var scaleFactor : Double = 1.0


    // FIXME. We should check it is not needed
    var physicalWidth: Int = 0
    var physicalHeight: Int = 0

    // Read by the draw block, so that a change makes the canvas paint again
    private var redraws by mutableStateOf(0)

    fun getGraphicsContextDrawings(): List<DrawScopeLayer> { return graphicsContextDrawings }

    /**
     * Composable method building the canvas.
     */
    val nativeComponent: @Composable () -> Unit = {

        // Counts the size changes of the canvas
        var count by remember {
            mutableStateOf(0)
        }

        Canvas(modifier = Modifier.width(300.dp).height(300.dp).onSizeChanged {
            count++
            width = it.width
            height = it.height
            listeners.forEach { l -> l.sizeChange(width, height) }
        }) {
            redraws

            // Draw a circle
            drawCircle(
                color = Color(125, 130, 128),
                100.0f,
                center = Offset(x = 200.0f, y = 200.0f)
            )

            // Layers are painted after the circle, so they draw on top of it in insertion order.
            paintTheCanvas(this)
        }
    }

    /**
     * Makes the canvas paint again on the next frame.
     */
    fun redraw() {
        redraws++
    }

    // -- Own methods
    fun paintTheCanvas(drawScope : DrawScope) {
        // Runs on every paint, so each recomposition or size change prints a line.
        println("Painting $drawScope")

        // Every layer is prepared before any is rendered, so a layer may rely on all layers
        // already knowing the size. The size passed is the stored width and height, which start at
        // 0 and are set when the canvas is laid out at a new size.
        graphicsContextDrawings.forEach() {
            it.prepare(width, height)
        }
        // A layer added while iterating is not seen by this pass when the list is copy-on-write,
        // since iteration walks a snapshot.
        graphicsContextDrawings.forEach() {
            it.render(g = drawScope)
        }

    }


    fun addMouseListener(l : MouseListener) {
        mouseListeners.add(l)
    }

    fun addMouseMotionListener(l : MouseMotionListener) {
        mouseMotionListeners.add(l)
    }

    fun addMouseWheelListener(l : MouseWheelListener) {
        mouseWheelListeners.add(l)
    }

    fun addKeyListener(l : KeyListener) {
        keyListeners.add(l)
    }

    fun addContextMenuListener(l : ContextMenuListener) {
        contextMenuListeners.add(l)
    }
}
