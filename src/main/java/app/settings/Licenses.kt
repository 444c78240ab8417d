/*
 * Renders the license screen: Divider builds a full-screen Scaffold whose top bar and body come
 * from LicenseSingletons, and showAcknowledgement draws one clickable card per acknowledgement.
 * The card opens the acknowledgement's URL through the platform URI handler.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Draws one acknowledgement as a flat card with a bold title and two caption lines; tapping
 * anywhere on the card opens acknowledgement.url.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showAcknowledgement(acknowledgement: Acknowledgement) {
    // The handler is read during composition, because the onClick lambda cannot read composition
    // locals itself.
    val uriHandler = LocalUriHandler.current

    Card(
        onClick = { uriHandler.openUri(acknowledgement.url) },
        modifier = Modifier.padding(8.dp).fillMaxWidth().wrapContentHeight(),
        elevation = 0.dp,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(4.dp)
            ) {
                val mTitle: String = acknowledgement.title
                Text(
                    text = mTitle,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1
                )

                Text(
                    text = "Copyright © " + acknowledgement.copyright,
                    style = MaterialTheme.typography.caption
                )

                // The license name sits inside a fixed sentence, so a license of "MIT" shows
                // "Provided under MIT license".
                Text(
                    text = "Provided under " + acknowledgement.license + " license",
                    style = MaterialTheme.typography.caption
                )

            }
        })
}

/**
 * Despite its name, this fills the screen with a Scaffold that uses the theme background color.
 */
@Composable
fun Divider(
    modifier: Modifier = Modifier
) {
    val mColor: Color = MaterialTheme.colors.background
    // The 125 dp bottom padding keeps the scaffold's content clear of that much space at the
    // bottom.
    Scaffold(
        modifier = modifier.fillMaxSize().padding(bottom = 125.dp),
        topBar = LicenseSingletons.topBar,
        backgroundColor = mColor,
        content = LicenseSingletons.content
    )
}
