/*
 * Composable that shows an icon button with an empty content slot; a click navigates the router up
 * through RouterCloseAction.
 */
package app.home.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.nav.NavActions

class ContentsSurfaceContent(
    private val router: NavActions
) {
    @Composable
    operator fun invoke() {
        IconButton(RouterCloseAction(router)) {}
    }
}
