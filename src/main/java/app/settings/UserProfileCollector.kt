package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.lanlarix.localsource.entity.auth.User
import com.lanlarix.whitelabel.ui.settings.ProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.nav.NavActions
import java.util.Date

// Reloads the user each time profileData changes
@Composable
fun UserProfileCollector(
    viewModel: ProfileViewModel,
    logoutNavigation: () -> Unit,
    router: NavActions,
    user: MutableState<User?>,
    profileData: MutableState<Date>
) {
    // Keyed on the Date, so each new value cancels the previous effect and starts another load.
    LaunchedEffect(profileData.value) {
        // The load runs in the effect's scope on the IO dispatcher, so leaving composition
        // cancels it.
        launch(Dispatchers.IO) {
            viewModel.getUser(LogoutNavigation(logoutNavigation, router), UserUpdateHandler(user))
        }
    }
}
