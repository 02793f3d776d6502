/*
 * Tests CPCanvas by rendering it offscreen at 300x300 px and reading single pixels and callbacks.
 * It checks that the canvas's own circle lies under native layers and that listeners and drawings
 * receive the laid-out size. It also checks that a layer added after the first frame shows once
 * redraw is called.
 */
package org.ixrador.canvas

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import kotlin.test.Test
import kotlin.test.assertEquals
import org.ixrador.graphics.GraphicsContext2D
import org.ixrador.layer
import org.ixrador.render

class CPCanvasTest {
    @Test
    fun paintsTheCircleThenTheLayersOnTop() {
        val canvas = CPCanvas()
        canvas.addNativeLayer(layer { drawRect(Color.Red, Offset(190f, 190f), Size(20f, 20f)) })

        // (200, 200) lies in the red 20 px square spanning 190 to 210, (150, 200) is sampled for
        // the circle, and (50, 50) lies outside both.
        val (layer, circle, outside) = render(canvas, 200 to 200, 150 to 200, 50 to 50)

        assertEquals(0xFFFF0000.toInt(), layer)
        assertEquals(0xFF7D8280.toInt(), circle)
        // An ARGB value of 0 is fully transparent, so nothing may be painted at (50, 50).
        assertEquals(0, outside)
    }

    @Test
    fun givesTheLaidOutSizeToListenersAndDrawings() {
        val canvas = CPCanvas()
        val sizes = ArrayList<Any>()
        canvas.addCanvasListener(object : CanvasListener {
            override fun sizeChange(width: Int, height: Int) {
                sizes += width to height
            }
        })
        canvas.addLayer(object : GraphicsContextDrawing {
            override fun draw(graphicsContext: GraphicsContext2D, width: Double, height: Double) {
                sizes += width to height
            }
        })

        render(canvas)

        // The listener receives Ints and the drawing receives Doubles of the same 300x300 size.
        // The list order also requires the size notice to come before the drawing is painted.
        assertEquals(listOf<Any>(300 to 300, 300.0 to 300.0), sizes)
    }

    @Test
    fun showsALayerAddedAfterTheFirstRenderOnRedraw() {
        val canvas = CPCanvas()

        // Only the second frame is read, so the layer added between the two renders must appear
        // after redraw.
        val (pixel) = render(canvas, 20 to 20) {
            canvas.addNativeLayer(layer { drawRect(Color.Blue, size = Size(40f, 40f)) })
            canvas.redraw()
        }

        // The layer's 40x40 square starts at the origin, so (20, 20) must be opaque blue.
        assertEquals(0xFF0000FF.toInt(), pixel)
    }
}
