package com.lanlarix.whitelabel

import androidx.media3.common.Player

class PlayPauseClickFunction(private val activity: WhiteLabelActivity): () -> Unit {
    override fun invoke() {
        activity.controller?.let { player ->
            if (player.playbackState == Player.STATE_IDLE) {
                player.prepare()
                player.g0(true)
            } else {
                player.g0(!player.g())
            }
        }
    }
}
