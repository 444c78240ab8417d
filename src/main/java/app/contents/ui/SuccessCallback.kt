/*
 * Ignores the success message and reports true to the Boolean callback.
 */
package app.contents.ui

class SuccessCallback(
  private val callback: (Boolean) -> Unit,
) : (String) -> Unit {
  override fun invoke(p1: String) {
    callback.invoke(true)
  }
}
