package org.ixrador.canvas

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * A drawing layer painted into a Compose [DrawScope].
 */
interface DrawScopeLayer {
    /**
     * Called with the canvas size before the layers are rendered.
     */
    fun prepare(width: Int, height: Int)
    /**
     * Paints this layer.
     * @param g -> The draw scope to paint into
     */
    fun render(g: DrawScope?)
}
