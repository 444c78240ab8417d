package app.ui.main

import androidx.compose.material3.SheetState

/** Job that shows the bottom sheet from [MainContent] */
internal suspend fun mainContentLaunchJob(sheetState: SheetState) = sheetState.show()
