package com.lanlarix.whitelabel.ui.content.contents

import android.content.Context
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.AuthState
import app.auth.StreamRepositoryHolder
import app.channel.repository.ChannelRepository
import app.channel.state.CollectionStateMapper
import app.channel.state.ContentStateMapper
import app.collection.CollectionRepositoryHolder
import app.comment.CommentRepositoryHolder
import app.content.ContentRepositoryHolder
import app.channel.ChannelConfig
import app.content.reader.ChildCommentLoader
import app.content.reader.ChildCommentPoster
import app.whitelabel.FileDownloader
import com.lanlarix.auth.dto.streaming.StreamingProtocol
import com.lanlarix.channel.data.dto.Attachment
import com.lanlarix.channel.data.dto.CommentDto
import com.lanlarix.channel.data.dto.CommentPost
import com.lanlarix.localsource.entity.channel.ContentType
import com.lanlarix.localsource.entity.channel.ContentSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import resource.Resource

/**
 * ViewModel responsible for managing content, collections, stream URLs,
 * attachments, and comment-related actions in the Contents screen.
 *
 * Provides state flows for session info, content source, streaming URL,
 * and posting status.
 */
class ContentsViewModel(
    val authRepository: AuthRepository,
    val channelRepository: ChannelRepository,
    contentRepositoryHolder: ContentRepositoryHolder,
    collectionRepositoryHolder: CollectionRepositoryHolder,
    streamRepositoryHolder: StreamRepositoryHolder,
    savedStateHandle: SavedStateHandle,
    private val commentRepositoryHolder: CommentRepositoryHolder
) : ViewModel() {

    /** The comments repository, read by the comment loaders and posters. */
    val commentRepository get() = commentRepositoryHolder.commentRepository

    /** AuthState flow for the current session, hot StateFlow with 5s timeout. */
    val sessionState = authRepository.getSessionFlow().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        AuthState.LoggedOut
    )

    /** Current content type. */
    val contentTypeState: StateFlow<String?> = flow {
        // The flow emits once; it is wrapped in a StateFlow so it can be combined with the
        // repository flows below, but it will not follow later changes to the saved state.
        emit(savedStateHandle.get<String>("content_type"))
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** ID of the currently selected content. */
    val contentIdState: StateFlow<String?> = flow {
        emit(savedStateHandle.get<String>("content_id"))
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** ID of the collection containing the content. */
    private val collectionId: StateFlow<String?> = flow {
        emit(savedStateHandle.get<String>("collection_id"))
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** Flow for contents in the current collection. */
    val collectionContents = collectionId.transform { id ->
        if (id != null && id != "null") {
            val currentChannel = ChannelConfig.requireInstance().channelName
            collectionRepositoryHolder.collectionRepository.collectionFlow(id.toLong(), currentChannel).collect(CollectionStateMapper(this))
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)


    /** Optional content title, read from SavedStateHandle. */
    private val contentTitle = flow {
        emit(savedStateHandle.get<String>("content_title"))
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)


    /**
     * Flow for the current content metadata.
     * Automatically called whenever contentIdState changes value.
     */
    val contentSource = contentIdState.transform { id ->
        if (id != null && id != "null") {
            val currentChannel = ChannelConfig.requireInstance().channelName
            // The ID must parse as a Long; a non-numeric ID throws NumberFormatException inside
            // the flow rather than emitting nothing.
            contentRepositoryHolder.contentRepository.getContentFlow(id.toLong(), currentChannel).collect(ContentStateMapper(this))
        }
    }

    /** Current content metadata shared as a StateFlow. */
    val contentState = contentSource.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Flow containing the streaming data for the current content.
     * Automatically called whenever the contentSource changes.
     */
    val streamingUrl = contentSource.transform {
        // Emissions whose content is null are dropped, so streamingUrl keeps its last value, or
        // its null initial value, until a non-null content arrives.
        val src = it.content
        if (src != null) {
            // Content whose source matches LANLARIX in any letter case streams as DASH; any other
            // value, including a null source (read as an empty string), falls back to HTTP.
            val protocol = if (src.source.orEmpty().uppercase() == ContentSource.LANLARIX.name)
                StreamingProtocol.dash
            else
                StreamingProtocol.http

            val repository = streamRepositoryHolder.streamRepository
            emitAll(if (src.contentType == ContentType.AUDIO.name) repository.streamAudio(src.id, protocol) else repository.streamVideo(src.id, protocol))
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)


    /** Flag indicating a comment posting operation in progress. */
    private val commentPostingFlag = MutableStateFlow(false)
    /** Public read-only flow for comment posting status. */
    val commentPostingState = commentPostingFlag.asStateFlow()

    /** Whether the channel sells products in the app, initially false. */
    val hasGoogleProductsFlag = MutableStateFlow(false)
    /** Public read-only view of [hasGoogleProductsFlag]. */
    val hasGoogleProductsState = hasGoogleProductsFlag.asStateFlow()

    /**
     * Downloads an attachment to the app's private storage.
     */
    fun downloadAttachmentToPrivateStorage(
        attachment: Attachment,
        context: Context,
        onUpdateProgress: (Float) -> Unit,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The returned triple is destructured by position, so its order must stay success,
            // download source, message.
            val (success, downloadSource, message) = authRepository.getAttachmentDownloadUrl(attachment.id)
            if (!success) {
                // Returning the callback's result ends the coroutine before the non-null assertion
                // below, which relies on a successful result carrying a source.
                return@launch onFailure(message)
            }
            // Callbacks run on the IO dispatcher, so callers that touch UI state must switch
            // threads themselves.
            val fileDownloader = FileDownloader(downloadSource!!.url, attachment.title)
            fileDownloader
                .downloadToAppDataFolder(context, downloadSource.fileSize ?: attachment.fileSize, onUpdateProgress)
                .onSuccess(onSuccess)
                .onFailure { onFailure(message) }
        }
    }

    /**
     * Downloads an attachment to the public Downloads folder.
     */
    fun downloadAttachmentToPublicStorage(
        attachment: Attachment,
        onUpdateProgress: (Float) -> Unit,
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val (success, downloadSource, message) = authRepository.getAttachmentDownloadUrl(attachment.id)
            if (!success) {
                // Same early exit as the private-storage download: the assertion below is only
                // reached when the URL request succeeded.
                return@launch onFailure(message)
            }
            val fileDownloader = FileDownloader(downloadSource!!.url, attachment.title)
            fileDownloader
                .downloadToDownloadsFolder(downloadSource.fileSize ?: attachment.fileSize, onUpdateProgress)
                .onSuccess(onSuccess)
                .onFailure { onFailure(message) }
        }
    }

    /**
     * Loads the replies to the given comment and passes them to [onDone].
     */
    fun fetchAttachment(commentId: Long, onDone: (List<CommentDto>) -> Unit) {
        viewModelScope.launch {
            // The loader runs inside viewModelScope, so its work is bound to this ViewModel's
            // lifetime; only the loaded replies reach onDone.
            ChildCommentLoader().loadChildComments(
                this@ContentsViewModel,
                commentId,
                {},
                onDone
            )
        }
    }

    /**
     * Posts a child comment under an existing parent comment.
     *
     * @param commentId ID of the parent comment
     * @param comment Comment text
     * @param onResponse Callback with the posted comment
     */
    fun postChildComment(
        commentId: Long,
        comment: String,
        onResponse: (CommentPost.Comment) -> Unit
    ) {
        viewModelScope.launch {
            ChildCommentPoster().postChildComment(
                this@ContentsViewModel,
                commentId,
                comment,
                onResponse,
                {}
            )
        }
    }

    /**
     * Posts a parent comment to the currently selected content.
     *
     * @param comment Comment text
     * @param onDone Callback invoked after successful posting
     */
    fun postParentComment(comment: String, onDone: () -> Unit) {
        viewModelScope.launch {
            // Set before the request starts so the posting state is true even before the first
            // Loading status arrives.
            commentPostingFlag.value = true
            val channel = ChannelConfig.requireInstance().channelName
            commentRepositoryHolder.commentRepository.postParentComment(
                contentIdState.value?.toLong() ?: 0,
                channel,
                comment
            ).collect { status ->
                when (status) {
                    is Resource.Loading -> {
                        commentPostingFlag.value = true
                    }
                    is Resource.Success -> {
                        commentPostingFlag.value = false
                        onDone()
                    }
                    else -> {
                        commentPostingFlag.value = false
                        Log.e("TESTX", "unexpected resource type")
                    }
                }
            }
        }
    }

}
