/*
 * Renders the recently played strip: a single-line title row above a horizontally scrolling row
 * with one card per item. Each card is sized by content type and shows a cover image loaded
 * asynchronously with Coil, the title and the last-played time. Tapping a card passes that item's
 * data to onItemClick. The caller's modifier applies only to the title row, not to the scrolling
 * list.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.lanlarix.channel.data.dto.ContentTypeDto
import com.lanlarix.channel.data.dto.RecentlyPlayedItemDataDto
import com.lanlarix.channel.data.dto.RecentlyPlayedItemDto
import com.lanlarix.whitelabel.R

@Composable
fun RecentlyPlayedSection(
    modifier: Modifier = Modifier,
    recentlyPlayedItems: List<RecentlyPlayedItemDto>,
    onItemClick: (RecentlyPlayedItemDataDto) -> Unit
) {

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "Recently Played", modifier = Modifier.padding(16.dp), maxLines = 1, style = MaterialTheme.typography.h6)
    }
    // Cards sit 4dp apart inside 8dp of padding at both ends of the row.
    LazyRow(
        modifier = Modifier.fillMaxWidth().testTag("recently_played_section_list_test_tag"),
        contentPadding = PaddingValues(start = 8.dp, end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // A null key means cards are keyed by list position.
        items(
            items = recentlyPlayedItems,
            key = null,
            contentType = {_ -> null}
        ) {
            // The widths give both kinds of cover the same height. Audio is 140dp wide at 1:1, so
            // 140dp tall. Video is 140 × 16 / 9 ≈ 248.89dp wide at 16:9, so also 140dp tall.
            // Changing one width without the other breaks the row's alignment.
            recentlyPlayedItem ->

            var isAudioContentType = recentlyPlayedItem.data.contentType == ContentTypeDto.AUDIO
            // Audio covers are square, video covers are 16:9 at the same height
            var venueCardWidth = if (isAudioContentType) {140.dp} else {248.88889f.dp}


            // The whole column, text included, is the tap target, and the item id string is the
            // test tag for finding a card in UI tests.
            Column(
                    modifier = Modifier
                    .width(venueCardWidth)
                    .clickable { onItemClick(recentlyPlayedItem.data) }
                    .testTag(recentlyPlayedItem.data.id.toString())
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // aspectRatio comes before padding, so the ratio is taken from the full card width
                // and the 4dp padding then insets the image inside that box.
                var imageModifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(if (isAudioContentType) 1f else 16f / 9f)
                    .padding(4.dp)
                // Coil shows the fallback when the request data is null, which happens when
                // coverImage or its imageUrl is null.
                var imagePainter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(recentlyPlayedItem.data.coverImage?.imageUrl)
                        .apply { crossfade(true) }
                        .build(),
                    fallback = painterResource(R.drawable.placeholder_cover_image)
                )

                // Crop fills the clipped box, and a null contentDescription makes accessibility
                // services skip the image.
                Image(
                    painter = imagePainter,
                    modifier = imageModifier.clip(RoundedCornerShape(4.dp)),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )

                Row(
                    modifier = Modifier.fillMaxWidth().padding(4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title has no maxLines, so long titles wrap and make that card taller
                    // than its neighbours.
                    Text(text = recentlyPlayedItem.data.title, style = MaterialTheme.typography.body2, modifier = Modifier.weight(1f))
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null lastPlayedAt yields an empty string, so the caption row is still laid
                    // out and keeps its space.
                    Text(text = recentlyPlayedItem.data.lastPlayedAt?.let { formatTimestamp(it.toLong()) } ?: "", style = MaterialTheme.typography.caption, modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
