/*
 * Suspends until SheetState.hide finishes animating the bottom sheet closed.
 */
package app.ui.main

import androidx.compose.material3.SheetState

private suspend fun bottomSheetHideAltJob(sheetState: SheetState) = sheetState.hide()
