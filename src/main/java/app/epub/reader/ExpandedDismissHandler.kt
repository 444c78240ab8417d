/*
 * Dismiss callback that closes a dropdown by setting its shared expanded flag to false.
 */
package app.epub.reader

import androidx.compose.runtime.MutableState

class ExpandedDismissHandler(
    private val expandedState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        expandedState.value = false
    }
}
