package app.nav

import android.os.Bundle
import android.util.Log
import r6.h_2
import r6.p_2
import r6.q_2
import r6.t_2
import r6.w_2
import r6.z_2

/**
 * Every public navigate call funnels through the same controller, so a route string built here has
 * to match a NavRoute pattern segment for segment or the destination will not resolve.
 */
class HomeNavigator(private val navHostController: w_2) : NavActions {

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
        // A null contentType or collectionId is interpolated as the text "null" and still fills
        // its segment.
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
        // Pops to the graph's start destination with state saved, then launches single top and
        // restores state, so returning home keeps the tab's earlier screens.
        navHostController.k("home_contents") { builder ->
            builder.a(navHostController.h().K, PopUpToSaveState)
            builder.b = true
            builder.c = true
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

    fun navigate(
        route: NavRoute?,
        navRoute: String,
        inclusive: Boolean
    ) {
        navHostController.k(navRoute, NavigateWithPopUp(route, inclusive))
    }

    override fun navigateToContentProductList(
        route: NavRoute?,
        inclusive: Boolean,
        contentId: Long,
        contentType: String?,
        collectionId: Long,
        productIDs: List<Long>
    ) {
        // The list is interpolated with its toString form, e.g. listOf(3, 7) becomes "[3, 7]",
        // which fills the single product_id segment.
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
        navHostController.k(
            "home_product_list"
        ) { builder ->
            builder.a(navHostController.h().K, PopUpToSaveStateAlt)
            builder.b = true
            builder.c = true
        }
    }

    /**
     * Sets the same two builder flags as the home and product-list lambdas, without any pop-up.
     */
    private object SingleTopOptions : (z_2) -> Unit {

        override fun invoke(builder: z_2) {
            builder.b = true
            builder.c = true
        }
    }

    override fun handleDeepLink() {
        // A back stack of one entry means this screen was opened directly, so Up has to rebuild
        // the parent task from the intent rather than just pop.
        if (navHostController.g() == 1) {
            val activityIntent = navHostController.b?.intent
            val bundle: Bundle? = activityIntent?.extras
            val deepLink = bundle?.getIntArray(
                "android-support-nav:controller:deepLinkIds"
            )
            // With no deep-link id array in the extras, the walk below climbs parent graphs until
            // it finds one whose start destination is not the current node, and relaunches from
            // there.
            if (deepLink == null) {
                // Navigate to the first destination in the graph
                // if no deep link is given
                val currentDestination = navHostController.f()!!
                var startId = currentDestination.G
                var parent = currentDestination.B
                while (parent != null) {
                    if (parent.K != startId) {
                        val args = Bundle()
                        val activity = navHostController.b
                        if (activity != null && activity.intent != null) {
                            // The intent data and its matching deep-link arguments are only
                            // forwarded when the intent carries a data URI; otherwise args stays
                            // empty.
                            if (navHostController.b!!.intent.data != null) {
                                args.putParcelable(
                                    "android-support-nav:controller:deepLinkIntent",
                                    navHostController.b!!.intent
                                )
                                val matchingDeepLink =
                                    navHostController.c_4!!.v(q_2(navHostController.b!!.intent))
                                if (matchingDeepLink != null) {
                                    val destArgs = matchingDeepLink.s.i(
                                        matchingDeepLink.B
                                    )
                                    args.putAll(destArgs)
                                }
                            }
                        }
                        val b = p_2(navHostController)
                        val id = parent.G
                        // The builder's destination list is cleared so the rebuilt task holds
                        // exactly one entry, the parent found above.
                        b.d.clear()
                        b.d.add(p_2.a_2(id, null))
                        if (b.c != null) {
                            b.c()
                        }
                        b.b.putExtra("android-support-nav:controller:deepLinkExtras", args)
                        // The task is started first and the current activity finished afterwards,
                        // so the user never sees an empty task.
                        b.a().o()
                        navHostController.b?.finish()
                        // Only the first qualifying parent is used; without the break a deeper
                        // ancestor would launch a second task.
                        break
                    }
                    startId = parent.G
                    parent = parent.B
                }
            } else if (navHostController.f) {
                val intent = navHostController.b!!.intent
                val extras = intent.extras!!
                val deepLinks = extras.getIntArray(
                    "android-support-nav:controller:deepLinkIds"
                )!!.toMutableList()
                val args = extras.getParcelableArrayList<Bundle>(
                    "android-support-nav:controller:deepLinkArgs"
                )
                var startIndex = (ri.t_2.s0(deepLinks) as Number).toInt()
                if (args != null) {
                    ri.t_2.s0(args)
                }
                // An empty id list skips the rebuild entirely and falls through to the final
                // navigate call.
                if (deepLinks.isNotEmpty()) {
                    val node = h_2.d(navHostController.h(), startIndex)
                    if (node is t_2) {
                        startIndex = t_2.a_2.a(node).G
                    }
                    val currentNode = navHostController.f()
                    val matchingDeepLink = currentNode != null && startIndex == currentNode.G
                    // The task is rebuilt only when the resolved start id equals the current
                    // node's id; any other case leaves the stack untouched.
                    if (matchingDeepLink) {
                        // Build the NavDeepLink from the Intent
                        val b = p_2(navHostController)
                        val deepLinkBundle = Bundle()
                        deepLinkBundle.putParcelable(
                            "android-support-nav:controller:deepLinkIntent", intent
                        )
                        val deepLinkExtras = extras.getBundle(
                            "android-support-nav:controller:deepLinkExtras"
                        )
                        if (deepLinkExtras != null) {
                            deepLinkBundle.putAll(deepLinkExtras)
                        }
                        b.b.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkBundle)
                        // Each deep-link id is added with its argument bundle at the same index; a
                        // null args list gives every entry null arguments.
                        deepLinks.forEachIndexed { index, deepLinkId ->
                            val arguments = if (args != null) args[index] else null
                            b.d.add(p_2.a_2(deepLinkId, arguments))
                            if (b.c != null) {
                                b.c()
                            }
                        }
                        b.a().o()
                        navHostController.b?.finish()
                    }
                }
            }
        } else {
            // With more than one entry on the stack, a plain navigate-up is enough.
            navHostController.n()
        }

        // This always runs after the branches above, re-navigating to the stored route with
        // single-top options so a duplicate copy is not pushed.
        navHostController.k(currentRoute.route, SingleTopOptions)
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
        // title and isLoading fill the content_id and product_id segments, and content fills
        // merchant_id, in that order.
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
        navHostController.n()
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
