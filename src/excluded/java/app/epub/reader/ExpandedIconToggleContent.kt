package app.epub.reader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ExpandedIconToggleContent(expandedState: MutableState<Boolean>) {
    // The shown icon follows the current expanded flag.
    if (expandedState.value) {
        c0.c_2.a()
    } else {
        c0.d_2.a()
    }
}
