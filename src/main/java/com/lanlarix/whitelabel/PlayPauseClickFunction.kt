/*
 * Toggles playback on the activity's browser, preparing the player first when it is idle.
 */
package com.lanlarix.whitelabel

import androidx.media3.common.Player

class PlayPauseClickFunction(private val activity: WhiteLabelActivity): () -> Unit {
    override fun invoke() {
        activity.getBrowser()?.let { player ->
            if (player.playbackState == Player.STATE_IDLE) {
                // An idle player has to be prepared before it can play.
                player.prepare()
                player.playWhenReady = true
            } else {
                player.playWhenReady = !player.isPlaying
            }
        }
    }
}
