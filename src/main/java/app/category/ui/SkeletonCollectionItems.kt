/*
 * Provides placeholder grid items for a loading collection screen: a card that fills its cell, a
 * text line and a 40dp spacer. Each public lambda forwards its grid item scope to a nested object
 * that does the drawing.
 */
package app.category.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SkeletonCollectionItems {
    val collectionCardItem: @Composable LazyGridItemScope.() -> Unit =
        { SkeletonCollectionCard(this) }

    val collectionTitleItem: @Composable LazyGridItemScope.() -> Unit =
        { SkeletonCollectionTitle(this) }

    val collectionSpacerItem: @Composable LazyGridItemScope.() -> Unit =
        { SkeletonCollectionSpacer(this) }

    object SkeletonCollectionCard {
        @Composable
        operator fun invoke(scope: LazyGridItemScope) {
            // fillMaxSize makes the skeleton card take the full size of the grid cell, and the
            // scope parameter is not read.
            SkeletonCard(modifier = Modifier.fillMaxSize())
        }
    }

    object SkeletonCollectionTitle {
        @Composable
        operator fun invoke(scope: LazyGridItemScope) {
            SkeletonTextLine()
        }
    }

    object SkeletonCollectionSpacer {
        @Composable
        operator fun invoke(scope: LazyGridItemScope) {
            // Leaves a fixed 40dp vertical gap across the full cell width.
            Spacer(modifier = Modifier.fillMaxWidth().height(40.dp))
        }
    }
}
