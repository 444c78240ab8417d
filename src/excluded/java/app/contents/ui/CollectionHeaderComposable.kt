/*
 * Draws a collection's header as a 90 dp banner with the collection image centred on a background
 * colour, followed by up to two lines of title and two lines of performers inside 8 dp padding.
 * The performer text colour comes from the theme mode held in settingsState.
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
import com.lanlarix.localsource.entity.preferences.Mode
import theme.ChannelTheme

@Composable
internal fun CollectionHeaderComposable(
    collection: Collection,
    settingsState: State<ChannelTheme>
) {
    // The image is kept in a local val so that the null check below can smart-cast it to non-null.
    val miniImage = collection.image
    Column(
        modifier = Modifier
    ) {
        // Fixed-height banner holding the collection image
        Box(
            modifier = Modifier.background(Colors.imageBackground).fillMaxWidth().height(90.dp),
            contentAlignment = Alignment.Center
        ) {
            // With no image the banner still keeps its 90 dp height and background, so the text
            // below stays in the same place.
            if (miniImage != null) {
                ImageLoaded(miniImage.url)
            }
        }
        Column(
            modifier = Modifier.padding(8.dp)
        ) {
            // A null title renders as empty text, and a longer title is cut after two lines with
            // an ellipsis.
            Text(
                text = collection.title ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyles.titleStyle
            )
            // Performers are joined with a bare ampersand, so ["A", "B"] shows as "A&B" and a null
            // list shows nothing. Reading settingsState.value here recomposes the text when the
            // mode changes: Dark gives Colors.light, and any other mode gives Colors.dark.
            Text(
                text = collection.performers?.joinToString("&") ?: "",
                color = if (settingsState.value.mode == Mode.Dark) Colors.light else Colors.dark,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyles.bodyStyle
            )
        }
    }
}
