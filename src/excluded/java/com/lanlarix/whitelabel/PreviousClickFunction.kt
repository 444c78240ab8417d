package com.lanlarix.whitelabel

import playback.PlaylistHolder

class PreviousClickFunction(private val activity: WhiteLabelActivity) : () -> Unit {
    override fun invoke() {
        activity.controller?.let { player ->
            player.R0()
            // currentItem is -1 when player.L0() is false, and indexing PlaylistHolder.mediaItems
            // with it would then throw.
            val currentItem = if (player.L0()) player.c.B0() else -1
            if(activity.controller?.Z()==true) {
                activity.controller?.pause()
                activity.controller?.Q()
                activity.playMediaItem(PlaylistHolder.mediaItems[currentItem], false)
            } else {
                activity.controller?.let {
                    val previousItem = it.t()
                    activity.controller?.pause()
                    activity.controller?.f(previousItem, 0L)
                    // previousItem indexes PlaylistHolder.mediaItems, so that list has to match
                    // the player's own item order.
                    activity.playMediaItem(PlaylistHolder.mediaItems[previousItem], false)
                }
            }
        }
    }
}
