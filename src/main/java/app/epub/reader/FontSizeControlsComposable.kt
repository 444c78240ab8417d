package app.epub.reader

import androidx.compose.runtime.Composable

/**
 * A composable function that receives three parameters whose
 * purpose is to pass them to an implemented version of [FontSizeControls]
 */
@Composable
fun FontSizeControlsComposable(
    fontSize: Double,
    onChange: (size: Double) -> Unit,
    onReset: (size: Double) -> Unit,
) {
    // Forwards arguments unchanged in the same order, so onChange and onReset must match
    // FontSizeControls' parameter order.
    FontSizeControls(
        fontSize,
        onChange,
        onReset,
    )
}
