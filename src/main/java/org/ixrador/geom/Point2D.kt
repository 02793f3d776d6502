/*
 * Makes this package's Point2D the AWT Point2D type itself, not a new type.
 */
package org.ixrador.geom

typealias Point2D = java.awt.geom.Point2D
