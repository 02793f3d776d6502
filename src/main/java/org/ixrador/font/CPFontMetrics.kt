package org.ixrador.font

/**
 * Metrics of a font; nothing calls a member of it.
 */
interface CPFontMetrics
