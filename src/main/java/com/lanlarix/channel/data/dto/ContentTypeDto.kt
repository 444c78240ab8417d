/*
 * Turns content type names into enum constants, each optionally tied to a local ContentType.
 */
package com.lanlarix.channel.data.dto

import com.lanlarix.localsource.entity.channel.ContentType

enum class ContentTypeDto(val contentType: ContentType?) {
    ARTICLE(ContentType.ARTICLE),
    /**
     * ATTACHMENT and IMAGE have no local counterpart, so valueOfOrNull never returns them.
     */
    ATTACHMENT(null), AUDIO(ContentType.AUDIO), IMAGE(null),
    VIDEO(ContentType.VIDEO);

    companion object {
        /**
         * Match is exact and case-sensitive, so any other string, such as "video", throws
         * IllegalArgumentException.
         */
        fun get(source: String) = when (source) {
            "ATTACHMENT" -> ATTACHMENT
            "ARTICLE" -> ARTICLE
            "AUDIO" -> AUDIO
            "IMAGE" -> IMAGE
            "VIDEO" -> VIDEO
            else -> throw IllegalArgumentException("Invalid content type: $source")
        }

        fun valueOfOrNull(contentType: ContentType) =
            values().firstOrNull { it.contentType == contentType }
    }
}
