package org.ixrador.canvas

import androidx.compose.ui.graphics.drawscope.DrawScope
import org.ixrador.text.CPTextMetrics

/**
 * Both metrics are always 0 whatever the text, including null or empty text.
 */
class ComposeTextMetrics(val context: DrawScope, val text: String?) : CPTextMetrics {

    // Text measuring is not implemented yet, both metrics are 0
    override fun getWidth(): Double {
        return 0.0
    }

    override fun getAscent(): Double {
        return 0.0
    }
}
