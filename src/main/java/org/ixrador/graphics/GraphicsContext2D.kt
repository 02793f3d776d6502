/*
 * Declares drawing calls modelled on the HTML canvas 2D context. State such as fill, stroke, line
 * width, font, alpha and transform is set first and used by the shapes and text drawn after it. A
 * path is built from beginPath through moveTo, lineTo, curves and rect, then filled, stroked or
 * made the clip, and save and restore bracket state changes.
 */
package org.ixrador.graphics

import org.ixrador.color.CPColor
import org.ixrador.font.CPFont
import org.ixrador.text.CPTextMetrics

/**
 * A 2D drawing context in the manner of the HTML canvas.
 */
interface GraphicsContext2D {
    fun getTextMetrics(text: String): CPTextMetrics
    /**
     * The tests expect isVertical = true to run from color1 at the top to color2 at the bottom,
     * and false to run from left to right.
     */
    fun drawGradient(color1: CPColor, color2: CPColor, x: Double, y: Double, w: Double, h: Double, isVertical: Boolean)
    fun save()
    fun restore()
    fun translate(x: Double, y: Double)
    fun scale(x: Double, y: Double)
    /**
     * The angle is in degrees, unlike the theta taken by IGraphics.rotate.
     */
    fun rotate(degrees: Double)
    fun transform(mxx: Double, myx: Double, mxy: Double, myy: Double, mxt: Double, myt: Double)
    /**
     * The arguments follow AWT's AffineTransform order (m00, m10, m01, m11, m02, m12). The tests
     * expect (1, 0, 0, 1, 50, 0) to replace an earlier translate(100, 0) and shift drawing 50 px
     * right.
     */
    fun setTransform(mxx: Double, myx: Double, mxy: Double, myy: Double, mxt: Double, myt: Double)
    fun setGlobalAlpha(alpha: Double)
    fun setFill(p: CPColor)
    fun setStroke(p: CPColor)
    fun setLineWidth(lw: Double)
    fun setFont(f: CPFont)
    fun fillText(text: String, x: Double, y: Double)
    fun beginPath()
    fun moveTo(x0: Double, y0: Double)
    fun lineTo(x1: Double, y1: Double)
    fun quadraticCurveTo(xc: Double, yc: Double, x1: Double, y1: Double)
    fun bezierCurveTo(xc1: Double, yc1: Double, xc2: Double, yc2: Double, x1: Double, y1: Double)
    fun rect(x: Double, y: Double, w: Double, h: Double)
    fun closePath()
    fun fill()
    fun stroke()
    fun fillRect(x: Double, y: Double, w: Double, h: Double)
    fun strokeRect(x: Double, y: Double, w: Double, h: Double)
    fun strokeLine(x1: Double, y1: Double, x2: Double, y2: Double)
    fun clip()
}
