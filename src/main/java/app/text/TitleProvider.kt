/*
 * A contract for types that expose a title, which may be null.
 */
package app.text

interface TitleProvider {
  val title: String?
}
