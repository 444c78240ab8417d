/*
 * Collects route strings into named groups, mixing plain route names with NavRoute patterns. Each
 * list is built mutably and then copied by toList, so it is exposed only as a read-only List.
 * Pattern entries keep their braces, so they equal a registered pattern such as
 * contents/{content_type}/{collection_id}/{content_id}, not a filled route like
 * contents/video/2/5.
 */
package app.nav

object NavRouteGroups {

    val playerAuthRoutes = mutableListOf("music_player", "auth")
        .toList()

    val homeRoutes = mutableListOf("home_contents", "info", "more")
        .toList()


    /**
     * A route may sit in several groups: home_contents and more also appear in homeRoutes.
     */
    val contentRoutes = mutableListOf("home_contents")
        .apply {
            add(NavRoute.CategoriesRoute.pattern)
            add(NavRoute.CollectionsRoute.pattern)
            add(NavRoute.ContentsRoute.pattern)
            add(NavRoute.ContentProductListRoute.pattern)
            add(NavRoute.ContentProductDetailsRoute.pattern)
            add("comment_profile")
            add("more")
        }
        .toList()

    val productListRoutes = mutableListOf("home_product_list")
        .apply { add(NavRoute.ProductDetailRoute.pattern) }
        .toList()

    val searchRoutes = mutableListOf("home_search_screen")
        .apply {
            add(NavRoute.SearchCollectionRoute.pattern)
            add(NavRoute.SearchContentRoute.pattern)
        }.toList()


    val settingsRoutes = mutableListOf("settings_screen", "settings_profile", "manage_subs").toList()



    val homeTabRoutes = mutableListOf("home", "home_contents")
        .toList()

    val knownRoutes: List<String> = mutableListOf("auth","settings_screen","acknowledgements",
        "delete_account","manage_subs","settings_profile",NavRoute.ContentsRoute.pattern,
        "home_product_list",NavRoute.ProductDetailRoute.pattern, "content_product_list",
        NavRoute.ContentProductDetailsRoute.pattern,"comment_profile",
        "home_search_screen","more").toList()



}
