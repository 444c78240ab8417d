/*
 * Callback that collapses the audio player to its tab by writing false.
 */
package app.home.nav

import androidx.compose.runtime.MutableState

class HideAudioPlayerAction(
    private val visibleState: MutableState<Boolean?>
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
