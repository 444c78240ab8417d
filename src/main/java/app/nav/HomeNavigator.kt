/*
 * Implements NavActions on top of a NavHostController by turning each call into a route string and
 * handing it to the controller. Most methods build a slash-separated route from their arguments
 * and send it through navigate, along with an optional NavRoute to pop back to and an inclusive
 * flag. navigateToHome and navigateToProductList instead clear back to the graph's start
 * destination and save state. handleDeepLink reuses currentRoute, the only state the class keeps.
 */
package app.nav

import android.os.Bundle
import android.util.Log
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class HomeNavigator(private val navHostController: NavHostController) : NavActions {

    /**
     * Starts as DashboardRoute; getCurrentRoute returns it and handleDeepLink navigates to its
     * route string.
     */
    private var currentRoute: NavRoute = NavRoute.DashboardRoute

    override fun navigateToAuth() {
        navigate(null, "auth", false)
    }

    override fun navigateToAcknowledgements() {
        navigate(null, "acknowledgements", false)
    }

    override fun navigateToSearchContent(
        title: NavRoute?,
        isLoading: Boolean,
        contentId: Long,
        contentType: String?,
        collectionId: Long?
    ) {
        // Arguments are placed by string template, so a null collectionId or contentType becomes
        // the text null: contentType "video", collectionId null and contentId 7 give
        // home_search_content_screen/video/null/7, which fills the three placeholders of
        // SearchContentRoute.pattern.
        val route = "home_search_content_screen/$contentType/$collectionId/$contentId"
        Log.e("TESTX", "gotocontents $route")
        navigate(title, route, isLoading)
    }

    override fun navigateToProductDetail(
        productId: Long,
        route: NavRoute?,
        merchantId: String?,
        policyUrl: Boolean
    ) {
        // policyUrl serves as the inclusive flag here: when route is given and policyUrl is true,
        // route's own entry is popped as well.
        navigate(route, "home_product_detail/$productId/$merchantId", policyUrl)
    }

    override fun navigateToContents(
        route: NavRoute?,
        inclusive: Boolean,
        contentId: Long,
        contentType: String,
        collectionId: Long?
    ) {
        navigate(route, "contents/$contentType/$collectionId/$contentId", inclusive)
    }

    override fun navigateToHome() {
        navHostController.navigate("home_contents") {
            // Pops every entry above the start destination and saves their state; launchSingleTop
            // with restoreState keeps a single home_contents on top and brings back any state
            // saved for it.
            popUpTo(navHostController.graph.startDestinationId, PopUpToSaveState)
            launchSingleTop = true
            restoreState = true
        }
    }

    override fun navigateToCollections(
        collectionId: Long,
        navRoute: NavRoute?,
        contentType: String,
        policyUrl: Boolean
    ) {
        navigate(navRoute, "collections/$contentType/$collectionId", policyUrl)
    }

    /**
     * Shared path for most calls: with route null no popUpTo is set and navRoute is simply pushed;
     * otherwise the entries above route.route are popped first, and route's own entry too when
     * inclusive is true. A NavRoute whose route is null throws on the !! inside NavigateWithPopUp.
     */
    fun navigate(
        route: NavRoute?,
        navRoute: String,
        inclusive: Boolean
    ) {
        navHostController.navigate(navRoute, NavigateWithPopUp(route, inclusive))
    }

    override fun navigateToContentProductList(
        route: NavRoute?,
        inclusive: Boolean,
        contentId: Long,
        contentType: String?,
        collectionId: Long,
        productIDs: List<Long>
    ) {
        // productIDs is inserted through List's toString, so listOf(3, 4) makes the last segment
        // [3, 4].
        val destination = "content_product_list/$contentType/$collectionId/$contentId/$productIDs"
        navigate(route, destination, inclusive)
    }

    override fun navigateToSearchCollection(
        collectionId: Long,
        navRoute: NavRoute?,
        contentType: String?,
        policyUrl: Boolean
    ) {
        val route = "home_search_collection_screen/$contentType/$collectionId"
        Log.e("TESTX", "gotocollections $route")

        navigate(navRoute, route, policyUrl)
    }

    override fun navigateToCategories(
        navRoute: NavRoute?,
        contentType: String,
        policyUrl: Boolean
    ) {
        navigate(navRoute, "categories/$contentType", policyUrl)
    }

    override fun navigateToCategory(
        route: NavRoute?,
        inclusive: Boolean,
        contentType: String?,
        categoryId: Long,
        categoryTitle: String?
    ) {
        navigate(route, "category/$contentType/$categoryId/$categoryTitle", inclusive)
    }

    override fun navigateToManageSubs() {
        navigate(null, "manage_subs", false)
    }

    override fun navigateToProductList() {
        navHostController.navigate(
            "home_product_list"
        ) {
            // Same clearing as navigateToHome, with PopUpToSaveStateAlt setting saveState.
            popUpTo(navHostController.graph.startDestinationId, PopUpToSaveStateAlt)
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Options without popUpTo: reaching a destination already on top reuses it, and any state
     * saved for it is restored.
     */
    private object SingleTopOptions : (NavOptionsBuilder) -> Unit {

        override fun invoke(builder: NavOptionsBuilder) {
            builder.launchSingleTop = true
            builder.restoreState = true
        }
    }

    override fun handleDeepLink() {
        // Goes up one entry, then back to the stored route with single-top options, so the route
        // stands once, on top of the entry below it.
        navHostController.navigateUp()

        // With currentRoute still at DashboardRoute, this navigates to dashboard.
        navHostController.navigate(currentRoute.route!!, SingleTopOptions)
    }

    override fun navigateToSettingsProfile() {
        navigate(null, "settings_profile", false)
    }

    override fun navigateToContentProductDetails(
        title: Long,
        contentType: String,
        collectionId: Long,
        isLoading: Long,
        content: String?,
        contentRoute: NavRoute?,
        forwardingLink: Boolean
    ) {
        // The route is filled from title, isLoading and content in that order, and forwardingLink
        // is the inclusive flag.
        navigate(
            contentRoute,
            "content_product_details/$contentType/$collectionId/$title/$isLoading/$content",
            forwardingLink
        )
    }

    override fun navigateToCommentProfile() {
        navigate(null, "comment_profile", false)
    }

    override fun navigateToMore() {
        navigate(null, "more", false)
    }

    override fun navigateUp() {
        navHostController.navigateUp()
    }

    override fun navigateToDeleteAccount() {
        navigate(null, "delete_account", false)
    }

    override fun navigateToHomeSearch() {
        navigate(null, "home_search_screen", false)
    }

    override fun getCurrentRoute(): NavRoute {
        return currentRoute
    }
}
