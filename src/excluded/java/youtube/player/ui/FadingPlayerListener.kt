/*
 * Fades a view in and out as the player state changes. The state callback updates isPlaying and
 * isVideoReady, then either calls fadeTo or schedules hideRunnable on the view's handler. fadeTo
 * does nothing until isVideoReady is true. Each fade attaches a FadeAnimatorListener, which makes
 * the view VISIBLE when a fade to 1 starts and GONE when a fade to 0 ends.
 */
package youtube.player.ui

import android.animation.Animator
import android.view.View

class FadingPlayerListener(val view: View) : of.d_2 {
    var isVideoReady = false
    var isVisible = true
    var isPlaying = false
    var fadeDuration = 300L
    var hideDelay = 3000L
    /**
     * Fades the view out. It is posted hideDelay ms after the view is shown during playback, and
     * removed by any fade or state that should keep the view shown.
     */
    var hideRunnable = Runnable { fadeTo(0f) }

    /**
     * isPlaying is updated before the fade logic below because fadeTo reads it; ordinals outside 2
     * to 4 keep the previous value.
     */
    override fun c(youTubePlayer: nf.e_2, state: nf.d_2) {
        // Player states are matched by ordinal.
        isPlaying = when (state.ordinal) {
            2 -> false
            3 -> true
            4 -> false
            else -> isPlaying
        }

        when (state.ordinal) {
            0 -> fadeTo(1f)
            1, 5 -> {
                fadeTo(1f)
                // This is cleared only after the fade, so the show animation still runs; later
                // fades are ignored until a ready state sets it again.
                isVideoReady = false
            }

            2 -> fadeTo(1f)

            3, 4, 6 -> {
                isVideoReady = true
                // Only PLAYING schedules the auto-hide; the other ready states cancel a pending
                // one.
                if (state == nf.d_2.PLAYING) {
                    view.handler?.postDelayed(hideRunnable, hideDelay)
                } else {
                    view.handler?.removeCallbacks(hideRunnable)
                }
            }

            else -> {}

        }
    }

    fun fadeTo(alpha: Float) {
        if (isVideoReady) {
            isVisible = alpha != 0f
            if (alpha == 1f && isPlaying) {
                view.handler?.postDelayed(hideRunnable, hideDelay)
            } else {
                view.handler?.removeCallbacks(hideRunnable)
            }
            view.animate()
                .alpha(alpha)
                .setDuration(fadeDuration)
                .setListener(FadeAnimatorListener(alpha, this@FadingPlayerListener))
                .start()
        }
    }

    override fun a(youTubePlayer: nf.e_2, value: String) {
    }

    override fun b(youTubePlayer: nf.e_2, value: Float) {
    }

    override fun d(youTubePlayer: nf.e_2, value: nf.c_2) {
    }

    override fun e(youTubePlayer: nf.e_2, value: nf.b_2) {
    }

    override fun f(youTubePlayer: nf.e_2, value: Float) {
    }

    override fun g(youTubePlayer: nf.e_2, value: Float) {
    }

    override fun h(youTubePlayer: nf.e_2) {
    }

    override fun i(youTubePlayer: nf.e_2) {
    }

    override fun j(youTubePlayer: nf.e_2, value: nf.a_2) {
    }

    class FadeAnimatorListener(
        val alpha: Float,
        val listener: FadingPlayerListener,
    ) : Animator.AnimatorListener {

        override fun onAnimationEnd(animator: Animator) {
            // Set the view to GONE after the animation ends
            if (alpha == 0f) listener.view.visibility = View.GONE
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
            // Set the view to VISIBLE when the animation starts
            if (alpha == 1f) listener.view.visibility = View.VISIBLE
        }

    }
}
