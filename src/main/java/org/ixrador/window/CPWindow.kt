package org.ixrador.window

import org.ixrador.component.CPComponent

/**
 * Window that holds a content component and a menu bar component.
 */
class CPWindow {
    var content: CPComponent?
        get() {
            TODO("Not yet implemented")
        }
        set(value) {
        }

    var menuBar: CPComponent?
        get() {
            TODO("Not yet implemented")
        }
        set(value) {
        }
}
