package org.ixrador.canvas

/**
 * Registered on a canvas; the canvas calls no member of it.
 */
interface ContextMenuListener
