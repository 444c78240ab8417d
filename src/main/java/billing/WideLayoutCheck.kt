/*
 * Records whether laid-out text is wide, meaning its measured width is at least 150 pixels. For
 * example, a width of 149 stores false.
 */
package billing

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class WideLayoutCheck(
    private val wideState: MutableState<Boolean>
) : Function1<TextLayoutResult, Unit> {
    override fun invoke(layoutResult: TextLayoutResult) {
        wideState.value = layoutResult.size.width >= 150
    }
}
