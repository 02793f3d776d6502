/*
 * Makes this package's Shape the AWT Shape interface itself, not a new type.
 */
package org.ixrador.geom

typealias Shape = java.awt.Shape
