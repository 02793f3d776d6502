package org.ixrador.canvas

/**
 * Told when the canvas is laid out at a new size.
 */
interface CanvasListener {
    /**
     * Sizes are in whole pixels; a 300x300 scene reports 300, 300.
     */
    fun sizeChange(width: Int, height: Int)
}
