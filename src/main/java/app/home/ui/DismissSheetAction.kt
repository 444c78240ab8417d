/*
 * Hides the sheet by setting the shared visibility state to false.
 */
package app.home.ui

import androidx.compose.runtime.MutableState

class DismissSheetAction(private val sheetVisible: MutableState<Boolean>) {
        operator fun invoke() { sheetVisible.value = false }
}
