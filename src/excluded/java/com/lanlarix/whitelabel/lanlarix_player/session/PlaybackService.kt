package com.lanlarix.whitelabel.lanlarix_player.session

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.media3.common.k_2
import androidx.media3.common.p_2
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.l5_2
import androidx.media3.session.m_2
import androidx.media3.session.o2_2
import androidx.media3.session.y2_2
import com.google.common.collect.j0_2
import com.google.common.collect.t_2
import com.lanlarix.localsource.entity.channel.ContentType
import dagger.hilt.android.AndroidEntryPoint
import holder.PlayerHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import library.MediaCatalog
import media.isYoutubeMedia
import app.player.LanlarixMediaSourceFactory
import qd.i_2
import app.auth.AuthRepository
import app.auth.PlayDataLoggingRepository
import u4.e0_2
import u4.l_2
import u4.o_2

@AndroidEntryPoint
class PlaybackService : Hilt_PlaybackService() {

    lateinit var exoPlayer: e0_2
    @Inject
    lateinit var lanlaRixMediaSourceFactory: LanlarixMediaSourceFactory
    lateinit var mediaLibrarySession: MediaLibraryService.b_2
    @Inject
    lateinit var playDataLoggingRepository: PlayDataLoggingRepository
    @Inject
    lateinit var playbackHelper: AuthRepository

    private val librarySessionCallback = LibrarySessionCallback()
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
    private val audioAttributesListener = AudioAttributesListener()
    private var sleepTimerJob: Job? = null

    override fun h(controllerInfo: y2_2.d_2?): MediaLibraryService.b_2 = mediaLibrarySession

    override fun onCreate() {
        super.onCreate()
        // Configure and build the player
        val builder = l_2.b_2(this)
        p4.a_2.f(!builder.v)
        builder.d = o_2(lanlaRixMediaSourceFactory, 0)
        val audioAttributes = androidx.media3.common.b_2(2, 0, 1, 1, 0)
        p4.a_2.f(!builder.v)
        builder.j = audioAttributes
        builder.k = true
        p4.a_2.f(!builder.v)
        builder.m = 2
        p4.a_2.f(!builder.v)
        builder.l = true
        p4.a_2.f(!builder.v)
        builder.v = true

        exoPlayer = e0_2(builder)
        exoPlayer.x0(audioAttributesListener)
        PlayerHolder.exoPlayer = exoPlayer

        mediaLibrarySession = MediaLibraryService.b_2(
            this,
            "",
            exoPlayer,
            j0_2.E,
            librarySessionCallback,
            Bundle.EMPTY,
            androidx.media3.session.a_2(l5_2())
        )

        // Register the broadcast receiver that will start the sleep timer
        val filter = IntentFilter("com.lanlarix.whitelabel.lanlarix_player.session.START_TIMER")
        // Exported, so broadcasts from other apps can also start or cancel the sleep timer.
        registerReceiver(broadcastReceiver, filter, RECEIVER_EXPORTED)

    }

    override fun onDestroy() {
        // Listener is removed before release so no media-transition callback reaches a released
        // player.
        exoPlayer.q0(audioAttributesListener)
        PlayerHolder.exoPlayer?.release()
        PlayerHolder.exoPlayer = null
        val session: y2_2 = mediaLibrarySession
        // Release the session, ignoring any failure
        try {
            synchronized(y2_2.b) {
                y2_2.c.remove(session.a.h)
            }
            session.a.m()
        } catch (e: Exception) {
        }
        serviceJob.cancel()
        unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    inner class LibrarySessionCallback : MediaLibraryService.b_2.a_2 {

        private fun k_2.appendMediaMatchCriteria(): k_2 {
            val builder = a()
            builder.b = F.s
            return builder.a()
        }

        override fun b(
            mediaSession: y2_2,
            controller: y2_2.d_2,
            mediaItems: List<k_2>
        ): qd.m_2<List<k_2>> {
            val resolvedMediaItems = mediaItems.map {
                it.appendMediaMatchCriteria()
            }

            val mediasToPlay = resolvedMediaItems.toMutableList()

            // mapNotNull drops YouTube items, so the player queue can be shorter than the returned
            // list and indices may not line up.
            val mediaSourceList = mediasToPlay.mapNotNull {
                if (it.isYoutubeMedia()) {
                    // YouTube items get no media source
                    null
                } else {
                    lanlaRixMediaSourceFactory.b(it)
                }
            }

            // Stops the player and replaces its queue with the new sources, which are flagged to
            // play.
            exoPlayer.run {
                s1()
                j1(
                    mediaSourceList,
                    true
                )
            }
            // The returned list still includes YouTube items, unlike the player queue.
            return i_2.k1(mediasToPlay)
        }

        override fun f(
            session: MediaLibraryService.b_2,
            browser: y2_2.d_2,
            mediaId: String
        ): qd.k_2<m_2<k_2>> {
            // An unknown id yields an error result with code -3 rather than an exception.
            val mediaItem = MediaCatalog.getItem(mediaId) ?: return i_2.k1(
                m_2.b(
                    -3,
                    null
                )
            )
            m_2.d(mediaItem)

            return i_2.k1(
                m_2(
                    0,
                    SystemClock.elapsedRealtime(),
                    null,
                    mediaItem,
                    2
                )
            )
        }

        override fun g(
            session: MediaLibraryService.b_2,
            browser: y2_2.d_2,
            parentId: String,
            params: MediaLibraryService.a_2?
        ): qd.k_2<m_2<t_2<k_2>>> {
            val folder = MediaCatalog.items

            // An empty catalog is reported as an error with code -3 instead of an empty list.
            return if (folder.isEmpty()) {
                i_2.k1(
                    m_2.b(
                        -3,
                        null
                    )
                )
            } else {
                i_2.k1(
                    m_2.c(
                        folder,
                        params
                    )
                )
            }
        }

        override fun n(
            session: MediaLibraryService.b_2,
            browser: y2_2.d_2,
            parentId: String,
            params: MediaLibraryService.a_2?
        ): qd.k_2<m_2<Void>> {
            val count = MediaCatalog.items.size
            p4.a_2.b(count >= 0)

            // Notify the browser that the children of parentId changed
            val sessionImpl = session.a as o2_2
            // An empty parentId throws after the child count is read but before the browser is
            // notified.
            if (TextUtils.isEmpty(parentId)) {
                throw IllegalArgumentException()
            }
            sessionImpl.d(
                browser,
                androidx.media3.session.p_2(sessionImpl, parentId, count, params)
            )

            return i_2.k1(
                m_2<Void>(
                    0,
                    SystemClock.elapsedRealtime(),
                    null,
                    null,
                    1
                )
            )
        }
    }

    inner class AudioAttributesListener : p_2.c_2 {

        private val audioAttributes = androidx.media3.common.b_2(2, 0, 1, 1, 0)

        private val videoAttributes = androidx.media3.common.b_2(3, 0, 1, 1, 0)

        /**
         * Runs on every media item transition; a null item leaves the current attributes
         * unchanged.
         */
        override fun S(index: Int, mediaItem: k_2?) {
            mediaItem?.let { item ->
                when (item.D.h0?.getString("EXTRAS_CONTENT_TYPE")) {
                    ContentType.AUDIO.name -> {
                        Log.d("SPPlayer", "Setting AUDIO AudioAttributes")
                        exoPlayer.i1(audioAttributes)
                    }

                    ContentType.VIDEO.name -> {
                        // YouTube videos keep whatever attributes the previous item set.
                        if (!item.isYoutubeMedia()) {
                            Log.d("SPPlayer", "Setting VIDEO AudioAttributes")
                            exoPlayer.i1(videoAttributes)
                        } else {
                            Log.d("SPPlayer", "Not Setting VIDEO AudioAttributes as YT video!")
                        }
                    }

                    else -> {
                        Log.d("SPPlayer", "Setting AudioAttributes for unknown contentType defaulting to AUDIO")
                        exoPlayer.i1(audioAttributes)
                    }
                }
            }
        }
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any broadcast with a non-null intent reaches the action check; only START_TIMER
            // acts.
            intent?.getIntExtra("com.lanlarix.whitelabel.lanlarix_player.session.timer_duration", 0)?.let { sleepTimerDurationMinutes ->
                if (intent.action == "com.lanlarix.whitelabel.lanlarix_player.session.START_TIMER") {
                    Log.d("SPPlayer", "Starting sleep timer job")

                    // A missing extra reads as 0, so a broadcast without a duration, or with zero
                    // or negative, cancels the running timer.
                    if (sleepTimerDurationMinutes > 0) {
                        // Cancelling first leaves at most one pending pause, so a new broadcast
                        // replaces the old timer rather than stacking.
                        sleepTimerJob?.cancel()
                        // Long factors keep the product from overflowing Int, e.g. 30 minutes
                        // gives 30 * 60 * 1000 = 1,800,000 ms.
                        val durationMs = sleepTimerDurationMinutes * 60L * 1000L
                        // Launched on serviceScope, which onDestroy cancels, so a pending pause
                        // never fires after the player is released.
                        sleepTimerJob = serviceScope.launch {
                            delay(durationMs)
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
