/*
 * Declares how callers ask for a track's streaming URL, as a flow of resource states, for video or
 * audio.
 */
package app.auth

import com.lanlarix.auth.dto.streaming.StreamingProtocol
import com.lanlarix.auth.dto.streaming.StreamingURLResponse
import kotlinx.coroutines.flow.Flow
import resource.Resource

interface StreamRepository {
    fun streamVideo(
        idTrack: Long,
        protocol: StreamingProtocol
    ): Flow<Resource<StreamingURLResponse>>

    fun streamAudio(
        idTrack: Long,
        protocol: StreamingProtocol
    ): Flow<Resource<StreamingURLResponse>>
}
