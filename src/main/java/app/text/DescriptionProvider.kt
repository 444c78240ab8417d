/*
 * A contract for types that expose a description, which may be null.
 */
package app.text

interface DescriptionProvider {
  val description: String?
}
