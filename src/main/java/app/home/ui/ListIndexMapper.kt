/*
 * Applies mapper to the item at a given index of items.
 */
package app.home.ui

public class ListIndexMapper(
  private val items: List<Any?>,
  private val mapper: (Any?) -> Any?,
) : (Int) -> Any? {
  public override fun invoke(idx: Int): Any? = mapper(items[idx])
}
