/*
 * Wraps a no-argument lambda in a named function type that runs it on invoke.
 */
package app.contents.ui

class ActionCallback(private val action: () -> Unit) : () -> Unit {
  override fun invoke() {
    action()
  }
}
