/*
 * Singleton YouTube player listener that maps player states into a StateFlow and publishes the
 * position in milliseconds. It shows a toast on any error and builds a custom control UI once the
 * player is ready. ytView must be assigned before the first error or ready callback, since reading
 * an unset lateinit property throws. Those callbacks use its context for strings, drawables and
 * the toast.
 */
package app.player

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import menu.MenuItem
import app.youtube.ui.YouTubePlayerUi
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.lanlarix.whitelabel.R
import kotlinx.coroutines.flow.MutableStateFlow

object LanlarixYouTubeListener : AbstractYouTubePlayerListener() {
    lateinit var ytView: YouTubePlayerView
    lateinit var onNextTrack: () -> Unit
    lateinit var onPlaybackEnded: () -> Unit
    lateinit var onPlaybackStarted: () -> Unit
    lateinit var onPreviousTrack: () -> Unit

    /**
     * Starts at READY rather than IDLE, matching how unstarted and cued states are mapped below.
     */
    val playerState = MutableStateFlow(PlayerState.STATE_READY)

    val playbackPosition = MutableStateFlow(0L)

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        super.onCurrentSecond(youTubePlayer, second)

        // Seconds to milliseconds, truncated: 12.3456 becomes 12345.
        playbackPosition.value = (second * 1000).toLong()
    }

    /**
     * Every error kind gets the same short toast, and playerState is left unchanged.
     */
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        Toast.makeText(
            ytView.context,
            ytView.context.getString(R.string.player_youtube_playback_error),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Builds a fresh UI each time the player reports ready, wiring the controls listener and
     * showing time, fullscreen and menu buttons.
     */
    override fun onReady(youTubePlayer: YouTubePlayer) {
        val playerUi = YouTubePlayerUi(
            ytView,
            youTubePlayer
        ).apply {
            playerUiController = PlayerControlsListener()

            currentTimeView.visibility = View.VISIBLE
            fullScreenButton.visibility = View.VISIBLE
            menuButton.visibility = View.VISIBLE
        }

        val menu = playerUi.menu
        // The close item gets this listener and the menu it belongs to.
        menu.items.add(
            MenuItem(
                ytView.context.getString(R.string.player_close_button),
                R.drawable.ic_baseline_close_24,
                CloseClickListener(this, menu)
            )
        )

        // If the drawable lookup returns null, the button keeps its old image and gets no click
        // handler, yet the lines after the block still show it.
        ContextCompat.getDrawable(ytView.context, R.drawable.ic_baseline_fast_rewind_24)?.let {
            it.setTint(Color.WHITE)
            playerUi.rewindButton.setImageDrawable(it)
            playerUi.rewindButton.setOnClickListener(RewindClickListener())
            playerUi.showRewindButton = true
            playerUi.rewindButton.visibility = View.VISIBLE
        }
        playerUi.showRewindButton = true
        playerUi.rewindButton.visibility = View.VISIBLE

        ContextCompat.getDrawable(ytView.context, R.drawable.ic_baseline_fast_forward_24)?.let {
            it.setTint(Color.WHITE)
            playerUi.forwardButton.setImageDrawable(it)
            playerUi.forwardButton.setOnClickListener(ForwardClickListener())
            playerUi.showForwardButton = true
            playerUi.forwardButton.visibility = View.VISIBLE
        }
        playerUi.showForwardButton = true
        playerUi.forwardButton.visibility = View.VISIBLE

        // Replaces the library's default controls with the UI built above.
        ytView.setCustomPlayerUi(playerUi.rootView)
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        Log.d("SPPlayer", "YT Player state is: ${state.name}")

        when (state) {
            // UNKNOWN, UNSTARTED and VIDEO_CUED all become READY, so collectors cannot tell them
            // apart.
            PlayerConstants.PlayerState.UNKNOWN -> playerState.value = PlayerState.STATE_READY
            PlayerConstants.PlayerState.UNSTARTED -> playerState.value = PlayerState.STATE_READY
            PlayerConstants.PlayerState.ENDED -> playerState.value = PlayerState.STATE_END
            PlayerConstants.PlayerState.PLAYING -> playerState.value = PlayerState.STATE_PLAYING
            PlayerConstants.PlayerState.PAUSED -> playerState.value = PlayerState.STATE_PAUSE
            PlayerConstants.PlayerState.BUFFERING -> playerState.value = PlayerState.STATE_BUFFERING
            PlayerConstants.PlayerState.VIDEO_CUED -> playerState.value = PlayerState.STATE_READY
        }
    }
}
