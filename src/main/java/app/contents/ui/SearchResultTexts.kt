package app.contents.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlarix.whitelabel.R
import theme.ChannelTheme

// Messages shown in the search grid in place of a section's results.

@Composable
fun NoItemsText(themeMode: State<ChannelTheme>) {
    SearchMessageText(stringResource(R.string.search_no_collections))
}

@Composable
fun TooManyResultsText(themeMode: State<ChannelTheme>) {
    SearchMessageText(stringResource(R.string.search_too_many_collections))
}

@Composable
fun NoContentsText(themeMode: State<ChannelTheme>) {
    SearchMessageText(stringResource(R.string.search_no_contents))
}

@Composable
fun TooManyContentsText(themeMode: State<ChannelTheme>) {
    SearchMessageText(stringResource(R.string.search_too_many_contents))
}

@Composable
private fun SearchMessageText(text: String) {
    Text(text = text, modifier = Modifier.fillMaxWidth().padding(12.dp), style = MaterialTheme.typography.body1)
}
