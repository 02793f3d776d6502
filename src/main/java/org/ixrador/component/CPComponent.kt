/*
 * Exposes a component's Compose UI as a composable function value.
 */
package org.ixrador.component

import androidx.compose.runtime.Composable

interface CPComponent {
    val nativeComponent: @Composable () -> Unit
}
