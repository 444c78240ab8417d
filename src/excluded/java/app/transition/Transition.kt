package app.transition

import coil.request.ImageResult

/**
 * A transition defines how an image is shown on a target.
 */
interface Transition {

    /**
     * Transition the result [Drawable] onto [TransitionTarget].
     */
    fun execute()

    interface Factory {

        /**
         * Create a new [Transition] for the [TransitionTarget] and [ImageResult].
         *
         * Note: This method should always return a new [Transition].
         */
        fun create(target: TransitionTarget, request: ImageResult): Transition

        // DEFAULT is one shared instance, but its create still builds a fresh ImmediateTransition
        // on each call.
        companion object {

            /** The default [Factory] instance. Always returns [ImmediateTransition]. */
            val DEFAULT: Factory = ImmediateTransition.Factory()
        }
    }
}
