/*
 * Holds ready-made composable lambdas for the icon and label slots of four bottom bar tabs: home,
 * store, search and settings. Each label reads its string resource and upper-cases it at
 * composition time, and every icon comes from the rounded Material icon set.
 */
package app.home.nav

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanlarix.whitelabel.R

object BottomBarComposables {

    /**
     * It has no content description, so accessibility services skip this icon; the store icon is
     * treated the same way.
     */
    val homeIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.Home, contentDescription = null)
    }
    val homeLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.tab_home).uppercase())
    }

    val storeIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.ShoppingCart, contentDescription = null)
    }
    val storeLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.tab_store).uppercase())
    }

    /**
     * Unlike home and store, this icon carries a fixed, untranslated content description.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.Search, contentDescription = "Search")
    }
    val searchLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.tab_search).uppercase())
    }

    val settingsIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.Settings, contentDescription = "Settings")
    }
    val settingsLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.settings).uppercase())
    }
}
