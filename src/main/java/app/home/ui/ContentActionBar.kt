/*
 * Shows a tappable bar that slides up from below and fades in when visible turns true, and slides
 * down and fades out when it turns false. Inside a 54dp-high surface it draws the icon that
 * ContentTypeIcon picks for the navigation's content type.
 */
package app.home.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.lanlarix.localsource.entity.channel.ContentNavigation
import ui.theme.getExtendedColors

/**
 * The default contentColor is worked out from containerColor, so a caller who passes only a
 * container color still gets a matching content color. The opt-in is needed for the clickable
 * Surface overload that takes onClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun ContentActionBar(
  visible: Boolean,
  onClick: () -> Unit,
  contentNavigation: ContentNavigation,
  modifier: Modifier = Modifier.round(5.dp),
  shape: Shape = RectangleShape,
  containerColor: Color = getExtendedColors().actionBarColor,
  contentColor: Color = contentColorFor(containerColor),
): Unit = AnimatedVisibility(visible, enter = slideInVertically(initialOffsetY = NumberToIntLambda) + fadeIn(),
    exit = slideOutVertically(targetOffsetY = NumberToIntLambdaSecond) + fadeOut()) {
  // A new ContentTypeIcon is built on each recomposition and called at once to emit its icon.
  Surface(onClick, modifier.height(54.dp), shape = shape, color = containerColor,
      contentColor = contentColor) { ContentTypeIcon(contentNavigation = contentNavigation)() }
}
