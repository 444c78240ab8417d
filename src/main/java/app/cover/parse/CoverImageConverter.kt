/*
 * Decodes a JSON string into the cover image type of article, audio or video content. Each uses
 * the default Json configuration, so malformed input or keys the target type does not declare make
 * decodeFromString throw a SerializationException.
 */
package app.cover.parse

import com.lanlarix.localsource.entity.content.ArticleContent
import com.lanlarix.localsource.entity.content.AudioContent
import com.lanlarix.localsource.entity.content.VideoContent
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object CoverImageConverter {
    fun parseArticleCoverImage(imageStr: String): ArticleContent.CoverImage {
        return Json.decodeFromString<ArticleContent.CoverImage>(imageStr)
    }

    fun parseAudioCoverImage(imageStr: String): AudioContent.CoverImage {
        return Json.decodeFromString<AudioContent.CoverImage>(imageStr)
    }

    fun parseVideoCoverImage(imageStr: String): VideoContent.CoverImage {
        return Json.decodeFromString<VideoContent.CoverImage>(imageStr)
    }
}
