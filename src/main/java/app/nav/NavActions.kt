/*
 * Declares the navigation calls that screens make, implemented by HomeNavigator. Calls that take a
 * NavRoute and a Boolean let the caller pop back to that route before pushing, either keeping that
 * entry or removing it. NavActionDefaults wraps three of these calls with null and false, so the
 * new screen is simply pushed.
 */
package app.nav

interface NavActions {
    /**
     * The graph the app's NavHost opens on: the dashboard.
     */
    val startDestination: NavRoute get() = NavRoute.DashboardRoute

    fun navigateToHome()
    fun navigateToMore()
    fun navigateUp()
    fun navigateToAuth()

    /**
     * route names the back stack entry to pop to before navigating; inclusive also pops that
     * entry.
     */
    fun navigateToContents(
        route: NavRoute?,
        inclusive: Boolean,
        contentId: Long,
        contentType: String,
        collectionId: Long?
    )

    fun navigateToSearchCollection(
        collectionId: Long,
        navRoute: NavRoute?,
        contentType: String?,
        policyUrl: Boolean,
    )

    fun navigateToCollections(
        collectionId: Long,
        navRoute: NavRoute?,
        contentType: String,
        policyUrl: Boolean,
    )

    fun navigateToContentProductList(
        route: NavRoute?,
        inclusive: Boolean,
        contentId: Long,
        contentType: String?,
        collectionId: Long,
        productIDs: List<Long>
    )

    fun navigateToSettingsProfile()
    fun navigateToCommentProfile()
    fun navigateToDeleteAccount()
    fun navigateToProductList()
    fun navigateToManageSubs()
    fun navigateToAcknowledgements()
    fun navigateToCategory(
        route: NavRoute?,
        inclusive: Boolean,
        contentType: String?,
        categoryId: Long,
        categoryTitle: String?
    )

    fun navigateToCategories(navRoute: NavRoute?, contentType: String, policyUrl: Boolean)

    fun navigateToHomeSearch()
    fun navigateToSearchContent(
        title: NavRoute?,
        isLoading: Boolean,
        contentId: Long,
        contentType: String?,
        collectionId: Long?
    )

    fun navigateToContentProductDetails(
        title: Long,
        contentType: String,
        collectionId: Long,
        isLoading: Long,
        content: String?,
        contentRoute: NavRoute?,
        forwardingLink: Boolean
    )

    /**
     * In HomeNavigator, policyUrl acts as the inclusive flag for route.
     */
    fun navigateToProductDetail(productId: Long, route: NavRoute?, merchantId: String?, policyUrl: Boolean)
    /**
     * In HomeNavigator, returns currentRoute, which handleDeepLink navigates back to after going
     * up one entry.
     */
    fun getCurrentRoute(): NavRoute
    fun handleDeepLink()

    /**
     * Shorthands that pass null for the pop-up route and false for inclusive, so nothing is
     * popped: navigateToContentsDefault(nav, 5, "video", 2) reaches contents/video/2/5 in
     * HomeNavigator.
     */
    object NavActionDefaults {
        fun navigateToCollectionsDefault(
            collectionId: Long,
            navActions: NavActions,
            contentType: String
        ) {
            navActions.navigateToCollections(collectionId, null, contentType, false)
        }

        fun navigateToContentsDefault(
            navActions: NavActions, contentId: Long,
            contentType: String, collectionId: Long?
        ) {
            navActions.navigateToContents(null, false, contentId, contentType, collectionId)
        }

        fun navigateToContentProductListDefault(
            navActions: NavActions,
            contentId: Long,
            contentType: String,
            collectionId: Long,
            productIDs: List<Long>
        ) {
            navActions.navigateToContentProductList(
                null, false,
                contentId, contentType, collectionId, productIDs
            )
        }
    }
}
