/*
 * Saves an updated user locally after copying the stored auth token onto it, or an empty string if
 * there is none, then runs the optional callback.
 */
package app.auth

import com.lanlarix.localsource.entity.auth.User

class UpdateUserSaveCoroutine(
    private val user: User,
    private val repository: AuthRepositoryImpl,
    private val onComplete: ((User) -> Unit)?
) {
    suspend operator fun invoke() {
        val token = repository.userDao.getUserAuthToken()?.authToken ?: ""
        user.authToken = token
        repository.userDao.insert(user)
        onComplete?.invoke(user)
    }
}
