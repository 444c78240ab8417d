/*
 * Provides three composable LazyItemScope lambdas for an item body: a full-width ItemImage, an
 * ItemIcon, and an empty 50dp-high spacer.
 */
package app.collection.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.ItemIcon
import app.ui.compose.ItemImage

object ItemBodyLambdas {

  /**
   * fillParentMaxWidth(1f) sizes the image to the full width of the lazy list's parent, not just
   * the item's own content width.
   */
  val topLambda: @Composable LazyItemScope.() -> Unit = {
    ItemImage(Modifier.fillParentMaxWidth(1f))
  }
  val middleLambda: @Composable LazyItemScope.() -> Unit = {
    ItemIcon()
  }
  val bottomLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(50.dp))
  }
}
