package com.lanlarix.whitelabel

class NextClickFunction(private val activity: WhiteLabelActivity): () -> Unit {
    override fun invoke() {
        // All of the skip logic lives in WhiteLabelActivity.playNextTrack.
        activity.playNextTrack()
    }
}
