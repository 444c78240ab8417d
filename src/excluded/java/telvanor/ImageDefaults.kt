package telvanor

import androidx.compose.runtime.Composable
import plugins.PluginHolder

// Empty default content for a plugin holder.
val imageComponentDefault: @Composable PluginHolder.() -> Unit = {}
