/*
 * Turns a ChannelTheme into Material colors plus an extended palette and supplies them to a
 * composable subtree. The theme's color string becomes the primary color, and every derived color
 * is animated, so a mode or color change fades rather than jumps. The hosting window is found from
 * a dialog or by walking context wrappers to the Activity. After each composition, the status and
 * navigation bar icons are set to match the mode.
 */
package theme

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color as AndroidColor
import android.view.Window

import androidx.compose.animation.animateColorAsState
import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat

import com.lanlarix.localsource.entity.preferences.Mode

import ui.theme.ExtendedColors
import ui.theme.ProvideExtendedColors
import ui.theme.defaultExtendedColors

/**
 * Fixed extended palette for dark mode; light mode uses the library defaults below.
 */
private val darkColors = ExtendedColors(
    storyBar = Color(0xFF282828),
    title = Color.White,
    icon = Color(0xFFA5D6A7),
    date = Color.Black,
    snackbar = Color(0xFFFFE082),
    snackbarBar = Color.Black,
    useDarkIcon = false
)
private val lightColors = defaultExtendedColors()

@Composable
fun ChannelThemeContent(
    channelTheme: ChannelTheme,
    content: @Composable () -> Unit
) {
    val darkTheme = channelTheme.mode == Mode.Dark
    // Keyed on the color string, so it is reparsed only when that string changes; parseColor
    // throws IllegalArgumentException for a string it cannot parse.
    val animatablePrimaryColor = remember(channelTheme.color) {
        mutableStateOf(Color(AndroidColor.parseColor(channelTheme.color)))
    }
    // Each recomposition with a new target starts an animation from the current value, so
    // switching channel color fades to it.
    val primaryColor = animateColorAsState(
        targetValue = animatablePrimaryColor.value
    )
    val accent1Color = animateColorAsState(
        targetValue = if (darkTheme) Color(0xFF121212) else Color.White
    )
    val accent3Color = animateColorAsState(
        targetValue = if (darkTheme) Color(0xFF121212) else Color.White
    )
    val accent4Color = animateColorAsState(
        targetValue = Color(
            if (darkTheme) {
                0xFFCF6679
            } else {
                0xFFB00020
            }
        )
    )
    val fixedSurfaceColor = animateColorAsState(
        targetValue = if (darkTheme) Color.White else Color.Black
    )
    val fixedOutlineColor = animateColorAsState(
        targetValue = if (darkTheme) Color.White else Color.Black
    )
    val revertOutlineColor = animateColorAsState(
        targetValue = if (darkTheme) Color.Black else Color.White
    )
    // All four primary-family slots share the channel color; the mode only changes background,
    // surface, error and the on-colors.
    val colors = Colors(
        primary = primaryColor.value,
        primaryVariant = primaryColor.value,
        secondary = primaryColor.value,
        secondaryVariant = primaryColor.value,
        background = accent1Color.value,
        surface = accent3Color.value,
        error = accent4Color.value,
        onPrimary = Color.White,
        onSecondary = Color.White,
        onBackground = fixedSurfaceColor.value,
        onSurface = fixedOutlineColor.value,
        onError = revertOutlineColor.value,
        isLight = !darkTheme
    )
    val extendedColors = if (darkTheme) darkColors else lightColors
    val views = LocalView.current
    // A dialog's content has its own window, so that window is preferred; if no Activity is
    // reachable this is null and bar styling is skipped.
    val window = (views.parent as? DialogWindowProvider)?.window ?: views.context.findWindow()
    val windowInsetsController = remember(views, window) {
        window?.let { WindowCompat.getInsetsController(it, views) }
    }
    // Runs after every successful composition; light mode requests light bars, which means dark
    // icons.
    SideEffect {
        windowInsetsController?.isAppearanceLightStatusBars = !darkTheme
        windowInsetsController?.isAppearanceLightNavigationBars = !darkTheme
    }
    ProvideExtendedColors(
        colors = colors,
        extendedColors = extendedColors,
        shape = shape,
        content = content
    )
}

// Walks up the context wrappers to the hosting activity's window.
private fun Context.findWindow(): Window? {
    var context = this
    while (true) {
        if (context is Activity) return context.window
        // A context that is not a wrapper cannot lead any further, so the search ends without a
        // window.
        if (context !is ContextWrapper) return null
        context = context.baseContext
    }
}
