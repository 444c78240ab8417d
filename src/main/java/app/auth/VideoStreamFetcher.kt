package app.auth

import app.cast.media.NetworkBoundResource
import com.lanlarix.auth.dto.streaming.StreamingProtocol
import com.lanlarix.auth.dto.streaming.StreamingURLResponse

class VideoStreamFetcher(
    private val repository: StreamRepositoryImpl,
    private val idTrack: Long,
    private val protocol: StreamingProtocol
) : NetworkBoundResource<StreamingURLResponse>() {
    override suspend fun fetchRemote(): Result<StreamingURLResponse> = runCatching {
        // Unlike the audio request, no channel is passed here; the false argument is fixed.
        repository.userService.fetchUserStreamingVideoId(idTrack, protocol, false)
    }
}
