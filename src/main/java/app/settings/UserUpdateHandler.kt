/*
 * Callable that writes each user passed to it into the shared Compose state.
 */
package app.settings

import androidx.compose.runtime.MutableState
import com.lanlarix.localsource.entity.auth.User

class UserUpdateHandler(
    private val user: MutableState<User?>
) : (User) -> Unit {
    override fun invoke(it: User) {
        user.value = it
    }
}
