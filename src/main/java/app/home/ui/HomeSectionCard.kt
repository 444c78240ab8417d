/*
 * Renders a section as a single-line title over a lazily composed horizontal list whose cells come
 * from HomeItemCell.
 */
package app.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlarix.channel.data.dto.HomeItemDto
import com.lanlarix.channel.data.dto.HomeSectionDto

/**
 * One home section: its title above a horizontal row of item cells.
 */
@Composable
fun HomeSectionCard(
    modifier: Modifier = Modifier,
    homeSection: HomeSectionDto,
    onItemClick: (HomeItemDto) -> Unit
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // A null title shows as an empty line that still takes its 16 dp padding.
        Text(text = homeSection.title ?: "", modifier = Modifier.padding(16.dp), maxLines = 1, style = MaterialTheme.typography.h6)
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(start = 8.dp, end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Built from the section's items and the click callback each time the row content
            // runs, then called with the item scope and index for each visible position.
            val cell = HomeItemCell(homeSection.items, onItemClick)
            // An empty item list gives a row with no cells under the title.
            items(count = homeSection.items.size) { index -> cell(this, index) }
        }
    }
}
