package org.ixrador.canvas

import androidx.compose.ui.graphics.drawscope.DrawScope
import org.ixrador.graphics.measure
import org.ixrador.text.CPTextMetrics

/**
 * Measures the text as Compose lays it out in the default font, at the density of the draw scope.
 * Null text measures 0.
 */
class ComposeTextMetrics(val context: DrawScope, val text: String?) : CPTextMetrics {

    private val layout = text?.let { measure(context, it, null) }

    override fun getWidth(): Double {
        return layout?.size?.width?.toDouble() ?: 0.0
    }

    override fun getAscent(): Double {
        return layout?.firstBaseline?.toDouble() ?: 0.0
    }
}
