/*
 * Registers the home_product_list destination on a navigation graph with a fade in and a fade out.
 * Each time the destination is drawn, a new ProductListRouteContent is built from the shared
 * navigator.
 */
package billing

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.nav.NavActions

class HomeProductListNavGraph(
    private val navigator: NavActions
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(graphBuilder: NavGraphBuilder) {
        graphBuilder.composable(
            "home_product_list",
            enterTransition = EmptyRouteContent,
            exitTransition = AlternateRouteContent
        ) { backStackEntry ->
            ProductListRouteContent(navigator)(this, backStackEntry)
        }
    }
}
