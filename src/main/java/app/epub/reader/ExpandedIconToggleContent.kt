/*
 * Trailing icon for a dropdown field that shows an up arrow while expandedState is true and a down
 * arrow while it is false; reading the state here makes the icon recompose when the menu opens or
 * closes.
 */
package app.epub.reader

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ExpandedIconToggleContent(expandedState: MutableState<Boolean>) {
    if (expandedState.value) {
        Icon(Icons.Filled.ArrowDropUp, null)
    } else {
        Icon(Icons.Filled.ArrowDropDown, null)
    }
}
