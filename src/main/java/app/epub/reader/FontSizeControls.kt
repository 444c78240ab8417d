/*
 * Lays out a decrement button, the size as a percentage and an increment button in one full-width
 * row.
 */
package app.epub.reader

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.math.roundToInt

/**
 * Smaller and larger steps of 0.1 around the shown size; tapping the size resets it to the default.
 */
@Composable
fun FontSizeControls(
    fontSize: Double,
    onChange: (size: Double) -> Unit,
    onReset: (size: Double) -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The handlers are rebuilt on each recomposition with the current size.
        IconButton(onClick = FontSizeDecrement(fontSize, onChange)) { RemoveIconComposable(fontSize) }
        // Rounding rather than truncating matters for binary fractions: 1.15 * 100 is
        // 114.99999999999999, which shows as 115% here but would read 114% with toInt.
        TextButton(onClick = SetDefaultFontSize(onReset)) { Text(text = "${(fontSize * 100).roundToInt()}%") }
        IconButton(onClick = FontSizeIncrement(fontSize, onChange), content = ReaderComposables.addIconLambda)
    }
}
