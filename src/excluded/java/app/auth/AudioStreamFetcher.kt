package app.auth

import app.cast.media.NetworkBoundResource
import com.lanlarix.auth.dto.streaming.StreamingProtocol
import com.lanlarix.auth.dto.streaming.StreamingURLResponse
import session.SessionManager

class AudioStreamFetcher(
    private val repository: StreamRepositoryImpl,
    private val idTrack: Long,
    private val protocol: StreamingProtocol
) : NetworkBoundResource<StreamingURLResponse>() {
    /**
     * Sends the current session token with the request and always sets preview to false; a thrown
     * exception becomes a failed Result.
     */
    override suspend fun fetchRemote(): Result<StreamingURLResponse> = runCatching {
        repository.userService.fetchUserStreamingTrackId(
            idTrack,
            protocol,
            SessionManager.getInstance().sessionToken,
            preview = false
        )
    }
}
