package org.ixrador.graphics

import androidx.compose.ui.graphics.drawscope.DrawScope
import java.awt.geom.GeneralPath
import org.ixrador.color.CPColor
import org.ixrador.font.CPFont
import org.ixrador.font.CPFontMetrics
import org.ixrador.geom.Point2D
import org.ixrador.geom.Rectangle2D
import org.ixrador.geom.Shape

/**
 * Draws through an optional DrawScope. The path calls need beginPath to have run first.
 */
class ComposeIGraphics(
    val context: DrawScope?
) : AbstractIGraphics() {

    /**
     * Defaults to the alphabetic baseline until setTextBaseline is called.
     */
    private var baseline: IGraphics.TextBaseline = IGraphics.TextBaseline.Alphabetic
    private var path: GeneralPath? = null

    override fun getLineWidth(): Double {
        return 0.0
    }

    override fun setLineWidth(lineWidth: Double) {
    }

    override fun setLineDash(dashPattern: FloatArray?) {
    }

    override fun setGlobalAlpha(alpha: Double) {
    }

    override fun getColor(): CPColor {
        TODO("Not yet implemented")
    }

    override fun setColor(color: CPColor) {
    }

    override fun draw(geometry: Shape?) {
    }

    override fun fill(geometry: Shape?) {
    }

    override fun drawLine(x1: Int, y1: Int, x2: Int, y2: Int) {
    }

    override fun drawLine(x1: Double, y1: Double, x2: Double, y2: Double) {
    }

    override fun fillRectangle(x: Int, y: Int, width: Int, height: Int) {
    }

    override fun drawRectange(x: Int, y: Int, width: Int, height: Int) {
    }

    override fun drawPoint(point: Point2D?) {
    }

    /**
     * A null baseline throws NullPointerException here and leaves the old value unchanged.
     */
    override fun setTextBaseline(baseline: IGraphics.TextBaseline?) {
        this.baseline = baseline!!
    }

    override fun setFont(font: CPFont?) {
    }

    override fun getStringBounds(text: String?): Rectangle2D {
        return Rectangle2D.Double(0.0, 0.0, 0.0, 0.0)
    }

    override fun getStringWidth(text: String?): Float {
        return 0F
    }

    override fun getStringHeight(text: String?): Float {
        return 0F
    }

    override fun getAscent(): Double {
        return 0.0
    }

    override fun getDescent(): Double {
        return 0.0
    }

    override fun getFontMetrics(): CPFontMetrics? {
        return null
    }

    override fun drawString(text: String?, x: Float, y: Float) {
    }

    override fun translate(x: Int, y: Int) {
    }

    override fun rotate(theta: Double) {
    }

    /**
     * Replaces any path built earlier, so moveTo, lineTo and closePath only act on the newest
     * path.
     */
    override fun beginPath() {
        path = GeneralPath()
    }

    /**
     * Throws NullPointerException if beginPath has not been called.
     */
    override fun moveTo(x: Double, y: Double) {
        path!!.moveTo(x, y)
    }

    override fun lineTo(x: Double, y: Double) {
        path!!.lineTo(x, y)
    }

    override fun closePath() {
        path!!.closePath()
    }

    override fun stroke() {
    }

    override fun fill() {
    }
}
