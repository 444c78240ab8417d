/*
 * Draws a result's drawable on the target at once, with no animation: a success goes to onSuccess
 * and an error to onError.
 */
package app.transition

import app.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * An [Transition] that immediately draws the new [Drawable].
 */
class ImmediateTransition(
    private val target: TransitionTarget,
    private val result: ImageResult
) : Transition {

    override fun execute() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    /**
     * Do not access directly. Use [Transition.Factory.DEFAULT] instead.
     */
    internal class Factory : Transition.Factory {

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            return ImmediateTransition(target, result)
        }

        /**
         * Every instance of this stateless factory counts as equal, so the hash is taken from the
         * class to stay consistent with that.
         */
        override fun equals(other: Any?) = other is Factory

        override fun hashCode() = Factory::class.java.hashCode()
    }
}
