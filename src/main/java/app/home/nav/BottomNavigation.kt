/*
 * Builds the app's bottom navigation bar in Compose and shows or hides it with a slide animation
 * depending on login state. NavigationHost watches the NavController's back stack to find the
 * current route, then passes that route down to NavigationItems. NavigationItems marks each tab as
 * selected when the route belongs to that tab's NavRouteGroups set, and wires each tab's click to
 * a handler built from the router or the NavController. The four tab composables differ only in
 * icon and label, and all of them draw inside the Surface and Row that BottomNavigationBar
 * provides.
 */
package app.home.nav

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.nav.NavActions
import app.nav.NavRouteGroups

/*
 * Default bottom bar height constant.
 */
val NavBarHeight = 56.dp

/*
 * Bottom Navigation Bar
 */
@Composable
fun BottomNavigationBar(
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(containerColor),
    elevation: Dp = BottomNavigationDefaults.Elevation,
    content: @Composable RowScope.() -> Unit
) {
    // The Surface paints the container color and elevation, and provides contentColor as
    // LocalContentColor to everything inside it, which the tabs' default unselected color reads.
    androidx.compose.material.Surface(
        modifier = modifier,
        color = containerColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        // navigationBarsPadding is applied before height, so the 56dp height belongs to the inner
        // content and the inset is added on top: with a 24dp system inset, the bar is 80dp tall.
        // selectableGroup groups the tabs as one selectable set for accessibility.
        androidx.compose.foundation.layout.Row(
            Modifier.fillMaxWidth()
                .composed { navigationBarsPadding() }
                .height(NavBarHeight)
                .selectableGroup(),
            horizontalArrangement = Arrangement.SpaceBetween,
            content = content
        )
    }
}

/*
 * Navigation Items
 */
@Composable
fun NavigationItems(
    currentRoute: String,
    navController: NavController,
    router: NavActions,
    hasGoogleProductsState: State<Boolean>,
    modifier: Modifier = Modifier,
) {
    // contentColorFor returns the matching on-color only when the blended color equals a theme
    // color. Otherwise it returns LocalContentColor.current.
    BottomNavigationBar(
        modifier = modifier,
        containerColor = MaterialTheme.colors.surface,
        // content color is derived from a translucent onSurface laid over the surface
        contentColor = contentColorFor(
            MaterialTheme.colors.onSurface.copy(alpha = 0.8f).compositeOver(MaterialTheme.colors.surface)
        ),
        elevation = BottomNavigationDefaults.Elevation
    ) {
        // Each tab's selection is a membership test of the current route in its route group. A
        // route listed in no group, such as the "auth" fallback unless a group includes it, leaves
        // every tab unselected.
        val homeSelected = NavRouteGroups.homeRoutes.contains(currentRoute)
        // Tabs appear left to right in the order they are emitted here, so the Home tab always
        // comes first.
        HomeNavigationItem(
            selected = homeSelected,
            onClick = ContentSelectAction(currentRoute, router)
        )

        // Reading the state's value during composition subscribes this scope to it. When the value
        // flips, the bar recomposes and the Products tab is added or removed, which shifts the
        // tabs after it.
        if (hasGoogleProductsState.value) {
            val googleProductsSelected =
                NavRouteGroups.productListRoutes.contains(currentRoute)
            // Built only when the flag above is true, so its click handler exists only while the
            // tab is shown.
            ProductsNavigationItem(
                selected = googleProductsSelected,
                onClick = ProductClickAction(currentRoute, router)
            )
        }

        // Same route-group membership test as for Home, against the search routes.
        val searchSelected =
            NavRouteGroups.searchRoutes.contains(currentRoute)
        // The click handler is built from the router alone and does not receive the current route.
        SearchNavigationItem(
            selected = searchSelected,
            onClick = RetryAction(router)
        )

        // Same membership test, against the settings routes.
        val settingsSelected =
            NavRouteGroups.settingsRoutes.contains(currentRoute)
        // This tab's handler takes the NavController rather than the router, unlike the other
        // three.
        SettingsNavigationItem(
            selected = settingsSelected,
            onClick = NavigateToSettingsAction(navController)
        )
    }
}

/**
 * Renders the Home tab as a Material BottomNavigationItem. The remembered interactionSource is
 * kept per call site across recompositions. The unselected color is the surrounding content color
 * at medium alpha, while the selected color is the theme's primary color.
 */
@Composable
fun RowScope.HomeNavigationItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean = true,
    alwaysShowLabel: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    selectedContentColor: Color = MaterialTheme.colors.primary,
    unselectedContentColor: Color = LocalContentColor.current.copy(alpha = ContentAlpha.medium)
) {
    // contentDescription is null, so accessibility services rely on the "Home" label text.
    BottomNavigationItem(
        selected = selected,
        onClick = onClick,
        icon = { Icon(Icons.Filled.Home, contentDescription = null) },
        modifier = modifier,
        enabled = enabled,
        label = { Text("Home") },
        alwaysShowLabel = alwaysShowLabel,
        interactionSource = interactionSource,
        selectedContentColor = selectedContentColor,
        unselectedContentColor = unselectedContentColor
    )
}

/**
 * Renders the Products tab with a cart icon. Its parameters and defaults match the Home tab.
 */
@Composable
fun RowScope.ProductsNavigationItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean = true,
    alwaysShowLabel: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    selectedContentColor: Color = MaterialTheme.colors.primary,
    unselectedContentColor: Color = LocalContentColor.current.copy(alpha = ContentAlpha.medium)
) {
    // The "Products" label doubles as the tab's accessible name because the icon has no
    // description.
    BottomNavigationItem(
        selected = selected,
        onClick = onClick,
        icon = { Icon(Icons.Filled.ShoppingCart, contentDescription = null) },
        modifier = modifier,
        enabled = enabled,
        label = { Text("Products") },
        alwaysShowLabel = alwaysShowLabel,
        interactionSource = interactionSource,
        selectedContentColor = selectedContentColor,
        unselectedContentColor = unselectedContentColor
    )
}

/**
 * Renders the Search tab. Its parameters and defaults match the other tabs.
 */
@Composable
fun RowScope.SearchNavigationItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean = true,
    alwaysShowLabel: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    selectedContentColor: Color = MaterialTheme.colors.primary,
    unselectedContentColor: Color = LocalContentColor.current.copy(alpha = ContentAlpha.medium)
) {
    // The "Search" label supplies the accessible name, since the icon's description is null.
    BottomNavigationItem(
        selected = selected,
        onClick = onClick,
        icon = { Icon(Icons.Filled.Search, contentDescription = null) },
        modifier = modifier,
        enabled = enabled,
        label = { Text("Search") },
        alwaysShowLabel = alwaysShowLabel,
        interactionSource = interactionSource,
        selectedContentColor = selectedContentColor,
        unselectedContentColor = unselectedContentColor
    )
}

/**
 * Renders the Settings tab, which comes last in the row.
 */
@Composable
fun RowScope.SettingsNavigationItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean = true,
    alwaysShowLabel: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    selectedContentColor: Color = MaterialTheme.colors.primary,
    unselectedContentColor: Color = LocalContentColor.current.copy(alpha = ContentAlpha.medium)
) {
    // The "Settings" label supplies the accessible name, since the icon's description is null.
    BottomNavigationItem(
        selected = selected,
        onClick = onClick,
        icon = { Icon(Icons.Filled.Settings, contentDescription = null) },
        modifier = modifier,
        enabled = enabled,
        label = { Text("Settings") },
        alwaysShowLabel = alwaysShowLabel,
        interactionSource = interactionSource,
        selectedContentColor = selectedContentColor,
        unselectedContentColor = unselectedContentColor
    )
}

/*
 * Navigation Host
 */
@Composable
fun NavigationHost(
    modifier: Modifier = Modifier,
    navController: NavController,
    router: NavActions,
    isLoggedOut: Boolean,
    hasGoogleProductsState: State<Boolean>,
) {

    // The returned State updates on every navigation, so reading its value makes this composable
    // recompose with the new route.
    val backStackEntry = navController.currentBackStackEntryAsState()
    // Falls back to "auth" when there is no back stack entry yet or its destination has no route.
    val currentRoute = backStackEntry.value?.destination?.route ?: "auth"
    // Both lambdas receive the content's full height, so the bar slides in from just below its
    // final position and out the same distance. For example, an 80dp bar starts 80dp down. The bar
    // is hidden whenever isLoggedOut is true.
    AnimatedVisibility(
        visible = !isLoggedOut,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it })
    ) {
        // The gradient runs from transparent at the top to black at the bottom, and the 20dp top
        // padding leaves a band of it visible above the bar.
        Column(
            modifier = Modifier
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
                .padding(top = 20.dp)
        ) {
            // The caller's modifier goes to the bar itself, not to the animated Column or its
            // gradient.
            NavigationItems(
                currentRoute = currentRoute,
                navController = navController,
                router = router,
                hasGoogleProductsState = hasGoogleProductsState,
                modifier = modifier
            )
        }
    }
}
