/*
 * Toggle callback for the shared expanded flag: the new value is the negation of the current one,
 * not the Boolean passed in.
 */
package app.epub.reader

import androidx.compose.runtime.MutableState

class ExpandedFlagToggleHandler(
    private val expandedState: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(expanded: Boolean) {
        expandedState.value = !expandedState.value
    }
}
