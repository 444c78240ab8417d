/*
 * Turns a content click, with an optional playlist, into a media item and starts the click-to-play
 * coroutine with it.
 */
package com.lanlarix.whitelabel

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.whitelabel.ClickToPlayCoroutine
import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.ContentDto
import kotlinx.coroutines.launch

class ClickToPlayFunction(private val activity: WhiteLabelActivity): (ContentDto, CollectionDetailDto?) -> Unit {
    override fun invoke(content: ContentDto, playlist: CollectionDetailDto?) {
        try {
            // Only errors from preparing the item or from launching reach the catch below, because
            // failures inside the launched coroutine do not come back to this try.
            val mediaItem = activity.prepareMediaItem(content, playlist)
            activity.lifecycleScope.launch { ClickToPlayCoroutine(activity, mediaItem).run() }
        } catch (exception: Exception) {
            Log.e("WhiteLabelViewModel", "Error setting mediaItems in onClickToPLay() as: ${exception.message}")
        }
    }
}
