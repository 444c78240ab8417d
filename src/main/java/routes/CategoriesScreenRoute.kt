/*
 * Composable destination body for the category list. It obtains its view model through Hilt,
 * collects the content type as state and the categories as lazy paging items, and hands both to
 * the list screen. The collected State object itself, not its value, is given to the two click
 * actions, so they read the latest page type when a click happens.
 */
package routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.paging.compose.collectAsLazyPagingItems
import com.lanlarix.whitelabel.ui.content.categories.CategoriesViewModel
import app.nav.NavActions
import app.category.ui.CategoryListScreen

class CategoriesScreenRoute(
    private val navHost: Modifier,
    private val repository: NavActions,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        val viewModel: CategoriesViewModel = hiltViewModel()

        val pageState = viewModel.contentType.collectAsState()
        val categoriesFlow = viewModel.categories.collectAsLazyPagingItems()

        CategoryListScreen(
            modifier = navHost,
            title = pageState.value,
            categories = categoriesFlow,
            onItemClick = CollectionSelectAction(pageState, repository),
            onSeeAllClick = CategoryClickAction(pageState, repository),
        )
    }
}
