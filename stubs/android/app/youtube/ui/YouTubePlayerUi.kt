// Stand-in for the player controls of android-youtube-player's custom-ui module
// (com.pierfrancescosoffritti.androidyoutubeplayer:custom-ui), which the registry does not serve.
// Only what LanlarixYouTubeListener calls is here: a bar of plain Android views over the player
// (previous, rewind, play/pause, forward, next, current time, menu, full screen) and its menu.
package app.youtube.ui

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.menu.MenuPopup
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

internal class YouTubePlayerUi(view: YouTubePlayerView, private val player: YouTubePlayer) {

    /** Receives the previous/next clicks. */
    interface Listener {
        fun onPreviousClicked()
        fun onNextClicked()
    }

    var playerUiController: Listener? = null

    private val context = view.context
    private var playing = false

    val menu = MenuPopup(context)

    private fun button(icon: Int, visible: Boolean = true) = ImageButton(context).apply {
        setImageResource(icon)
        setBackgroundColor(0)
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    private val previousButton = button(android.R.drawable.ic_media_previous).apply {
        setOnClickListener { playerUiController?.onPreviousClicked() }
    }
    val rewindButton = button(android.R.drawable.ic_media_rew, false)
    private val playPauseButton = button(android.R.drawable.ic_media_play).apply {
        setOnClickListener { if (playing) player.pause() else player.play() }
    }
    val forwardButton = button(android.R.drawable.ic_media_ff, false)
    private val nextButton = button(android.R.drawable.ic_media_next).apply {
        setOnClickListener { playerUiController?.onNextClicked() }
    }
    val currentTimeView = TextView(context).apply {
        text = "0:00"
        visibility = View.GONE
    }
    val menuButton = button(android.R.drawable.ic_menu_more, false).apply {
        setOnClickListener { showMenu(it) }
    }
    val fullScreenButton = button(android.R.drawable.ic_menu_zoom, false).apply {
        setOnClickListener { player.toggleFullscreen() }
    }

    var showRewindButton = false
        set(value) {
            field = value
            rewindButton.visibility = if (value) View.VISIBLE else View.GONE
        }
    var showForwardButton = false
        set(value) {
            field = value
            forwardButton.visibility = if (value) View.VISIBLE else View.GONE
        }

    val rootView: View = FrameLayout(context).apply {
        addView(
            LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                listOf(
                    previousButton, rewindButton, playPauseButton, forwardButton, nextButton,
                    currentTimeView, menuButton, fullScreenButton
                ).forEach { addView(it) }
            },
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
        )
    }

    init {
        player.addListener(object : AbstractYouTubePlayerListener() {
            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                playing = state == PlayerConstants.PlayerState.PLAYING
                playPauseButton.setImageResource(
                    if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
                )
            }

            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                val seconds = second.toInt()
                currentTimeView.text = "%d:%02d".format(seconds / 60, seconds % 60)
            }
        })
    }

    /** Shows the menu's items in a popup under [anchor]; a click runs the item's listener. */
    private fun showMenu(anchor: View) {
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            menu.items.forEach { item ->
                addView(TextView(context).apply {
                    text = item.text
                    item.icon?.let { setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
                    setOnClickListener(item.onClickListener)
                })
            }
        }
        menu.popup = PopupWindow(
            list,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true
        ).apply { showAsDropDown(anchor) }
    }
}
