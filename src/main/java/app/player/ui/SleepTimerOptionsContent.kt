/*
 * Renders a SeekForwardButton within the supplied RowScope, passing on the callback and playback
 * state it was built with.
 */
package app.player.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.player.PlaybackState

internal class SleepTimerOptionsContent(
    private val flags: Int,
    private val scope: RowScope,
    private val timerState: PlaybackState,
    private val onTimerSelected: (Long) -> Unit,
) {
    @Composable
    operator fun invoke() {
        with(scope) { SeekForwardButton(onTimerSelected, timerState) }
    }
}
