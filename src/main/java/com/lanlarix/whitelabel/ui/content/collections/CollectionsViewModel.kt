/*
 * Exposes one collection screen's data to the UI. Navigation arguments from SavedStateHandle
 * become StateFlows. The collection id drives two streams: a CollectionState stream that goes
 * through CollectionStateMapper, and a paged content stream. The paged stream restarts whenever
 * the id or the session changes, and its pages are cached in viewModelScope. Each StateFlow keeps
 * its upstream running for 5 seconds after its last subscriber leaves.
 */
package com.lanlarix.whitelabel.ui.content.collections

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.collection.CollectionRepositoryHolder
import app.auth.AuthRepository
import app.auth.AuthState
import app.auth.StreamUriRepositoryHolder
import app.channel.ChannelConfig
import app.channel.state.CollectionState
import app.channel.state.CollectionStateMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import okhttp3.OkHttpClient

@HiltViewModel
class CollectionsViewModel @Inject constructor(
    collectionRepositoryHolder: CollectionRepositoryHolder,
    authRepository: AuthRepository,
    streamUriRepositoryHolder: StreamUriRepositoryHolder,
    okHttpClient: OkHttpClient,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Subscribers see LoggedOut until the repository emits its first session state.
     */
    val authState: StateFlow<AuthState> = authRepository.getSessionFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = AuthState.LoggedOut,
        )

    val contentType = flow {
        // Emits once. The value is null when navigation supplied no content_type.
        emit(savedStateHandle.get<String>("content_type"))
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = null,
    )

    private val collectionId = flow {
        // A missing argument yields null. A non-numeric string makes toLong throw inside this
        // flow.
        emit(savedStateHandle.get<String>("collection_id")?.toLong())
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = null,
    )

    private val collectionName = flow {
        emit(savedStateHandle.get<String>("collection_name"))
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = null,
    )

    val contents = flow<CollectionState> {
        collectionId.collect { collectionId ->
            if (collectionId == null) return@collect

            val currentChannel = ChannelConfig.requireInstance()
            val channelName = currentChannel.channelName
            val collectionFlow = collectionRepositoryHolder.collectionRepository.collectionFlow(collectionId, channelName)

            // Each value the mapper emits passes through ContentCollector into this flow's own
            // collector, so mapped states become the values of contents.
            collectionFlow.collect(
                CollectionStateMapper(ContentCollector(this))
            )
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = null,
    )

    // DERIVED STATE - Must be AFTER all StateFlow declarations
    // Combine collectionId and authState to refresh when either changes
    private val refreshTrigger = combine(
        collectionId,
        authState
    ) { id, auth -> id }

    // Main paged content flow; emits nothing while collectionId is null
    val state = refreshTrigger
        .flatMapLatest { id ->
            if (id == null) {
                // Switching to this flow cancels any earlier paged stream, and no pages are
                // emitted until a non-null id arrives.
                emptyFlow()
            } else {
                // A change in authState alone builds a fresh pager for the same id. For example,
                // logging in reloads collection 42's pages.
                collectionRepositoryHolder.collectionRepository.pagedContent(id)
            }
        }
        .cachedIn(viewModelScope)
}
