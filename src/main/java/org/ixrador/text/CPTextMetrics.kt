package org.ixrador.text

/**
 * Measures of a text.
 */
interface CPTextMetrics {
    /**
     * Grows with the text: "abcd" measures wider than "ab".
     */
    fun getWidth(): Double

    fun getAscent(): Double
}
