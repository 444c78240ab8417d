/*
 * Enumerates the m3u8 and mpd extensions; each constant name is the lowercase extension text.
 */
package com.lanlarix.auth.dto.streaming

enum class StreamingExtension {
    m3u8,
    mpd,
}
