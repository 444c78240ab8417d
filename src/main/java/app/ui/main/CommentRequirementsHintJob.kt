package app.ui.main

import androidx.compose.material3.SheetState

/** Job that shows the bottom sheet from the comment requirements hint */
suspend fun commentRequirementsHintJob(sheetState: SheetState) = sheetState.show()
