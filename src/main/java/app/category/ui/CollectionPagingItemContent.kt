/*
 * Draws one cell of a lazy grid of paged collections: it reads the item at the given index, loads
 * its cover asynchronously and shows it as a rounded, clickable card. The content type given at
 * construction sets the cover shape and the landscape height. Portrait stacks the cover over a
 * title routed through LineBreakOnChange, while landscape puts them side by side with a plain
 * title.
 */
package app.category.ui

import android.content.res.Configuration
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.lanlarix.channel.data.dto.CollectionDto
import com.lanlarix.localsource.entity.channel.ContentType
import com.lanlarix.whitelabel.R
import theme.lanlaRixColor
import util.toImageUrl

class CollectionPagingItemContent(
    private val items: LazyPagingItems<CollectionDto>,
    private val contentType: String,
    private val onItemClick: (CollectionDto) -> Unit,
) {
    
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        p1: LazyGridItemScope,
        index: Int,
    ) = with(p1) {
        // Indexing LazyPagingItems can start loading further pages and gives null for a
        // placeholder that is not loaded yet; each later use is null-safe, so such a cell shows an
        // empty title and ignores taps.
        val item = items[index]
        val localConf = LocalConfiguration.current
        
        // Audio collections use square covers, everything else 16:9.
        val (aspectRatio, contentHeight) = if (contentType == ContentType.AUDIO.name) {
            // In landscape the height is fixed and the width follows from it: 250dp at ratio 1
            // gives a 250dp square cover.
            1F to 250.dp
        } else {
            // 160dp at 1.7777778 gives a cover about 284dp wide in landscape; contentHeight is not
            // used in portrait.
            1.7777778f to 160.dp
        }
        
        
        // Built once and shared by both orientation branches; if the load fails, the placeholder
        // drawable is drawn instead.
        val painter = rememberAsyncImagePainter(
            model = ImageRequest
                .Builder(LocalContext.current)
                .data(item?.collectionImage?.url.toImageUrl())
                .apply(block = fun ImageRequest.Builder.() {
                    crossfade(true)
                })
                .build(),
            error = painterResource(R.drawable.placeholder_cover_image)
        )
        
        // Orientation is read from the composition's configuration, so a rotation recomposes the
        // cell with the other layout.
        if (localConf.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Clip comes before background so the fill gets the 10dp rounded corners; animateItem,
            // reached through the grid item scope, animates the cell as it appears, disappears or
            // moves.
            Column(
                modifier = Modifier
                    .clickable {
                        item?.let(onItemClick)
                    }
                    .animateItem()
                    .clip(RoundedCornerShape(10.dp))
                    .background(color = lanlaRixColor.primary)
                    .fillMaxWidth()
            ) {
                // The width fills the card and aspectRatio derives the height: a 320dp-wide cell
                // at 1.7777778 gives a 180dp-tall cover.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .aspectRatio(aspectRatio),
                    contentScale = ContentScale.Crop
                )
                
                // The title text, kept in state so the layout callback can rewrite it; remember is
                // keyed on the title, so it resets when the item at this slot changes.
                val titleText = remember(item?.title) { mutableStateOf(item?.title.orEmpty()) }
                
                // remember(titleText) builds a new layout callback only when a new state object is
                // made, which happens when the title changes, so the callback always works on the
                // state being shown.
                Text(
                    text = titleText.value,
                    style = MaterialTheme.typography.h3,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    maxLines = 2,
                    onTextLayout = remember(titleText) { LineBreakOnChange(titleText) }
                )
            }
        } else {
            Row(
                modifier = Modifier
                    .clickable {
                        item?.let(onItemClick)
                    }
                    .animateItem()
                    .clip(RoundedCornerShape(10.dp))
                    .background(color = lanlaRixColor.primary)
                    .fillMaxSize()
            ) {
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .height(contentHeight)
                        .aspectRatio(aspectRatio),
                    contentScale = ContentScale.Crop
                )
                
                // Unlike in portrait, the title is shown as it is, cut to two lines with an
                // ellipsis.
                Text(
                    text = item?.title.orEmpty(),
                    style = MaterialTheme.typography.h3,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(8.dp),
                    maxLines = 2,
                )
            }
        }
    }
}
