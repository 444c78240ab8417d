package app.channel.codec

import com.lanlarix.localsource.entity.channel.ChannelLogo
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object ChannelLogoCodec {
    /**
     * Null input skips parsing and yields null; malformed JSON throws.
     */
    fun decodeChannelLogo(value: String?): ChannelLogo? = value?.let {
        Json.decodeFromString<ChannelLogo?>(it)
    }

    /**
     * Null is stored as null; otherwise the JSON that decodeChannelLogo reads.
     */
    fun encodeChannelLogo(value: ChannelLogo?): String? = value?.let {
        Json.encodeToString(it)
    }
}
