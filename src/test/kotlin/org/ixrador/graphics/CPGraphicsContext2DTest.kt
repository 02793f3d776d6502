/*
 * Tests CPGraphicsContext2D by drawing through a canvas layer into a 300x300 offscreen frame and
 * reading single pixels. It covers fills, strokes, gradients, text placement and measurement,
 * save, restore and setTransform, clipping, and a path call made before beginPath. Each drawing
 * lambda runs on the context cast to CPGraphicsContext2D, so it can also call members the
 * interface lacks, such as fillRoundRect.
 */
package org.ixrador.graphics

import java.awt.Font
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertTrue
import org.ixrador.canvas.CPCanvas
import org.ixrador.canvas.GraphicsContextDrawing
import org.ixrador.color.CPColor
import org.ixrador.font.CPFont
import org.ixrador.render

class CPGraphicsContext2DTest {
    private val red = CPColor(java.awt.Color.RED)
    private val blue = CPColor(java.awt.Color.BLUE)

    /** Draws through [CPCanvas.addLayer] and returns the pixels at [points]. */
    private fun draw(points: List<Pair<Int, Int>>, drawing: CPGraphicsContext2D.() -> Unit): List<Int> {
        val canvas = CPCanvas()
        canvas.addLayer(object : GraphicsContextDrawing {
            // The cast throws ClassCastException if the canvas hands its drawings any other
            // GraphicsContext2D.
            override fun draw(graphicsContext: GraphicsContext2D, width: Double, height: Double) =
                (graphicsContext as CPGraphicsContext2D).drawing()
        })
        return render(canvas, *points.toTypedArray())
    }

    @Test
    fun fillsAndStrokesShapesAndPaths() {
        // (20, 20) lies in the red square and (70, 20) in the triangle, which spans x 55 to 85 at
        // y = 20. (140, 10) lies on the 4 px green line. (204, 14) is 8.5 px and (201, 11) is 12.7
        // px from the corner centre (210, 20), so with a corner of radius 10 only the first is
        // painted.
        val pixels = draw(listOf(20 to 20, 70 to 20, 140 to 10, 204 to 14, 201 to 11)) {
            setFill(red)
            fillRect(10.0, 10.0, 20.0, 20.0)
            fillRoundRect(200.0, 10.0, 40.0, 40.0, 20.0, 20.0)
            setFill(blue)
            beginPath()
            moveTo(50.0, 10.0)
            lineTo(90.0, 10.0)
            lineTo(70.0, 50.0)
            closePath()
            fill()
            setStroke(CPColor(java.awt.Color.GREEN))
            setLineWidth(4.0)
            strokeLine(100.0, 10.0, 180.0, 10.0)
        }

        assertEquals(listOf(0xFFFF0000, 0xFF0000FF, 0xFF00FF00, 0xFFFF0000, 0).map { it.toInt() }, pixels)
    }

    @Test
    fun paintsAGradientFromTheFirstColourToTheSecond() {
        val ends = draw(listOf(90 to 2, 152 to 10, 90 to 97, 247 to 10)) {
            drawGradient(red, blue, 0.0, 0.0, 100.0, 100.0, true)
            drawGradient(red, blue, 150.0, 0.0, 100.0, 100.0, false)
        }

        // shr 16 and 0xFF takes the red channel, since infix calls bind tighter than the
        // comparison. Points near the start of each gradient, at the top and the left, must be
        // mostly red, and those near the end must not be.
        assertEquals(listOf(true, true, false, false), ends.map { it shr 16 and 0xFF > 127 })
    }

    @Test
    fun writesTextInTheFontSetAboveItsBaselineAndMeasuresIt() {
        val widths = ArrayList<Double>()
        // The 81 points on row 37, 23 px above the baseline at 60, must touch the capitals. The 81
        // points on row 64, 4 px below the baseline where H has no descender, must stay
        // transparent, and chunked(81) splits the two rows.
        val (capitals, belowBaseline) = draw((10..90).map { it to 37 } + (10..90).map { it to 64 }) {
            setFill(red)
            setFont(CPFont(Font("SansSerif", Font.BOLD, 40)))
            fillText("HHHH", 10.0, 60.0)
            widths += getTextMetrics("ab").getWidth()
            widths += getTextMetrics("abcd").getWidth()
        }.chunked(81)

        assertTrue(0xFFFF0000.toInt() in capitals)
        assertEquals(setOf(0), belowBaseline.toSet())
        assertTrue(widths[0] > 0 && widths[1] > widths[0], "$widths")
    }

    @Test
    fun restoresTheTransformAndReplacesItWithSetTransform() {
        // Because restore undoes the first translate, the first square stays at 10 to 20 px.
        // setTransform then replaces translate(100, 0) instead of composing with it, so the second
        // square lands at 50 to 60 px and (155, 55) stays empty.
        val pixels = draw(listOf(15 to 15, 115 to 15, 55 to 55, 155 to 55)) {
            setFill(red)
            save()
            translate(100.0, 0.0)
            restore()
            fillRect(10.0, 10.0, 10.0, 10.0)
            translate(100.0, 0.0)
            setTransform(1.0, 0.0, 0.0, 1.0, 50.0, 0.0)
            fillRect(0.0, 50.0, 10.0, 10.0)
        }

        assertEquals(listOf(0xFFFF0000.toInt(), 0, 0xFFFF0000.toInt(), 0), pixels)
    }

    @Test
    fun clipsToThePath() {
        // The clip is the left half, 0 to 50 px wide, so the full-width fill shows only at (25,
        // 50).
        val (inside, outside) = draw(listOf(25 to 50, 75 to 50)) {
            beginPath()
            rect(0.0, 0.0, 50.0, 100.0)
            clip()
            setFill(red)
            fillRect(0.0, 0.0, 100.0, 100.0)
        }

        assertEquals(listOf(0xFFFF0000.toInt(), 0), listOf(inside, outside))
    }

    @Test
    fun aPathCallBeforeBeginPathThrows() {
        var failure: Throwable? = null
        // runCatching keeps the exception inside the drawing callback, so the render finishes and
        // the failure is checked afterwards.
        draw(emptyList()) { failure = runCatching { moveTo(0.0, 0.0) }.exceptionOrNull() }

        assertIs<NullPointerException>(failure)
    }
}
