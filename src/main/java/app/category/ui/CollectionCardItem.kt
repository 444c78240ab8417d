/*
 * Renders one collection card in a lazy row: a 140dp-wide clickable column that holds a cropped
 * cover image above a title of up to two lines. The card reads its collection by index from the
 * shared list, so the index must lie within that list's bounds.
 */
package app.category.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.lanlarix.channel.data.dto.CollectionDto
import com.lanlarix.localsource.entity.channel.ContentType
import com.lanlarix.whitelabel.R

class CollectionCardItem(
    val categoryName: String,
    val collections: List<CollectionDto>,
    val onCollectionClick: (CollectionDto) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val collection: CollectionDto = collections[index]
        // The image is square only when categoryName equals the AUDIO constant's name, the string
        // "AUDIO". Any other name, including one that differs only in case, gets 16:9.
        val imageAspectRatio =
            if (categoryName == ContentType.AUDIO.name) {
                1f
            } else {
                16f / 9f
            }

        // A missing image URL or title falls back to an empty string instead of null.
        val imageUrl = collection.collectionImage?.url ?: ""
        val title = collection.title ?: ""

        // Taps go through CollectionClickAction, which hands this card's collection to
        // onCollectionClick.
        Column(
            modifier = Modifier
                .width(140.dp)
                .clickable(onClick = CollectionClickAction(collection, onCollectionClick)),
        ) {
            // The request crossfades the loaded image in over the placeholder drawable.
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true)
                .build()
            // Height follows width through aspectRatio. At 140dp wide, a 16:9 card is about
            // 78.75dp tall and a square one is 140dp. Padding is applied after the ratio, so the
            // 4dp inset and the rounded clip fall inside that box.
            Image(
                painter = rememberAsyncImagePainter(
                    model = imageRequest,
                    placeholder = painterResource(R.drawable.placeholder_cover_image),
                ),
                contentDescription = "collection image for ${collection.title}",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(imageAspectRatio)
                    .padding(4.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the title take the row's remaining width, and longer titles are
                // cut with an ellipsis after two lines.
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.caption.copy(
                        color = contentColorFor(MaterialTheme.colors.background),
                    ),
                )
            }
        }
    }
}
