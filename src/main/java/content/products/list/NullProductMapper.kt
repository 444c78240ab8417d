/*
 * Function object that accepts any value and always returns null.
 */
package content.products.list

object NullProductMapper : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
