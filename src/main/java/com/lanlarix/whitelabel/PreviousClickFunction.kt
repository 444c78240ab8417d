package com.lanlarix.whitelabel

import app.playlist.PlaylistBuilder

class PreviousClickFunction(private val activity: WhiteLabelActivity) : () -> Unit {
    override fun invoke() {
        activity.getBrowser()?.let { player ->
            // Read before seeking, like playNextTrack reads nextMediaItemIndex; it must match
            // PlaylistBuilder.mediaItems order.
            val previousIndex = player.previousMediaItemIndex
            if(activity.getBrowser()?.hasPreviousMediaItem()==true) {
                activity.getBrowser()?.pause()
                activity.getBrowser()?.seekToPreviousMediaItem()
                activity.playMediaItem(PlaylistBuilder.mediaItems[previousIndex], false)
            } else {
                activity.getBrowser()?.let {
                    // With no previous item the current one starts again from 0.
                    val previousItem = it.currentMediaItemIndex
                    activity.getBrowser()?.pause()
                    activity.getBrowser()?.seekTo(previousItem, 0L)
                    // previousItem indexes PlaylistBuilder.mediaItems, so that list has to match
                    // the player's own item order.
                    activity.playMediaItem(PlaylistBuilder.mediaItems[previousItem], false)
                }
            }
        }
    }
}
