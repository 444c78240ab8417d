package app.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Listens for taps in [scope] and ignores them.
 */
internal suspend fun NavGraphEffect(
    scope: PointerInputScope
) : Unit = scope.detectTapGestures(
    onTap = ElapsedTimeSelector,
)
