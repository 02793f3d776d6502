package org.ixrador.canvas

import org.ixrador.graphics.GraphicsContext2D

/**
 * A drawing made through a 2D graphics context, added to a canvas with [CPCanvas.addLayer].
 */
interface GraphicsContextDrawing {
    /**
     * Paints this drawing with the canvas size at paint time.
     */
    fun draw(graphicsContext: GraphicsContext2D, width: Double, height: Double)
}
