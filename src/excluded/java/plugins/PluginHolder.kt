/*
 * Holds the plugin list that the lifecycle helpers read; it is empty by default.
 */
package plugins

import app.image.plugins.Plugin

class PluginHolder(val mutablePlugins: List<Plugin> = mutableListOf()) : PluginContainer
