package org.ixrador.graphics

import androidx.compose.ui.graphics.drawscope.DrawScope
import java.awt.Font
import java.awt.GradientPaint
import java.awt.Graphics2D
import java.awt.geom.GeneralPath
import java.util.Stack
import org.ixrador.canvas.ComposeTextMetrics
import org.ixrador.color.CPColor
import org.ixrador.font.CPFont
import org.ixrador.text.CPTextMetrics

/**
 * Draws into a Compose DrawScope. Path building needs beginPath before any path call.
 */
class CPGraphicsContext2D(private var gc: DrawScope) : GraphicsContext2D {

    private val stack = Stack<Graphics2D>()

    private var path: GeneralPath? = null
    private var fill: CPColor? = null
    private var stroke: CPColor? = null
    /**
     * Metrics are measured against the current draw scope, so results follow its density.
     */
    override fun getTextMetrics(text: String): CPTextMetrics {
        return ComposeTextMetrics(gc, text)
    }

    override fun drawGradient(
        color1: CPColor,
        color2: CPColor,
        x: Double,
        y: Double,
        w: Double,
        h: Double,
        isVertical: Boolean
    ) {
        // A vertical gradient runs along y from y to y + h, so y = 10 and h = 20 spans 10 to 30. A
        // horizontal one runs along x from x to x + w.
        if (isVertical) {
            GradientPaint(0F, y.toFloat(), color1.nativeColor, 0F, (y + h).toFloat(), color2.nativeColor)
        } else {
            GradientPaint(x.toFloat(), 0F, color1.nativeColor, (x + w).toFloat(), 0F, color2.nativeColor)
        }
    }

    override fun save() {
    }

    override fun restore() {
    }

    override fun translate(x: Double, y: Double) {
    }

    override fun scale(x: Double, y: Double) {
    }

    override fun rotate(degrees: Double) {
    }

    override fun transform(mxx: Double, myx: Double, mxy: Double, myy: Double, mxt: Double, myt: Double) {
    }

    override fun setTransform(mxx: Double, myx: Double, mxy: Double, myy: Double, mxt: Double, myt: Double) {
    }

    override fun setGlobalAlpha(alpha: Double) {
    }

    override fun setFill(p: CPColor) {
        fill = p
    }

    override fun setStroke(p: CPColor) {
        stroke = p
    }

    override fun setLineWidth(lw: Double) {
    }

    val font: Font?
        get() = null

    fun setFont(f: Font?) {
    }

    override fun setFont(f: CPFont) {
    }

    override fun fillText(text: String, x: Double, y: Double) {
    }

    /**
     * Starts a new empty path and replaces the previous one. Every later path call depends on this
     * having run first.
     */
    override fun beginPath() {
        path = GeneralPath()
    }

    override fun moveTo(x0: Double, y0: Double) {
        // Throws NullPointerException if beginPath has not been called.
        path!!.moveTo(x0, y0)
    }

    override fun lineTo(x1: Double, y1: Double) {
        path!!.lineTo(x1, y1)
    }

    override fun quadraticCurveTo(xc: Double, yc: Double, x1: Double, y1: Double) {
        path!!.quadTo(xc, yc, x1, y1)
    }

    override fun bezierCurveTo(xc1: Double, yc1: Double, xc2: Double, yc2: Double, x1: Double, y1: Double) {
        path!!.curveTo(xc1, yc1, xc2, yc2, x1, y1)
    }

    /**
     * Traces the rectangle clockwise as a new subpath and ends back at (x, y). For example, (0, 0,
     * 4, 2) visits (4,0), (4,2), (0,2) and then (0,0).
     */
    override fun rect(x: Double, y: Double, w: Double, h: Double) {
        path!!.moveTo(x, y)
        path!!.lineTo(x + w, y)
        path!!.lineTo(x + w, y + h)
        path!!.lineTo(x, y + h)
        path!!.lineTo(x, y)
    }

    /**
     * Joins the current point back to the subpath's last moveTo point.
     */
    override fun closePath() {
        path!!.closePath()
    }

    override fun fill() {
    }

    override fun stroke() {
    }

    override fun fillRect(x: Double, y: Double, w: Double, h: Double) {
    }

    override fun strokeRect(x: Double, y: Double, w: Double, h: Double) {
    }

    override fun strokeLine(x1: Double, y1: Double, x2: Double, y2: Double) {
    }

    override fun clip() {
    }

    fun fillRoundRect(x: Double, y: Double, w: Double, h: Double, arcWidth: Double, arcHeight: Double) {
    }
}
