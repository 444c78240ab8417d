package app.nav

import r6.f0_2
import r6.z_2
import tl.q_2

class NavigateWithPopUp(
    private val route: NavRoute?,
    private val inclusive: Boolean,
) : (z_2) -> Unit {

    override fun invoke(builder: z_2) {
        // A null route leaves the builder untouched, so navigation just pushes.
        if (route != null) {
            val popUpOptions = PopUpToInclusiveFlag(inclusive)
            val popUpRoute = route.route!!
            // A non-null NavRoute with a null route string fails on the !! before this check is
            // reached.
            require(!q_2.A0(popUpRoute)) { "Cannot pop up to an empty route" }
            // Pop up to the given route, then apply the inclusive flag
            builder.e = popUpRoute
            // The -1 id together with the route makes popping target the route string instead of a
            // numeric destination id.
            builder.d = -1
            builder.f = false
            val options = f0_2()
            popUpOptions.invoke(options)
            builder.f = options.a
            builder.g = options.b
        }
    }

}
