/*
 * Draws a one-row summary of a ContentDto. The row has a 60dp cover image that Coil loads
 * asynchronously, then a column with the bold title, an HTML summary and a footer of release date
 * and duration. The cover URL is turned into an ImageRequest, and rememberAsyncImagePainter turns
 * that request into the painter the Image draws. Optional fields that are null leave their
 * elements out, and the rest of the layout stays as it is.
 */
package app.collection.ui

import app.home.ui.formatDate
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.lanlarix.channel.data.dto.ContentDto
import de.charlex.compose.HtmlText as SummaryText
import util.toImageUrl

@Composable
fun ContentDetail(
    content: ContentDto,
) {
    val coverImage = content.coverImage
    val request = ImageRequest.Builder(LocalContext.current)
        .data(coverImage?.url.toImageUrl())
        .build()
    val painter = rememberAsyncImagePainter(
        model = request
    )

    Row(
        modifier = Modifier.clipToBounds().fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painter,
            contentDescription = coverImage?.caption,
            modifier = Modifier
                .width(60.dp)
                .height(60.dp)
                .padding(2.dp)
        )

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                text = content.title,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The summary goes through the HTML text composable, capped at three lines with an
            // ellipsis, and is skipped entirely when plainTextSummary is null.
            content.plainTextSummary?.let {
                SummaryText(
                    text = it,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    flags = 63
                )
            }

            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {


                // The date is shown only when releaseDate is present; it is converted to Long
                // before formatDate is called.
                content.releaseDate?.let {
                    Text(
                        text = formatDate(it.toLong()),
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // The weighted spacer takes the free width between date and duration, so the
                // duration sits at the right edge even when no date is shown.
                Spacer(modifier = Modifier.weight(1f))
                content.duration?.let {
                    // Integer division drops leftover units, so 3725 gives 62 minutes and is shown
                    // as "1h 2m", while 59 gives 0 and is shown as "0m".
                    val minutes = it.toLong() / 60
                    val text = if (minutes < 60) {
                        "${minutes}m"
                    } else {
                        val hours = minutes / 60
                        val remainingMinutes = minutes % 60
                        "${hours}h ${remainingMinutes}m"
                    }
                    Text(
                        text = text,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
