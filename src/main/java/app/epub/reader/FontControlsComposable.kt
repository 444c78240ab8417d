package app.epub.reader

import androidx.compose.runtime.Composable

/**
 * A composable function that receives two parameters whose
 * purpose is to pass them to an implemented version of [FontControls]
 * @param fontWeight a fractional number that represents the text font weight
 * @param onChange the implemented lambda function for this instance of FontControls
 */
@Composable
fun FontControlsComposable(
    fontWeight: Double,
    onChange: (weight: Double) -> Unit
) {
    // Passes the values by name, so their order in FontControls does not matter here.
    FontControls(
        fontWeight = fontWeight,
        onChange = onChange,
    )
}
