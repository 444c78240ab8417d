/*
 * Navigates to an audio item's contents, reordering the received type and id into the id-first
 * order the helper takes.
 */
package routes

import app.nav.NavActions

class AudioSelectLambda(
    private val hostCallbacks: NavActions
) : Function3<String, Long, Long?, Unit> {
    override fun invoke(type: String, id: Long, collection: Long?) {
        NavActions.NavActionDefaults.navigateToContentsDefault(hostCallbacks, id, type, collection)
    }
}
