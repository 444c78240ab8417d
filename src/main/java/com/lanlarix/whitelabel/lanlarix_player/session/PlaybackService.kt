/*
 * Runs a media library service around one ExoPlayer, a session that serves PlaylistBuilder's
 * items, and a broadcast-driven sleep timer. onCreate builds the player with the injected media
 * source factory, adds the audio attributes listener, publishes the player through
 * MediaPlayerHolder, wraps it in a MediaLibrarySession with LibrarySessionCallback, and registers
 * the timer receiver. onDestroy undoes that setup. The timer runs in serviceScope, so cancelling
 * serviceJob in onDestroy also drops a pending pause.
 */
package com.lanlarix.whitelabel.lanlarix_player.session

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.lanlarix.localsource.entity.channel.ContentType
import dagger.hilt.android.AndroidEntryPoint
import app.player.MediaPlayerHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.playlist.PlaylistBuilder
import app.player.isYouTubeVideo
import app.player.LanlarixMediaSourceFactory
import app.auth.AuthRepository
import app.auth.PlayDataLoggingRepository

@AndroidEntryPoint
class PlaybackService : Hilt_PlaybackService() {

    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var exoPlayer: ExoPlayer
    /**
     * The same injected factory feeds the player builder and onAddMediaItems, so sources built by
     * either path are created alike.
     */
    @Inject
    lateinit var lanlaRixMediaSourceFactory: LanlarixMediaSourceFactory
    /**
     * Built in onCreate, and onGetSession hands this one session to every controller.
     */
    lateinit var mediaLibrarySession: MediaLibraryService.MediaLibrarySession
    @Inject
    lateinit var playDataLoggingRepository: PlayDataLoggingRepository
    @Inject
    lateinit var playbackHelper: AuthRepository

    private val librarySessionCallback = LibrarySessionCallback()
    /**
     * A SupervisorJob keeps one failed child from cancelling the scope. The Main dispatcher keeps
     * the timer's pause call on the thread that built the player in onCreate.
     */
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
    private val audioAttributesListener = AudioAttributesListener()
    /**
     * Holds at most one pending timer, and each new start replaces it.
     */
    private var sleepTimerJob: Job? = null

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibraryService.MediaLibrarySession = mediaLibrarySession

    override fun onCreate() {
        super.onCreate()
        // Configure and build the player
        val builder = ExoPlayer.Builder(this)
        builder.setMediaSourceFactory(lanlaRixMediaSourceFactory)
        val audioAttributes = AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setUsage(C.USAGE_MEDIA).build()
        // Passing true lets the player manage audio focus for these attributes.
        builder.setAudioAttributes(audioAttributes, true)
        // Keeps the device and network awake while playback is active.
        builder.setWakeMode(C.WAKE_MODE_NETWORK)
        // Pauses playback when audio output becomes noisy, for example when headphones are
        // unplugged.
        builder.setHandleAudioBecomingNoisy(true)

        exoPlayer = builder.build()
        // Until the first item transition, the music attributes set on the builder stay in effect.
        exoPlayer.addListener(audioAttributesListener)
        // onDestroy releases the player through this holder rather than through exoPlayer.
        MediaPlayerHolder.player = exoPlayer

        mediaLibrarySession = MediaLibraryService.MediaLibrarySession.Builder(
            this,
            exoPlayer,
            librarySessionCallback
        ).build()

        // Register the broadcast receiver that will start the sleep timer
        val filter = IntentFilter("com.lanlarix.whitelabel.lanlarix_player.session.START_TIMER")
        // Not exported, so only this app's broadcasts can start or cancel the sleep timer.
        registerReceiver(broadcastReceiver, filter, RECEIVER_NOT_EXPORTED)

    }

    override fun onDestroy() {
        exoPlayer.removeListener(audioAttributesListener)
        // Releases whatever player the holder references at this point, then clears it.
        MediaPlayerHolder.player?.release()
        MediaPlayerHolder.player = null
        val session: MediaSession = mediaLibrarySession
        // Release the session, ignoring any failure
        try {
            session.release()
        } catch (e: Exception) {
        }
        // Cancels every coroutine in serviceScope, including a sleep timer that has not fired yet.
        serviceJob.cancel()
        // Pairs with the registration in onCreate.
        unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    inner class LibrarySessionCallback : MediaLibraryService.MediaLibrarySession.Callback {

        /**
         * Copies the requested media URI onto the item itself, so the factory and the returned
         * items carry it as their playback URI.
         */
        private fun MediaItem.appendMediaMatchCriteria(): MediaItem {
            val builder = buildUpon()
            builder.setUri(requestMetadata.mediaUri)
            return builder.build()
        }

        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: List<MediaItem>
        ): ListenableFuture<List<MediaItem>> {
            val resolvedMediaItems = mediaItems.map {
                it.appendMediaMatchCriteria()
            }

            val mediasToPlay = resolvedMediaItems.toMutableList()

            // YouTube items get no source, so the player can receive fewer entries than the
            // controller gets back. For example, three items with one YouTube video give the
            // player two sources, while the future still lists all three.
            val mediaSourceList = mediasToPlay.mapNotNull {
                if (isYouTubeVideo(it)) {
                    // YouTube items get no media source
                    null
                } else {
                    lanlaRixMediaSourceFactory.createMediaSource(it)
                }
            }

            exoPlayer.run {
                // Stopping and then setting sources with resetPosition true replaces the whole
                // queue and starts from the first source at its default position.
                stop()
                setMediaSources(
                    mediaSourceList,
                    true
                )
            }
            return Futures.immediateFuture(mediasToPlay)
        }

        override fun onGetItem(
            session: MediaLibraryService.MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            mediaId: String
        ): ListenableFuture<LibraryResult<MediaItem>> {
            // An unknown mediaId returns error code -3, the same code onGetChildren uses for an
            // empty list.
            val mediaItem = PlaylistBuilder.findMediaItem(mediaId) ?: return Futures.immediateFuture(
                LibraryResult.ofError(
                    -3,
                    null
                )
            )

            return Futures.immediateFuture(
                LibraryResult.ofItem(
                    mediaItem,
                    null
                )
            )
        }

        override fun onGetChildren(
            session: MediaLibraryService.MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            parentId: String,
            page: Int,
            pageSize: Int,
            params: MediaLibraryService.LibraryParams?
        ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
            // parentId, page and pageSize are ignored, so every parent gets the whole current
            // playlist in one result.
            val folder = PlaylistBuilder.mediaItems

            return if (folder.isEmpty()) {
                Futures.immediateFuture(
                    LibraryResult.ofError(
                        -3,
                        null
                    )
                )
            } else {
                Futures.immediateFuture(
                    LibraryResult.ofItemList(
                        folder,
                        params
                    )
                )
            }
        }

        override fun onSubscribe(
            session: MediaLibraryService.MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            parentId: String,
            params: MediaLibraryService.LibraryParams?
        ): ListenableFuture<LibraryResult<Void>> {
            // The size is read from the list at this moment and passed as the item count in the
            // change notification.
            val count = PlaylistBuilder.mediaItems.size

            // Notify the browser that the children of parentId changed
            // An empty parentId throws after the child count is read but before the browser is
            // notified.
            session.notifyChildrenChanged(browser, parentId, count, params)

            // Reports success whatever the notification did.
            return Futures.immediateFuture(LibraryResult.ofVoid())
        }
    }

    inner class AudioAttributesListener : Player.Listener {

        /**
         * Music content type for audio items. The movie variant below differs only in content
         * type.
         */
        private val audioAttributes = AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setUsage(C.USAGE_MEDIA).build()

        private val videoAttributes = AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build()

        /**
         * A null item does nothing, so the last attributes applied stay in effect.
         */
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            mediaItem?.let { item ->
                when (item.mediaMetadata.extras?.getString("EXTRAS_CONTENT_TYPE")) {
                    ContentType.AUDIO.name -> {
                        Log.d("SPPlayer", "Setting AUDIO AudioAttributes")
                        exoPlayer.setAudioAttributes(audioAttributes, true)
                    }

                    ContentType.VIDEO.name -> {
                        // YouTube video items leave the previously applied attributes unchanged.
                        if (!isYouTubeVideo(item)) {
                            Log.d("SPPlayer", "Setting VIDEO AudioAttributes")
                            exoPlayer.setAudioAttributes(videoAttributes, true)
                        } else {
                            Log.d("SPPlayer", "Not Setting VIDEO AudioAttributes as YT video!")
                        }
                    }

                    else -> {
                        Log.d("SPPlayer", "Setting AudioAttributes for unknown contentType defaulting to AUDIO")
                        exoPlayer.setAudioAttributes(audioAttributes, true)
                    }
                }
            }
        }
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // getIntExtra returns 0 when the extra is absent, so a START_TIMER intent without a
            // duration cancels the timer. The let only skips a null intent.
            intent?.getIntExtra("com.lanlarix.whitelabel.lanlarix_player.session.timer_duration", 0)?.let { sleepTimerDurationMinutes ->
                if (intent.action == "com.lanlarix.whitelabel.lanlarix_player.session.START_TIMER") {
                    Log.d("SPPlayer", "Starting sleep timer job")

                    // Zero or negative durations cancel any pending timer instead of starting one.
                    if (sleepTimerDurationMinutes > 0) {
                        sleepTimerJob?.cancel()
                        // The Long factors keep large minute counts from overflowing Int. For
                        // example, 15 minutes gives 15 × 60 × 1000 = 900000 ms.
                        val durationMs = sleepTimerDurationMinutes * 60L * 1000L
                        // The earlier job is cancelled first, so only the latest timer can fire.
                        // delay is cancellable, so cancelling before it expires skips the pause.
                        sleepTimerJob = serviceScope.launch {
                            delay(durationMs)
                            // Only pauses the player. The queue and session stay as they are.
                            exoPlayer.pause()
                        }
                    } else {
                        sleepTimerJob?.cancel()
                    }
                }
            }
        }
    }
}
