/*
 * Draws one card of a home list: a cover image loaded asynchronously behind a placeholder, then
 * the title and a formatted publish date. A tap anywhere on the card reports the item to the
 * callback. Audio items get a narrow square cover, and every other item gets a wide 16:9 cover.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.lanlarix.channel.data.dto.ContentTypeDto
import com.lanlarix.channel.data.dto.HomeItemDto
import com.lanlarix.whitelabel.R
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.clickable

public class HomeItemCell(
  private val items: List<HomeItemDto>,
  private val onItemClick: (HomeItemDto) -> Unit,
) {
  @Composable
  public operator fun invoke(scope: LazyItemScope, index: Int): Unit {
    // Throws if index is outside items, so the list and the index must come from the same data.
    val item = items[index]
    val isAudio = item.data.contentType == ContentTypeDto.AUDIO
    // Widths are chosen so both covers come out the same height. Audio is 140 wide at ratio 1,
    // giving 140 tall. Others are 248.88889 wide at 16:9, and 248.88889 × 9/16 ≈ 140, so the cards
    // line up.
    val width = when {
      isAudio -> 140.dp
      else -> 248.88889.dp
    }
    // The click sits on the whole column, so the image and both text rows share one touch target.
    val modifier = Modifier.width(width).clickable(onClick = { onItemClick(item) })
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      val imageSrc = resolveImageUrl(item.data.coverImage?.url)
      val context = LocalContext.current
      // Crossfade blends from the placeholder into the loaded image instead of swapping it
      // abruptly.
      val model = ImageRequest.Builder(context).data(imageSrc).crossfade(true).build()
      val placeholder = painterResource(R.drawable.placeholder_cover_image)
      val painter = rememberAsyncImagePainter(model, placeholder)
      val contentDescription = null
      // The aspect ratio is applied before padding and clipping, so the 4dp inset and rounded
      // corners fall inside the box that the ratio sized.
      val imageModifier = Modifier.fillMaxWidth().aspectRatio((if(isAudio) 1f else 1.7777778f)).padding(4.dp).clip(RoundedCornerShape(4.dp))
      val contentScale = ContentScale.Crop
      Image(painter, contentDescription, modifier = imageModifier, contentScale = contentScale)
      Row(modifier = Modifier.fillMaxWidth().padding(4.dp), horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically) {
        val text = item.data.title
        // Weight with fill gives the text all the width left in the row.
        Text(text, modifier = Modifier.weight(1f, fill=true), style = MaterialTheme.typography.body2)
      }
      Row(modifier = Modifier.fillMaxWidth().padding(4.dp), horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically) {
        val text = formatDate(item.data.publishDate)
        Text(text, modifier = Modifier.weight(1f, fill=true), style = MaterialTheme.typography.caption)
      }
    }
  }
}
