/*
 * Turns a set of content DTOs into Media3 MediaItems and keeps them in one shared list. Other
 * calls read that list and patch it. Each item's media id is a prefix followed by the content id,
 * so getContentId can recover the id and the lookup methods can match items by it. buildMediaItems
 * replaces the whole list each time it runs. updateMediaItemUri later swaps in a stream URI for
 * one entry without moving it.
 */
package app.playlist

import android.os.Bundle
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.lanlarix.channel.data.dto.CollectionDetailDto
import com.lanlarix.channel.data.dto.ContentCollection
import com.lanlarix.channel.data.dto.ContentDto
import com.lanlarix.localsource.entity.channel.ContentSource
import com.lanlarix.localsource.entity.channel.ContentViewType
import java.util.UUID

object PlaylistBuilder {

    private const val MEDIA_ITEM_CONTENT_ID_PREFIX = "[content]"
    private const val EXTRAS_COLLECTION_ID = "COLLECTION_ID"
    private const val EXTRAS_CONTENT_SOURCE = "EXTRAS_CONTENT_SOURCE"
    private const val EXTRAS_CONTENT_TYPE = "EXTRAS_CONTENT_TYPE"
    private const val EXTRAS_UUID = "UUID"
    private const val EXTRAS_CONTENT_DURATION = "EXTRAS_CONTENT_DURATION"

    /**
     * The same list object is cleared and refilled by buildMediaItems, so any holder of a
     * reference sees the new items.
     */
    var mediaItems = ArrayList<MediaItem>()

    fun buildMediaItems(detail: CollectionDetailDto? = null, contentSet: Set<ContentDto>, collection: ContentCollection? = null) {
        val resultItems = mutableListOf<MediaItem>()
        // An item is kept if its viewType equals FULL's name or if isAccessible is exactly true.
        // Content with a null isAccessible and any other view type is dropped. Survivors are
        // sorted by position.
        contentSet.filter { content ->
            content.viewType == ContentViewType.FULL.name || content.isAccessible == true
        } .sortedWith(ContentPositionComparator()).forEach { content ->
            val url = if (content.source == ContentSource.LANLARIX.name) null else content.stream
            // Carries the stream URI, which is null for LANLARIX sources.
            val requestMetadata =
                MediaItem.RequestMetadata
                    .Builder()
                    .setMediaUri(url?.toUri())
                    .build()
            // Build the MediaItem
            val collectionId = (detail?.id ?: collection?.id)
            // Each field prefers detail over collection on its own. A detail with a null title
            // still takes the title from collection.
            val collectionTitle = (detail?.title ?: collection?.title)

            // The artwork chain tries the content's cover first, then detail's image, then
            // collection's image. At each level imageUrl is tried before url.
            val collectionImage = content.coverImage?.imageUrl
                ?: content.coverImage?.url
                ?: detail?.collectionImage?.imageUrl
                ?: detail?.collectionImage?.url
                ?: collection?.collectionImage?.imageUrl
                ?: collection?.collectionImage?.url

            // A fresh random value is made for each item on every build, so rebuilding the same
            // content gives different UUID extras.
            val uuid = UUID.randomUUID().toString()

            val extras = Bundle().also {
                // When no collection id resolves, the key is left out of the Bundle entirely.
                collectionId?.let { id -> it.putLong(EXTRAS_COLLECTION_ID, id.toLong()) }
                it.putString(EXTRAS_CONTENT_SOURCE, content.source)
                it.putString(EXTRAS_CONTENT_TYPE, content.contentType)
                it.putString(EXTRAS_UUID, uuid)
                content.duration?.let { duration ->
                    it.putLong(EXTRAS_CONTENT_DURATION, duration.toLong())
                }
            }

            // Artwork is set only for a non-null, non-blank image. All three branches otherwise
            // build identical metadata. joinToString joins performer names with ", ".
            val metadata: MediaMetadata =
                collectionImage?.let {
                    if (!it.isBlank()) {
                        MediaMetadata.Builder()
                            .setArtworkUri(it.toUri())
                            .setFolderType(MediaMetadata.FOLDER_TYPE_NONE)
                            .setIsPlayable(true)
                            .setAlbumTitle(collectionTitle)
                            .setTitle(content.title).setArtist(content.performerNames?.joinToString())
                            .setExtras(extras)
                            .build()
                    } else {
                        MediaMetadata.Builder()
                            .setFolderType(MediaMetadata.FOLDER_TYPE_NONE)
                            .setIsPlayable(true)
                            .setAlbumTitle(collectionTitle)
                            .setTitle(content.title).setArtist(content.performerNames?.joinToString())
                            .setExtras(extras)
                            .build()
                    }

                } ?: MediaMetadata.Builder()
                    .setFolderType(MediaMetadata.FOLDER_TYPE_NONE)
                    .setIsPlayable(true)
                    .setAlbumTitle(collectionTitle)
                    .setTitle(content.title).setArtist(content.performerNames?.joinToString())
                    .setExtras(extras)
                    .build()

            // For example, a content id of 42 gives the media id "[content]42".
            val mediaItem =
                MediaItem.Builder()
                    .setMediaId("$MEDIA_ITEM_CONTENT_ID_PREFIX${content.id}")
                    .setMediaMetadata(metadata)
                    .setRequestMetadata(requestMetadata)
                    .build()
            resultItems.add(mediaItem)
        }

        // The list is cleared only after every item has been built. If building throws, the
        // previous list stays intact.
        mediaItems.clear()
        mediaItems.addAll(resultItems)
    }

    fun getContentId(mediaItem: MediaItem): Long? {
        return try {
            // substringAfter returns the whole string when the prefix is absent. So "[content]42"
            // gives 42, and a bare "42" also gives 42. A non-numeric remainder gives null.
            mediaItem.mediaId.substringAfter(MEDIA_ITEM_CONTENT_ID_PREFIX).toLong()
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * Sets the stream URI of the item with this media id; the item keeps its place in the list.
     * An unknown media id changes nothing.
     */
    fun updateMediaItemUri(mediaId: String, streamUri: String) {
        val index = mediaItems.indexOfFirst { it.mediaId == mediaId }
        if (index == -1) return
        val mediaItem = mediaItems[index]
        // buildUpon keeps the item's id and metadata and replaces only the request metadata's
        // media URI.
        mediaItems[index] = mediaItem.buildUpon()
            .setRequestMetadata(mediaItem.requestMetadata.buildUpon().setMediaUri(streamUri.toUri()).build())
            .build()
    }

    fun findMediaItem(mediaId: String): MediaItem? {
        // Returns the first item whose media id matches, or null when none does.
        return mediaItems.find { it.mediaId == mediaId }
    }
}
