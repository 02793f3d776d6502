package org.ixrador.graphics

/**
 * Base of the [IGraphics] implementations.
 */
abstract class AbstractIGraphics : IGraphics
