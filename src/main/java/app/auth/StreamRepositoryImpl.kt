/*
 * Builds a new fetcher on each call, so each returned flow runs its own request. The fetchers read
 * userService back from this repository.
 */
package app.auth

import com.lanlarix.auth.dto.UserService
import com.lanlarix.auth.dto.streaming.StreamingProtocol
import com.lanlarix.auth.dto.streaming.StreamingURLResponse
import kotlinx.coroutines.flow.Flow
import resource.Resource

class StreamRepositoryImpl(
    val userService: UserService,
) : StreamRepository {
    override fun streamVideo(idTrack: Long, protocol: StreamingProtocol): Flow<Resource<StreamingURLResponse>> {
        return VideoStreamFetcher(this, idTrack, protocol).asFlow()
    }

    override fun streamAudio(idTrack: Long, protocol: StreamingProtocol): Flow<Resource<StreamingURLResponse>> {
        return AudioStreamFetcher(this, idTrack, protocol).asFlow()
    }
}
