package org.ixrador.graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import java.awt.Font
import java.awt.Shape
import java.awt.geom.AffineTransform
import java.awt.geom.PathIterator
import org.ixrador.color.CPColor

// What CPGraphicsContext2D and ComposeIGraphics share to draw into a Compose DrawScope.

private val fontFamilyResolver by lazy { createFontFamilyResolver() }

/**
 * rgb is the packed ARGB int with alpha included, and Compose's Color(Int) reads it the same way:
 * AWT red gives 0xFFFF0000.
 */
internal val CPColor.composeColor: Color
    get() = Color(nativeColor.rgb)

/**
 * The shape as a Compose path, read through its PathIterator.
 */
internal fun Shape.toComposePath(): Path {
    val path = Path()
    // A null transform keeps the shape's own coordinates, and curves stay curves rather than being
    // flattened.
    val segments = getPathIterator(null)
    // Compose paths default to non-zero, which matches WIND_NON_ZERO, so only even-odd needs
    // setting.
    if (segments.windingRule == PathIterator.WIND_EVEN_ODD) path.fillType = PathFillType.EvenOdd
    // Six floats fit the largest segment, a cubic with three points.
    val c = FloatArray(6)
    while (!segments.isDone) {
        when (segments.currentSegment(c)) {
            PathIterator.SEG_MOVETO -> path.moveTo(c[0], c[1])
            PathIterator.SEG_LINETO -> path.lineTo(c[0], c[1])
            PathIterator.SEG_QUADTO -> path.quadraticTo(c[0], c[1], c[2], c[3])
            PathIterator.SEG_CUBICTO -> path.cubicTo(c[0], c[1], c[2], c[3], c[4], c[5])
            PathIterator.SEG_CLOSE -> path.close()
        }
        segments.next()
    }
    return path
}

/**
 * Runs [block] clipped to [clip], when there is one, and then transformed by [transform].
 */
internal fun DrawScope.withTransform(transform: AffineTransform, clip: Shape?, block: DrawScope.() -> Unit) {
    // AWT order is m00, m10, m01, m11, m02, m12, so translate(100, 0) gives 1, 0, 0, 1, 100, 0.
    val m = DoubleArray(6).also { transform.getMatrix(it) }
    val matrix = Matrix().apply {
        values[Matrix.ScaleX] = m[0].toFloat()
        values[Matrix.SkewY] = m[1].toFloat()
        values[Matrix.SkewX] = m[2].toFloat()
        values[Matrix.ScaleY] = m[3].toFloat()
        values[Matrix.TranslateX] = m[4].toFloat()
        values[Matrix.TranslateY] = m[5].toFloat()
    }
    withTransform({
        // The clip is set before the transform, so it is read in untransformed coordinates.
        clip?.let { clipPath(it.toComposePath()) }
        transform(matrix)
    }, block)
}

/**
 * Lays [text] out in [font], or in the default font when there is none, at the given density.
 */
internal fun measure(density: Density, text: String, font: Font?, color: Color = Color.Unspecified): TextLayoutResult {
    // Only size, bold and italic are carried over. The AWT size is read as pixels, so a 40 pt font
    // lays out at 40 px whatever the density.
    val style = if (font == null) TextStyle(color) else TextStyle(
        color = color,
        fontSize = with(density) { font.size2D.toSp() },
        fontWeight = if (font.isBold) FontWeight.Bold else FontWeight.Normal,
        fontStyle = if (font.isItalic) FontStyle.Italic else FontStyle.Normal,
    )
    return TextMeasurer(fontFamilyResolver, density, LayoutDirection.Ltr).measure(text, style)
}

/**
 * Draws [text] with its left edge at [x] and its alphabetic baseline at [y].
 */
internal fun DrawScope.drawText(text: String, font: Font?, color: Color, alpha: Float, x: Float, y: Float) {
    val layout = measure(this, text, font, color)
    // Shifts the box up by its first baseline so that the baseline lands on y: with a baseline 37
    // px down, y = 60 puts the top at 23.
    drawText(layout, topLeft = Offset(x, y - layout.firstBaseline), alpha = alpha)
}
