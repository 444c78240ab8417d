package app.player

import androidx.media3.common.MediaItem
import com.lanlarix.localsource.entity.channel.ContentSource

/**
 * True when the item's EXTRAS_CONTENT_SOURCE (set by PlaylistBuilder) is YOUTUBE; a null item
 * is not a YouTube video.
 */
fun isYouTubeVideo(mediaItem: MediaItem?): Boolean =
    mediaItem?.mediaMetadata?.extras?.getString("EXTRAS_CONTENT_SOURCE") == ContentSource.YOUTUBE.name
