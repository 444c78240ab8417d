/*
 * Loads the current user through the contents view model's auth repository and sends the app to
 * the auth screen on failure. On success it stores the user in the shared userState and then
 * starts the mobile links collection.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.nav.NavActions
import com.lanlarix.localsource.entity.auth.User
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel
import com.lanlarix.whitelabel.ui.home.MoreViewModel
import kotlinx.coroutines.launch

class MoreScreenLaunchJob(
    private val contentsViewModel:ContentsViewModel,
    private val router:NavActions,
    private val userState: MutableState<User>,
    private val moreViewModel: MoreViewModel
){
    suspend operator fun invoke(){
        contentsViewModel.authRepository.fetchUser(
            errorCallback = { router.navigateToAuth() },
            successCallback = { u ->
                userState.value = u
                moreViewModel.viewModelScope.launch {
                    FetchMobileLinksJob(moreViewModel).invoke()
                }
            }
        )
    }
}
