/*
 * Draws shapes, lines, points and text onto a nullable Compose DrawScope, keeping one color, line
 * width, dash, alpha, font, path and transform. Outlines go through draw with a Stroke carrying
 * the dash, solid shapes through fill, and both reach the DrawScope via paint with the current
 * transform and no clip. There is no save or restore, so translate and rotate accumulate in the
 * single transform.
 */
package org.ixrador.graphics

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import java.awt.Font
import java.awt.Rectangle
import java.awt.geom.AffineTransform
import java.awt.geom.GeneralPath
import java.awt.geom.Line2D
import org.ixrador.color.CPColor
import org.ixrador.font.CPFont
import org.ixrador.font.CPFontMetrics
import org.ixrador.geom.Point2D
import org.ixrador.geom.Rectangle2D
import org.ixrador.geom.Shape

class ComposeIGraphics(
    val context: DrawScope?
) : AbstractIGraphics() {

    private var baseline: IGraphics.TextBaseline = IGraphics.TextBaseline.Alphabetic
    private var path: GeneralPath? = null
    private var color = CPColor(java.awt.Color.BLACK)
    private var lineWidth = 1.0
    private var dash: PathEffect? = null
    private var alpha = 1F
    private var font: Font? = null
    private val transform = AffineTransform()

    private fun paint(block: DrawScope.() -> Unit) {
        // With a null context the safe call skips the block, so every draw and fill does nothing.
        context?.withTransform(transform, null, block)
    }

    override fun getLineWidth(): Double {
        return lineWidth
    }

    override fun setLineWidth(lineWidth: Double) {
        this.lineWidth = lineWidth
    }

    override fun setLineDash(dashPattern: FloatArray?) {
        // A null pattern clears the dash, so later strokes are solid.
        dash = dashPattern?.let { PathEffect.dashPathEffect(it) }
    }

    override fun setGlobalAlpha(alpha: Double) {
        this.alpha = alpha.toFloat()
    }

    override fun getColor(): CPColor {
        return color
    }

    override fun setColor(color: CPColor) {
        this.color = color
    }

    override fun draw(geometry: Shape?) {
        // A null shape draws nothing.
        geometry ?: return
        paint { drawPath(geometry.toComposePath(), color.composeColor, alpha, Stroke(lineWidth.toFloat(), pathEffect = dash)) }
    }

    override fun fill(geometry: Shape?) {
        geometry ?: return
        // The dash effect applies only to strokes, never to fills.
        paint { drawPath(geometry.toComposePath(), color.composeColor, alpha) }
    }

    override fun drawLine(x1: Int, y1: Int, x2: Int, y2: Int) {
        drawLine(x1.toDouble(), y1.toDouble(), x2.toDouble(), y2.toDouble())
    }

    override fun drawLine(x1: Double, y1: Double, x2: Double, y2: Double) {
        draw(Line2D.Double(x1, y1, x2, y2))
    }

    override fun fillRectangle(x: Int, y: Int, width: Int, height: Int) {
        fill(Rectangle(x, y, width, height))
    }

    override fun drawRectange(x: Int, y: Int, width: Int, height: Int) {
        draw(Rectangle(x, y, width, height))
    }

    override fun drawPoint(point: Point2D?) {
        point ?: return
        // A point is drawn as a filled 1 by 1 square whose top-left corner is the point.
        fill(Rectangle2D.Double(point.x, point.y, 1.0, 1.0))
    }

    override fun setTextBaseline(baseline: IGraphics.TextBaseline?) {
        // A null baseline throws here.
        this.baseline = baseline!!
    }

    override fun setFont(font: CPFont?) {
        this.font = font?.nativeFont
    }

    /**
     * The bounds of the text laid out in the current font, relative to its left edge and baseline.
     */
    override fun getStringBounds(text: String?): Rectangle2D {
        // Without a DrawScope the layout uses a density of 1, and null text is measured as empty.
        val layout = measure(context ?: Density(1F), text.orEmpty(), font)
        val size = layout.size
        // The top sits firstBaseline above the baseline: a layout 16 high with its first baseline
        // at 12 gives y = -12 and maxY = 4.
        return Rectangle2D.Double(0.0, -layout.firstBaseline.toDouble(), size.width.toDouble(), size.height.toDouble())
    }

    override fun getStringWidth(text: String?): Float {
        return getStringBounds(text).width.toFloat()
    }

    override fun getStringHeight(text: String?): Float {
        return getStringBounds(text).height.toFloat()
    }

    override fun getAscent(): Double {
        // Measuring the empty string makes ascent and descent depend only on the font; with the
        // numbers above, ascent is 12 and descent 4.
        return -getStringBounds("").y
    }

    override fun getDescent(): Double {
        return getStringBounds("").maxY
    }

    override fun getFontMetrics(): CPFontMetrics? {
        return null
    }

    override fun drawString(text: String?, x: Float, y: Float) {
        text ?: return
        paint { drawText(text, font, color.composeColor, alpha, x, y) }
    }

    override fun translate(x: Int, y: Int) {
        transform.translate(x.toDouble(), y.toDouble())
    }

    override fun rotate(theta: Double) {
        // The angle is in radians, unlike CPGraphicsContext2D.rotate, which takes degrees.
        transform.rotate(theta)
    }

    override fun beginPath() {
        path = GeneralPath()
    }

    override fun moveTo(x: Double, y: Double) {
        // Path calls need beginPath first, since the !! throws while path is null.
        path!!.moveTo(x, y)
    }

    override fun lineTo(x: Double, y: Double) {
        path!!.lineTo(x, y)
    }

    override fun closePath() {
        path!!.closePath()
    }

    override fun stroke() {
        draw(path!!)
    }

    override fun fill() {
        fill(path!!)
    }
}
