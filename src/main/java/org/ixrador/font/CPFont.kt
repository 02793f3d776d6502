package org.ixrador.font

import java.awt.Font

/**
 * A font, held as its AWT counterpart.
 */
class CPFont(val nativeFont: Font)
