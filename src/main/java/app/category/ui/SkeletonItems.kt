/*
 * Supplies placeholder items for a loading lazy list: a full-width card, a text line and a 100dp
 * spacer. Each is exposed as a LazyItemScope lambda that forwards its scope to a nested object.
 */
package app.category.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SkeletonItems {
    val skeletonCardItem: @Composable LazyItemScope.() -> Unit =
        { SkeletonCardItem(this) }

    val skeletonTextItem: @Composable LazyItemScope.() -> Unit =
        { SkeletonTextItem(this) }

    val skeletonSpacerItem: @Composable LazyItemScope.() -> Unit =
        { SkeletonSpacerItem(this) }

    object SkeletonCardItem {
        @Composable
        operator fun invoke(scope: LazyItemScope) {
            // The scope is needed here because fillParentMaxWidth exists only inside
            // LazyItemScope, and 1f takes the list's full width.
            SkeletonCard(modifier = with(scope) { Modifier.fillParentMaxWidth(1f) })
        }
    }

    object SkeletonTextItem {
        @Composable
        operator fun invoke(scope: LazyItemScope) {
            SkeletonTextLine()
        }
    }

    object SkeletonSpacerItem {
        @Composable
        operator fun invoke(scope: LazyItemScope) {
            // Only a height is set, so the spacer reserves vertical space and has no width.
            Spacer(modifier = Modifier.height(100.dp))
        }
    }
}
