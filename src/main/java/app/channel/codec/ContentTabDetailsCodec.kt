/*
 * Converts ChannelContentTabDetails to and from JSON with the default Json instance, and passes
 * null through unchanged in both directions.
 */
package app.channel.codec

import com.lanlarix.localsource.entity.channel.ChannelContentTabDetails
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object ContentTabDetailsCodec {
    fun decodeContentTabDetails(value: String?): ChannelContentTabDetails? = value?.let {
        // Throws a serialization exception when the string is not valid JSON for this type.
        Json.decodeFromString<ChannelContentTabDetails?>(it)
    }

    /**
     * Null is stored as null; otherwise the JSON that decodeContentTabDetails reads.
     */
    fun encodeContentTabDetails(value: ChannelContentTabDetails?): String? = value?.let {
        Json.encodeToString(it)
    }
}
