/*
 * Serves the stored auth token as a TitleProvider title. It is re-read from UserDao on each access
 * and is null when absent.
 */
package app.auth

import app.text.TitleProvider
import com.lanlarix.localsource.dao.auth.UserDao

class UserAuthTokenProvider(
    private val userDao: UserDao
) : TitleProvider {
    override val title: String?
        get() = userDao.getUserAuthToken()?.authToken
}
