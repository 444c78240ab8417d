package app.home.nav

import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import o.o0_2
import o.p_2

// NavHost enter transition, extended when coming from the settings screen
val SettingsEnterTransition: p_2.() -> EnterTransition = {
    val fromSettings = (a() as NavBackStackEntry).destination.route == "settings_screen"
    if (fromSettings) {
        // Coming from "settings_screen", the base enter is combined with the extra transition
        // built from this scope.
        o0_2.b() + p_2.h(this)
    } else {
        o0_2.b()
    }
}
