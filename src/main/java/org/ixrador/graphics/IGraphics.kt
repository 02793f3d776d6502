/*
 * Declares drawing calls in the manner of Java2D, with a current colour, line width, dash pattern,
 * font, alpha and baseline that later calls draw with. Shapes, lines, rectangles, points and
 * strings are drawn directly, while translate and rotate move what follows. A path can also be
 * built with beginPath, moveTo, lineTo and closePath, then stroked or filled.
 */
package org.ixrador.graphics

import org.ixrador.color.CPColor
import org.ixrador.font.CPFont
import org.ixrador.font.CPFontMetrics
import org.ixrador.geom.Point2D
import org.ixrador.geom.Rectangle2D
import org.ixrador.geom.Shape

/**
 * Graphics in the manner of Java2D.
 */
interface IGraphics {
    /**
     * Alphabetic is the only baseline this enum offers.
     */
    enum class TextBaseline { Alphabetic }

    fun getLineWidth(): Double
    fun setLineWidth(lineWidth: Double)
    /**
     * The values alternate drawn and skipped lengths; the tests use 10, 10 for 10 px dashes with
     * 10 px gaps.
     */
    fun setLineDash(dashPattern: FloatArray?)
    fun setGlobalAlpha(alpha: Double)
    fun getColor(): CPColor
    fun setColor(color: CPColor)
    fun draw(geometry: Shape?)
    fun fill(geometry: Shape?)
    fun drawLine(x1: Int, y1: Int, x2: Int, y2: Int)
    /**
     * There are two drawLine overloads, one for whole-pixel Int ends and one for Double ends.
     */
    fun drawLine(x1: Double, y1: Double, x2: Double, y2: Double)
    fun fillRectangle(x: Int, y: Int, width: Int, height: Int)
    fun drawRectange(x: Int, y: Int, width: Int, height: Int)
    fun drawPoint(point: Point2D?)
    fun setTextBaseline(baseline: TextBaseline?)
    fun setFont(font: CPFont?)
    /**
     * Like the width, height, ascent and descent getters below, this measures in the font last
     * given to setFont.
     */
    fun getStringBounds(text: String?): Rectangle2D
    fun getStringWidth(text: String?): Float
    fun getStringHeight(text: String?): Float
    fun getAscent(): Double
    fun getDescent(): Double
    fun getFontMetrics(): CPFontMetrics?
    fun drawString(text: String?, x: Float, y: Float)
    fun translate(x: Int, y: Int)
    fun rotate(theta: Double)
    fun beginPath()
    fun moveTo(x: Double, y: Double)
    fun lineTo(x: Double, y: Double)
    fun closePath()
    fun stroke()
    fun fill()
}
