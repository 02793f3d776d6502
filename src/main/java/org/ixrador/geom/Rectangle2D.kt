package org.ixrador.geom

/**
 * A rectangle in double precision, on the AWT one.
 */
abstract class Rectangle2D(x: kotlin.Double, y: kotlin.Double, w: kotlin.Double, h: kotlin.Double) :
    java.awt.geom.Rectangle2D.Double(x, y, w, h) {

    /**
     * The buildable form, since the outer class is abstract.
     */
    class Double(x: kotlin.Double, y: kotlin.Double, w: kotlin.Double, h: kotlin.Double) : Rectangle2D(x, y, w, h)
}
