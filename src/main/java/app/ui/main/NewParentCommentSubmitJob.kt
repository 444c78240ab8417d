package app.ui.main

import androidx.compose.runtime.MutableState
import app.auth.AuthState
import com.lanlarix.localsource.entity.auth.User

/** Job that marks the parent comment state and takes the user from the auth state */
private fun newParentCommentSubmitJob(
    result: AuthState,
    fromParentComment: MutableState<Boolean>,
    user: MutableState<User?>,
) {
    // Set before the user is read so the caller knows the request came from a parent comment.
    fromParentComment.value = true
    // Any state other than logged in clears the user to null rather than keeping the previous one.
    user.value = (result as? AuthState.LoggedIn)?.user
}
