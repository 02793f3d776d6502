/*
 * Holds a window's optional content and menu bar components.
 */
package org.ixrador.window

import org.ixrador.component.CPComponent

class CPWindow {
    var content: CPComponent? = null

    var menuBar: CPComponent? = null
}
