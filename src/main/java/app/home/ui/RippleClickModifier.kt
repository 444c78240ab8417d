/*
 * Adds start and end padding equal to the navigation bar insets, which keeps content clear of a
 * side-placed navigation bar while the top and bottom edges stay unpadded.
 */
package app.home.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

public class RippleClickModifier {
  // Pads the start and end edges by the navigation bar insets.
  @Composable
  public operator fun invoke(modifier: Modifier): Modifier {
    // The padding values are remembered and follow inset changes.
    return modifier.padding(
      rememberInsetsPaddingValues(LocalWindowInsets.current.navigationBars, applyStart = true,
          applyTop = false, applyEnd = true, applyBottom = false)
    )
  }
}
