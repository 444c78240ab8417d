package app.epub.reader

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The font weight choices: regular (0.0, the book's own weight), bold (1.3) and black (2.3); the
 * chosen one is highlighted.
 */
@Composable
fun FontControls(
    fontWeight: Double,
    onChange: (weight: Double) -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        TextButton(onClick = { onChange(0.0) }) { RegularWeightButton(fontWeight) }
        TextButton(onClick = SetBoldWeight(onChange)) { BoldWeightButton(fontWeight) }
        TextButton(onClick = SetBlackValue(onChange)) { BlackWeightButton(fontWeight) }
    }
}
