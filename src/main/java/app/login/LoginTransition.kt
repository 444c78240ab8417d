/*
 * Builds the animation that LoginScreen gives AnimatedContent for its swap between the form and
 * the spinner, keyed on the Boolean isLoading state. When loading starts, the spinner slides in
 * from the right while the form leaves to the left. When loading ends, the direction is reversed,
 * and both sides fade in both cases.
 */
package app.login

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with

internal typealias AnimatedScope = AnimatedContentTransitionScope<Boolean>

@OptIn(ExperimentalAnimationApi::class)
object LoginTransition : (AnimatedScope) -> ContentTransform {

    // For example, with a width of 360 px and targetState true, the incoming content starts at
    // +360 and the outgoing content ends at -360.
    override fun invoke(scope: AnimatedScope) = scope.run {
        val transform = if (targetState) {
            (slideInHorizontally { fullWidth -> fullWidth } + fadeIn()) with
                (slideOutHorizontally { fullWidth -> -fullWidth } + fadeOut())
        } else {
            (slideInHorizontally { fullWidth -> -fullWidth } + fadeIn()) with
                (slideOutHorizontally { fullWidth -> fullWidth } + fadeOut())
        }
        // clip = false lets content draw past the container's bounds while its size animates
        // between the spinner and form heights.
        transform using SizeTransform(clip = false)
    }
}
