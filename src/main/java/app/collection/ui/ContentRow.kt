/*
 * Renders one list entry for a content item: a numbered title fills the row, and a trailing icon
 * hands the item's type, id and the given parent id to the navigation callback when tapped. It
 * holds no state, so each recomposition redraws it from its arguments alone.
 */
package app.collection.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanlarix.channel.data.dto.ContentDto

@Composable
fun ContentRow(
    content: ContentDto,
    parentId: Long?,
    index: Int,
    onRouteToContents: (
        contentType: String,
        contentId: Long,
        parentId: Long?
    ) -> Unit
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A weight of 1f gives this group all the width the icon group leaves, which keeps the
        // icon pinned at the right edge.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "${index + 1}",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = content.title,
                style = MaterialTheme.typography.caption
            )
        }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Filled.MoreHoriz,
                contentDescription = "",
                modifier = Modifier.clickable {
                    // The type becomes a String for the callback; a null parentId is passed on
                    // unchanged.
                    onRouteToContents(content.contentType.toString(), content.id, parentId)
                }
            )
            // These two spacers together leave 24dp after the icon.
            Spacer(modifier = Modifier.width(8.dp))
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}
