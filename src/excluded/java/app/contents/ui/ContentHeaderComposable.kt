/*
 * Draws a content item's header in the same layout as the collection header: a 90 dp banner
 * followed by two-line ellipsized texts inside 8 dp padding. The banner shows the parent
 * collection's image through ImageLoadedFallback, while the title and performers come from the
 * content itself.
 */
package app.contents.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanlarix.channel.data.dto.Collection
import com.lanlarix.channel.data.dto.Content
import com.lanlarix.localsource.entity.preferences.Mode
import theme.ChannelTheme

@Composable
internal fun ContentHeaderComposable(
    collection: Collection,
    content: Content,
    settingsState: State<ChannelTheme>
) {
    // The image is held in a local val so the null check can smart-cast it.
    val miniImage = collection.image
    Column(
        modifier = Modifier
    ) {
        // Fixed-height banner holding the collection image
        Box(
            modifier = Modifier.background(Colors.imageBackground).fillMaxWidth().height(90.dp),
            contentAlignment = Alignment.Center
        ) {
            // When the image is null the banner stays empty but keeps its height and background.
            if (miniImage != null) {
                ImageLoadedFallback(miniImage.url)
            }
        }
        Column(
            modifier = Modifier.padding(8.dp)
        ) {
            // A null content title renders as empty text.
            Text(
                text = content.title ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyles.titleStyle
            )
            // Performers ["A", "B"] render as "A&B" and a null list renders as nothing. Dark mode
            // switches the text to Colors.light, and every other mode uses Colors.dark.
            Text(
                text = content.performers?.joinToString("&") ?: "",
                color = if (settingsState.value.mode == Mode.Dark) Colors.light else Colors.dark,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyles.bodyStyle
            )
        }
    }
}
