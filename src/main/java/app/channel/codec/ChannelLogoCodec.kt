package app.channel.codec

import com.lanlarix.localsource.entity.channel.ChannelLogo
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object ChannelLogoCodec {
    /**
     * Null input skips parsing and yields null; malformed JSON throws.
     */
    fun decodeChannelLogo(value: String?): ChannelLogo? = value?.let {
        Json.decodeFromString<ChannelLogo?>(it)
    }
}
