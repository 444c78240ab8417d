/*
 * Static composition local that holds any value and is null unless provided.
 */
package telvanor

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val imageLocal: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }
