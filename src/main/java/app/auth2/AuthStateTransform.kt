/*
 * Chooses the AnimatedContent transform for AuthState changes: the incoming form slides
 * horizontally and fades in, the outgoing one slides the opposite way and fades out, and content
 * is not clipped while size animates.
 */
package app.auth2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

/**
 * Slide and fade transition between the sign-up and login screens; the slide direction
 * depends on the target state.
 */
object AuthStateTransform : (AnimatedContentTransitionScope<AuthState>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<AuthState>): ContentTransform {
        return with(scope) { (if (targetState == AuthState.SignUp) {
            // Going to SignUp with a 1080 px width, the new form starts at +1080 (right) and the
            // old one moves to -1080 (left).
            slideInHorizontally(initialOffsetX = IntIdentity) + fadeIn() togetherWith
                slideOutHorizontally(targetOffsetX = NegateIntValue) + fadeOut()
        } else {
            // Going to Login reverses this: the new form starts at -1080 and the old one exits to
            // +1080.
            slideInHorizontally(initialOffsetX = NegateIntValueExit) + fadeIn() togetherWith
                slideOutHorizontally(targetOffsetX = IntIdentityExit) + fadeOut()
        }) using SizeTransform(clip = false) }
    }
}
