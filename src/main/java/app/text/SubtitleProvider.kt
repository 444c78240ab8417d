/*
 * A contract for types that expose a subtitle, which may be null.
 */
package app.text

interface SubtitleProvider {
  val subtitle: String?
}
