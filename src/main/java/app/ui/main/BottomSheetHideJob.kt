package app.ui.main

import androidx.compose.material3.SheetState

/** Job that hides the bottom sheet */
private suspend fun bottomSheetHideJob(sheetState: SheetState) = sheetState.hide()
