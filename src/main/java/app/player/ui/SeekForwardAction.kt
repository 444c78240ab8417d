/*
 * Passes the current playback position plus 10000 to the callback, so 45000 becomes 55000.
 */
package app.player.ui

import app.player.PlaybackState

internal class SeekForwardAction(
    private val callback: (Long) -> Unit,
    private val playerState: PlaybackState,
) : () -> Unit {
    override fun invoke() {
        callback(playerState.currentPlaybackPosition + 10000L)
    }
}
