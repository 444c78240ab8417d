/*
 * Suspends until SheetState.show finishes animating the bottom sheet open.
 */
package app.ui.main

import androidx.compose.material3.SheetState

private suspend fun bottomSheetShowAltJob(sheetState: SheetState) = sheetState.show()
