/*
 * Draws canvas-style shapes, paths, gradients and text onto a Compose DrawScope, keeping its own
 * fill and stroke colors, line width, alpha, font, current path, transform and clip. Setters only
 * record state; each drawing call reads that state when it runs and passes shape, color and alpha
 * through paint together with the current transform and clip. save and restore push and pop the
 * transform and clip as a pair, so each restore needs an earlier save.
 */
package org.ixrador.graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import java.awt.Font
import java.awt.GradientPaint
import java.awt.Shape
import java.awt.geom.AffineTransform
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import java.awt.geom.Line2D
import java.awt.geom.Rectangle2D
import java.awt.geom.RoundRectangle2D
import java.util.Stack
import org.ixrador.canvas.ComposeTextMetrics
import org.ixrador.color.CPColor
import org.ixrador.font.CPFont
import org.ixrador.text.CPTextMetrics

class CPGraphicsContext2D(private var gc: DrawScope) : GraphicsContext2D {

    /**
     * The transform and the clip that each save keeps for its restore.
     */
    private val stack = Stack<Pair<AffineTransform, Area?>>()

    /**
     * Null until beginPath; every path method dereferences it with !!, so calling one earlier
     * throws.
     */
    private var path: GeneralPath? = null
    private var fill: CPColor? = null
    private var stroke: CPColor? = null
    private var lineWidth = 1.0
    private var alpha = 1F
    private var nativeFont: Font? = null
    private var currentTransform = AffineTransform()
    private var clip: Area? = null

    /**
     * Unset fill or stroke colors fall back to black.
     */
    private val fillColor: Color
        get() = fill?.composeColor ?: Color.Black

    private val strokeColor: Color
        get() = stroke?.composeColor ?: Color.Black

    private fun paint(block: DrawScope.() -> Unit) = gc.withTransform(currentTransform, clip, block)

    private fun fill(shape: Shape) = paint { drawPath(shape.toComposePath(), fillColor, alpha) }

    private fun stroke(shape: Shape) = paint { drawPath(shape.toComposePath(), strokeColor, alpha, Stroke(lineWidth.toFloat())) }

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
        // GradientPaint only holds the two end points: for y = 10, h = 20 a vertical gradient runs
        // from (0, 10) to (0, 30), while a horizontal one spans x to x + w.
        val gradient = if (isVertical) {
            GradientPaint(0F, y.toFloat(), color1.nativeColor, 0F, (y + h).toFloat(), color2.nativeColor)
        } else {
            GradientPaint(x.toFloat(), 0F, color1.nativeColor, (x + w).toFloat(), 0F, color2.nativeColor)
        }
        val brush = Brush.linearGradient(
            listOf(color1.composeColor, color2.composeColor),
            Offset(gradient.point1.x.toFloat(), gradient.point1.y.toFloat()),
            Offset(gradient.point2.x.toFloat(), gradient.point2.y.toFloat()),
        )
        paint { drawPath(Rectangle2D.Double(x, y, w, h).toComposePath(), brush, alpha) }
    }

    override fun save() {
        // The transform is copied because translate, scale and rotate mutate currentTransform in
        // place and would otherwise change the saved entry too; the clip needs no copy since
        // clip() always builds a new Area.
        stack.push(AffineTransform(currentTransform) to clip)
    }

    override fun restore() {
        // Stack.pop throws EmptyStackException when there was no matching save.
        val (transform, clip) = stack.pop()
        currentTransform = transform
        this.clip = clip
    }

    override fun translate(x: Double, y: Double) {
        currentTransform.translate(x, y)
    }

    override fun scale(x: Double, y: Double) {
        currentTransform.scale(x, y)
    }

    override fun rotate(degrees: Double) {
        // Degrees are converted here, so 90 becomes π/2 radians.
        currentTransform.rotate(Math.toRadians(degrees))
    }

    override fun transform(mxx: Double, myx: Double, mxy: Double, myy: Double, mxt: Double, myt: Double) {
        // concatenate applies the new matrix before the existing transform, so its coordinates are
        // read in the current user space.
        currentTransform.concatenate(AffineTransform(mxx, myx, mxy, myy, mxt, myt))
    }

    override fun setTransform(mxx: Double, myx: Double, mxy: Double, myy: Double, mxt: Double, myt: Double) {
        // Assigns a new object, leaving transforms already saved on the stack untouched.
        currentTransform = AffineTransform(mxx, myx, mxy, myy, mxt, myt)
    }

    override fun setGlobalAlpha(alpha: Double) {
        this.alpha = alpha.toFloat()
    }

    override fun setFill(p: CPColor) {
        fill = p
    }

    override fun setStroke(p: CPColor) {
        stroke = p
    }

    override fun setLineWidth(lw: Double) {
        lineWidth = lw
    }

    val font: Font?
        get() = nativeFont

    fun setFont(f: Font?) {
        nativeFont = f
    }

    override fun setFont(f: CPFont) {
        setFont(f.nativeFont)
    }

    override fun fillText(text: String, x: Double, y: Double) {
        paint { drawText(text, font, fillColor, alpha, x.toFloat(), y.toFloat()) }
    }

    override fun beginPath() {
        path = GeneralPath()
    }

    override fun moveTo(x0: Double, y0: Double) {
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

    override fun rect(x: Double, y: Double, w: Double, h: Double) {
        // Traces the corners back to the start without closing the subpath; x = 1, y = 2, w = 3, h
        // = 4 visits (1,2), (4,2), (4,6), (1,6), (1,2).
        path!!.moveTo(x, y)
        path!!.lineTo(x + w, y)
        path!!.lineTo(x + w, y + h)
        path!!.lineTo(x, y + h)
        path!!.lineTo(x, y)
    }

    override fun closePath() {
        path!!.closePath()
    }

    override fun fill() {
        fill(path!!)
    }

    override fun stroke() {
        stroke(path!!)
    }

    override fun fillRect(x: Double, y: Double, w: Double, h: Double) {
        fill(Rectangle2D.Double(x, y, w, h))
    }

    override fun strokeRect(x: Double, y: Double, w: Double, h: Double) {
        stroke(Rectangle2D.Double(x, y, w, h))
    }

    override fun strokeLine(x1: Double, y1: Double, x2: Double, y2: Double) {
        stroke(Line2D.Double(x1, y1, x2, y2))
    }

    /**
     * Intersects the clip with the path as the current transform places it.
     */
    override fun clip() {
        // The path is fixed in device space by the transform current at this call, and
        // intersecting with the old clip means the clip can only shrink until restore brings back
        // a saved one.
        val area = Area(currentTransform.createTransformedShape(path!!))
        clip?.let { area.intersect(it) }
        clip = area
    }

    /**
     * Arc sizes pass straight to RoundRectangle2D; this is not an override of the interface.
     */
    fun fillRoundRect(x: Double, y: Double, w: Double, h: Double, arcWidth: Double, arcHeight: Double) {
        fill(RoundRectangle2D.Double(x, y, w, h, arcWidth, arcHeight))
    }
}
