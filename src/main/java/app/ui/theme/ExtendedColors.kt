package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import ui.theme.ExtendedColors
import ui.theme.LocalExtendedColors

/** The channel theme's extended colours (ui.theme) for the player screens. */
@Composable
@ReadOnlyComposable
fun extendedColors(): ExtendedColors = LocalExtendedColors.current
