/*
 * Navigates the given NavController to the "settings_screen" route when invoked.
 */
package app.home.nav

import androidx.navigation.NavController

class NavigateToSettingsAction(
    val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("settings_screen")
    }
}
