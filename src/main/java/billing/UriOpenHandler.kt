/*
 * Passes each URI it receives to the Compose UriHandler to open.
 */
package billing

import androidx.compose.ui.platform.UriHandler

class UriOpenHandler(
    private val uriHandler: UriHandler
) : Function1<String, Unit> {
    override fun invoke(uri: String) {
        uriHandler.openUri(uri)
    }
}
