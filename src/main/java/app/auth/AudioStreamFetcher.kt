package app.auth

import app.cast.media.NetworkBoundResource
import com.lanlarix.auth.dto.streaming.StreamingProtocol
import com.lanlarix.auth.dto.streaming.StreamingURLResponse
import app.channel.ChannelConfig

class AudioStreamFetcher(
    private val repository: StreamRepositoryImpl,
    private val idTrack: Long,
    private val protocol: StreamingProtocol
) : NetworkBoundResource<StreamingURLResponse>() {
    /**
     * Sends the channel's unique name with the request; a thrown exception becomes a failed Result.
     */
    override suspend fun fetchRemote(): Result<StreamingURLResponse> = runCatching {
        repository.userService.fetchUserStreamingTrackId(
            idTrack,
            protocol,
            ChannelConfig.requireInstance().channelName
        )
    }
}
