/*
 * Playback event record for kotlinx serialization; contentId, duration, event and spos use the
 * wire keys trackId, x-duration, x-event and x-spos.
 */
package com.lanlarix.auth.dto.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Date and time have defaults, so input that lacks them decodes both as empty strings.
 */
@Serializable
data class ContentPlaybackEvent(
    val contextChannelId: Long?,
    val sourceType: SourceType?,
    val timeStamp: Long?,
    @SerialName("trackId")
    val contentId: Long?,
    val uniqueIdentifier: String?,
    @SerialName("x-duration")
    val duration: Double?,
    /**
     * 재생 해당 시점의 이벤트
     * [PlaybackEvent]
     * */
    @SerialName("x-event")
    val event: PlaybackEvent?,
    /**
     * 스트리밍 포지션
     * */
    @SerialName("x-spos")
    val spos: Long?,
    val date: String? = "",
    val time: String? = "",
)
