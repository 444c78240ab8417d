/*
 * Shows an image result on a transition target, fading it in or drawing it at once. The factory
 * picks the transition for each result. execute then packs the previous drawable, the new drawable
 * and the fade settings into one event, and passes it to the target's success or error callback.
 */
package app.transition

import app.animation.TransitionEvent
import app.request.ErrorResult
import coil.decode.DataSource
import coil.request.ImageResult
import coil.request.SuccessResult

public class CrossfadeTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
    private val durationMillis: Int,
    private val fadeStart: Boolean
) : Transition {

    init {
        // A zero or negative duration throws IllegalArgumentException here, so every crossfade
        // built directly has a positive length.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun execute() {
        // Exact intrinsic size is preferred unless a success reports its placeholder as cached, so
        // error results always prefer it.
        val transitionEvent = TransitionEvent(
            previouslyShownDrawable = target.drawable,
            result.drawable,
            dataSource = result.request.dataSource,
            durationMillis,
            preferExactIntrinsicSize = !(result is SuccessResult && result.isPlaceholderCached),
            fadeStart
        )
        when (result) {
            is SuccessResult -> target.onSuccess(transitionEvent)
            is ErrorResult -> target.onError(transitionEvent)
        }
    }

    class Factory(
        private val durationMillis: Int = 100,
        private val fadeStart: Boolean = false
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            return when {
                // Errors and any other result that is not a success are drawn at once, with no
                // fade.
                result !is SuccessResult -> ImmediateTransition(target, result)
                // A success served from the memory cache also skips the fade.
                result.dataSource == DataSource.MEMORY_CACHE -> ImmediateTransition(target, result)
                else -> CrossfadeTransition(target, result, durationMillis, fadeStart)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Factory &&
                    durationMillis == other.durationMillis &&
                    fadeStart == other.fadeStart
        }

        override fun hashCode(): Int {
            // Hashes the same two fields that equals compares, e.g. 100 and false give 31 × 100 +
            // 1237 = 4337.
            var result = durationMillis
            result = 31 * result + fadeStart.hashCode()
            return result
        }


    }

}
