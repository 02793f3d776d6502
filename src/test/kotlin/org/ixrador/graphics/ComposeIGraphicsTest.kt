/*
 * Tests ComposeIGraphics by wrapping the DrawScope of a native canvas layer and reading pixels of
 * a 300x300 offscreen frame. It covers shapes, lines and dashes drawn in the set colour, the
 * translation of later drawing, and text placement and measurement.
 */
package org.ixrador.graphics

import java.awt.Font
import java.awt.geom.Ellipse2D
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import org.ixrador.canvas.CPCanvas
import org.ixrador.color.CPColor
import org.ixrador.font.CPFont
import org.ixrador.layer
import org.ixrador.render

class ComposeIGraphicsTest {
    private val red = 0xFFFF0000.toInt()

    /** Draws through a native layer and returns the pixels at [points]. */
    private fun draw(points: List<Pair<Int, Int>>, drawing: ComposeIGraphics.() -> Unit): List<Int> {
        val canvas = CPCanvas()
        // A fresh ComposeIGraphics wraps the layer's DrawScope each time the layer renders.
        canvas.addNativeLayer(layer { ComposeIGraphics(this).drawing() })
        return render(canvas, *points.toTypedArray())
    }

    @Test
    fun drawsShapesAndLinesInTheColourSet() {
        // (20, 20) lies in the square and (65, 25) is the ellipse's centre, since its radius is
        // 15. (140, 10) lies on the 4 px line. With 10-on, 10-off dashes starting at x = 0, (5,
        // 50) falls on the first dash and (15, 50) in the first gap.
        val pixels = draw(listOf(20 to 20, 65 to 25, 140 to 10, 5 to 50, 15 to 50)) {
            setColor(CPColor(java.awt.Color.RED))
            fillRectangle(10, 10, 20, 20)
            fill(Ellipse2D.Double(50.0, 10.0, 30.0, 30.0))
            setLineWidth(4.0)
            drawLine(100, 10, 180, 10)
            setLineDash(floatArrayOf(10F, 10F))
            drawLine(0.0, 50.0, 100.0, 50.0)
        }

        assertEquals(listOf(red, red, red, red, 0), pixels)
    }

    @Test
    fun translatesWhatIsDrawnAfter() {
        val pixels = draw(listOf(5 to 5, 105 to 5)) {
            translate(100, 0)
            fillRectangle(0, 0, 10, 10)
        }

        // After translate(100, 0) the square covers 100 to 110 px, so (5, 5) stays empty. (105, 5)
        // is expected opaque black, the colour used when none is set.
        assertEquals(listOf(0, 0xFF000000.toInt()), pixels)
    }

    @Test
    fun writesTextAboveItsBaselineAndMeasuresIt() {
        var widths = emptyList<Float>()
        val (capitals, belowBaseline) = draw((10..90).map { it to 37 } + (10..90).map { it to 64 }) {
            setColor(CPColor(java.awt.Color.RED))
            setFont(CPFont(Font("SansSerif", Font.BOLD, 40)))
            drawString("HHHH", 10F, 60F)
            // Both widths are measured in the bold 40 pt font set above; the longer string must
            // measure wider.
            widths = listOf(getStringWidth("ab"), getStringWidth("abcd"))
        }.chunked(81)

        assertTrue(red in capitals)
        assertEquals(setOf(0), belowBaseline.toSet())
        assertTrue(widths[0] > 0 && widths[1] > widths[0], "$widths")
    }
}
