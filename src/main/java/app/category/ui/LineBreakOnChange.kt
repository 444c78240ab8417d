package app.category.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

// Appends a line break while the laid out text has fewer than two lines
internal class LineBreakOnChange(
    private val text: MutableState<String>
) : Function1<TextLayoutResult, Unit> {

    /**
     * Each call that sees fewer than two lines grows the text, which relays it and calls again
     * until it spans two lines, keeping cards the same height.
     */
    override fun invoke(it: TextLayoutResult) {
        if (it.lineCount < 2)
            text.value += "\n"
    }
}
