/*
 * Holds a composable lambda that adds an ImagePlugin with corner 25 to the receiving
 * PluginHolder's plugins.
 */
package app.collection.ui

import androidx.compose.runtime.Composable
import app.image.plugin.ImagePlugin
import plugins.PluginHolder

object ImageComponentLambdas {
  val rememberImageComponentLambda: @Composable PluginHolder.() -> Unit = {
    plugins.add(
      ImagePlugin(
        corner = 25
      )
    )
  }
}
