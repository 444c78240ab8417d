/*
 * Builds navigation-destination content that draws ComposeTopBar with the given modifier and
 * ignores the back stack entry.
 */
package app.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

fun TopBarWrapper(modifier: Modifier): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
  ComposeTopBar(modifier = modifier)
}
