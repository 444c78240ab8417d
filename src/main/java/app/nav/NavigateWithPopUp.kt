package app.nav

import androidx.navigation.NavOptionsBuilder

class NavigateWithPopUp(
    private val route: NavRoute?,
    private val inclusive: Boolean,
) : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        // A null route leaves the builder untouched, so navigation just pushes.
        if (route != null) {
            val popUpOptions = PopUpToInclusiveFlag(inclusive)
            val popUpRoute = route.route!!
            // A non-null NavRoute with a null route string fails on the !! before this check is
            // reached.
            require(!popUpRoute.isBlank()) { "Cannot pop up to an empty route" }
            // Pop up to the given route, then apply the inclusive flag
            builder.popUpTo(popUpRoute, popUpOptions)
        }
    }

}
