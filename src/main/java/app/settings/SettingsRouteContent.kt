package app.settings

// Fades in, adding a further transition when the entry's route is the settings screen.
internal val SettingsRouteContent: o.p_2.() -> Any = {
    if ((c() as r6.f_2).B.H == "settings_screen") {
        // Only an exact match on "settings_screen" gets the combined transition.
        o.o0_2.c(null, 3).b(o.p_2.i(this))
    } else {
        o.o0_2.c(null, 3)
    }
}
