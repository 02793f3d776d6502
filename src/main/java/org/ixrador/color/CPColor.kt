package org.ixrador.color

import java.awt.Color

/**
 * A colour, held as its AWT counterpart.
 */
class CPColor(val nativeColor: Color)
