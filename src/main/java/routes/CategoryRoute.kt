/*
 * Composable destination body for a single category. It gets its view model from Hilt, collects
 * the content type and title as state and the collections as lazy paging items, and renders the
 * category screen with them. A collection click goes through an action that holds the content-type
 * State, so it uses the value current at click time.
 */
package routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.paging.compose.collectAsLazyPagingItems
import com.lanlarix.whitelabel.ui.content.categories.CategoryViewModel
import app.nav.NavActions
import screens.CategoryScreen

class CategoryRoute(
    private val repository: NavActions,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        val viewModel: CategoryViewModel = hiltViewModel()

        val pageState = viewModel.contentType.collectAsState()
        val pageTitle = viewModel.title.collectAsState()
        val collectionFlow = viewModel.collections.collectAsLazyPagingItems()

        CategoryScreen(
            title = pageTitle.value,
            isExternalAccessEnabled = pageState.value,
            collectionsFlow = collectionFlow,
            onCollectionsClick = CollectionSelectActionAlt(pageState, repository),
        )
    }
}
