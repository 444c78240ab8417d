package app.home.nav

import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import o.o0_2
import o.p_2

/**
 * Leaving for "settings_screen", the base exit is combined with the extra transition; otherwise
 * only the base exit runs.
 */
val SettingsExitTransition: p_2.() -> ExitTransition = {
    val toSettings = (c() as NavBackStackEntry).destination.route == "settings_screen"
    if (toSettings) {
        o0_2.c() + p_2.i(this)
    } else {
        o0_2.c()
    }
}
