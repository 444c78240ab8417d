package app.cast.media

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import network.NetworkSource
import resource.NetworkBoundFlow
import resource.Resource

/**
 * A remote fetch exposed as Loading followed by Success or Error.
 */
abstract class NetworkBoundResource<T> : NetworkSource<T> {

    abstract suspend fun fetchRemote(): Result<T>

    override suspend fun fetch(): Result<T> = fetchRemote()

    /**
     * Each collection fetches again.
     */
    fun asFlow(): Flow<Resource<T>> = NetworkBoundFlow(this)

    /**
     * Fetches once, when first collected, and keeps the latest state.
     */
    fun asStateFlow(): StateFlow<Resource<T>> =
        asFlow().stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Lazily, Resource.Loading())
}
