package app.ui.main

import androidx.compose.runtime.MutableState
import app.auth.AuthState
import com.lanlarix.localsource.entity.auth.User
import kotlin.jvm.internal.Ref

/** Job that takes the user from the auth state for a new child comment */
private fun newChildCommentLoadJob(
    result: AuthState,
    user: Ref.ObjectRef<MutableState<User?>>,
) {
    // Writes through the shared reference so the caller sees the new user; not logged in yields
    // null.
    user.element.value = (result as? AuthState.LoggedIn)?.user
}
