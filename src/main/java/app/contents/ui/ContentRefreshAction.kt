/*
 * Returns an action that only opens the auth screen, whatever the caller expects.
 */
package app.contents.ui

import app.nav.NavActions

internal fun ContentRefreshAction(navigator: NavActions): () -> Unit {
    return {
        navigator.navigateToAuth()
    }
}
