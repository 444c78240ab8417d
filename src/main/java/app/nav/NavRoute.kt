/*
 * Names the app's navigation routes as a sealed hierarchy whose route property holds either a
 * fixed route or an argument pattern. Fixed screens are objects. Each patterned screen is a class
 * whose private constructor blocks building it outside the class, so other code reads its
 * companion's pattern constant, where braces mark the arguments the navigator fills by position.
 */
package app.nav

/**
 * route is nullable, but NavigateWithPopUp and handleDeepLink force it with !!; every subclass
 * here passes a non-null string.
 */
sealed class NavRoute(val route: String?) {
    object DashboardRoute : NavRoute("dashboard")

    object HomeContentsRoute : NavRoute("home_contents")

    class SearchContentRoute private constructor() : NavRoute(pattern) {
        @Suppress("ConstPropertyName")
        companion object {
            // Matches navigateToSearchContent
            const val pattern = "home_search_content_screen/{content_type}/{collection_id}/{content_id}"
        }
    }

    class SearchCollectionRoute private constructor() : NavRoute(pattern) {
        @Suppress("ConstPropertyName")
        companion object {
            const val pattern = "home_search_collection_screen/{content_type}/{collection_id}"
        }
    }

    class CategoriesRoute private constructor() : NavRoute(pattern) {
        @Suppress("ConstPropertyName")
        companion object {
            const val pattern = "categories/{content_type}"
        }
    }

    class CategoryRoute private constructor() : NavRoute(pattern) {
        @Suppress("ConstPropertyName")
        companion object {
            const val pattern = "category/{content_type}/{category_id}/{category_title}"
        }
    }

    class CollectionsRoute private constructor() : NavRoute(pattern) {
        @Suppress("ConstPropertyName")
        companion object {
            // Matches navigateToCollections
            const val pattern = "collections/{content_type}/{collection_id}"
        }
    }

    class ContentsRoute private constructor() : NavRoute(pattern) {
        @Suppress("ConstPropertyName")
        companion object {
            // Matches navigateToContents
            const val pattern = "contents/{content_type}/{collection_id}/{content_id}"
        }
    }

    class ProductDetailRoute private constructor() : NavRoute(pattern) {
        @Suppress("ConstPropertyName")
        companion object {
            /**
             * merchant_id is filled from a nullable merchantId, which becomes the text null when
             * absent.
             */
            const val pattern = "home_product_detail/{product_id}/{merchant_id}"
        }
    }


    /**
     * The product_id segment receives the whole productIDs list in its toString form, such as [3,
     * 4].
     */
    class ContentProductListRoute private constructor() : NavRoute(pattern) {
        @Suppress("ConstPropertyName")
        companion object {
            // Matches navigateToContentProductList
            const val pattern =
                "content_product_list/{content_type}/{collection_id}/{content_id}/{product_id}"
        }
    }

    class ContentProductDetailsRoute private constructor() : NavRoute(pattern) {
        @Suppress("ConstPropertyName")
        companion object {
            /**
             * navigateToContentProductDetails fills these five placeholders, in order, from
             * contentType, collectionId, title, isLoading and content.
             */
            const val pattern =
                "content_product_details/{content_type}/{collection_id}/{content_id}/{product_id}/{merchant_id}"
        }
    }


}
