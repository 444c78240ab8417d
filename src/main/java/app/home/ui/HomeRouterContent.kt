/*
 * Composable wrapper that renders the header with the given router.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import app.nav.NavActions

class HomeRouterContent(
    private val router: NavActions
) {
    @Composable
    operator fun invoke() {
        renderHeader(router)
    }
}
