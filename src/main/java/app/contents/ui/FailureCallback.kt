/*
 * Ignores the failure message and reports false to the Boolean callback.
 */
package app.contents.ui

class FailureCallback(
  private val callback: (Boolean) -> Unit,
) : (String) -> Unit {
  override fun invoke(p1: String) {
    callback.invoke(false)
  }
}
