/*
 * Suspends for the given delay, then pauses the service's player. Cancelling the coroutine during
 * the delay skips the pause.
 */
package app.playlist

import android.util.Log
import com.lanlarix.whitelabel.lanlarix_player.session.PlaybackService
import kotlinx.coroutines.delay

class SleepTimerPauseJob(
    private val delayMillis: Long,
    private val playbackService: PlaybackService,
) {
    suspend fun pauseAfterDelay() {
        delay(delayMillis)
        Log.d("SPPlayer", "Sleep ended pausing")
        playbackService.exoPlayer.pause()
    }
}
