package app.ui.main

import androidx.compose.material3.SheetState

/** Job that shows the bottom sheet */
private suspend fun bottomSheetShowJob(sheetState: SheetState) = sheetState.show()
