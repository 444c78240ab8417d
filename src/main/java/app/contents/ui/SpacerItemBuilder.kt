/*
 * A span function that ignores its scope and always makes the item two columns wide.
 */
package app.contents.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object SpacerItemBuilder : (LazyGridItemSpanScope) -> GridItemSpan {
  override fun invoke(p1: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(2)
}
