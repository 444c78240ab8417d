/*
 * Composable extensions that run plugin lifecycle hooks by capability. Each one casts the
 * container to PluginHolder, keeps only the plugins that implement the matching Plugin interface,
 * and calls that hook in list order. A container that is not a PluginHolder gives an empty list,
 * so no hook runs.
 */
package plugins

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.image.load.ImageOptions
import app.image.plugins.Plugin

object PluginLifecycle {

    @Composable
    fun PluginContainer.startPlugins(
        modifier: Modifier,
        imageOptions: ImageOptions,
        throwable: Throwable?,
    ) {
        // The safe cast plus orEmpty turns other containers into a no-op. A plugin that implements
        // several interfaces is reached by each matching helper.
        val startables = (this as? PluginHolder)
            ?.mutablePlugins.orEmpty()
            .filterIsInstance<Plugin.Startable>()

        startables.forEach {
            it.start()
        }
    }

    @Composable
    fun PluginContainer.stopPlugins(
        modifier: Modifier,
        imageOptions: ImageOptions,
    ) {
        val stoppable = (this as? PluginHolder)
            ?.mutablePlugins.orEmpty()
            .filterIsInstance<Plugin.Stoppable>()

        stoppable.forEach {
            it.stop()
        }
    }

    @Composable
    fun PluginContainer.resumePlugins(
        modifier: Modifier,
        context: Any?,
        imageOptions: ImageOptions,
        painter: Painter?,
    ) {
        (this as? PluginHolder)?.mutablePlugins.orEmpty()
            .filterIsInstance<Plugin.Resumable>()
            .forEach { it.resume() }
    }

}
