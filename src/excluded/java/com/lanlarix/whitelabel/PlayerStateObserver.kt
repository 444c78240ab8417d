package com.lanlarix.whitelabel

import android.util.Log
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import mediatree.MediaItemTree
import com.lanlarix.whitelabel.PlaybackRefreshCoroutine
import lanlarix_player.LanlarixPlayerStates

/**
 * Runs on each player state change: refreshes the current item, position updater and playback
 * refresh coroutine.
 */
class PlayerStateObserver(private val activity: WhiteLabelActivity): (LanlarixPlayerStates) -> Unit {
    override fun invoke(playerState: LanlarixPlayerStates) {

        Log.d("SPPlayer", "updatePlayerStateFromMediaBrowser() called")

        if(activity.getCurrentIndex() != -1) {
            // Set to null first so the Compose state changes even when the same item is set again.
            activity.currentMediaItemState.value = null

            // Assumes currentIndexState indexes MediaItemTree.mediaItems; a stale index throws.
            val currentMediaItem = MediaItemTree.mediaItems[activity.getCurrentIndex()]
            activity.currentMediaItemState.value = currentMediaItem
            activity.updatePlaybackPositionFromMediaBrowser(playerState)

            if (playerState == LanlarixPlayerStates.STATE_NEXT_TRACK) {
                activity.playNextTrack()
            }

            if(playerState == LanlarixPlayerStates.STATE_END) {
                activity.getBrowser()?.stop()
            }
        }
        // Runs again even after the block above, restarting the position updater.
        activity.updatePlaybackPositionFromMediaBrowser(playerState)

        activity.lifecycleScope.launch(block = PlaybackRefreshCoroutine(activity, playerState, null))

    }
}
