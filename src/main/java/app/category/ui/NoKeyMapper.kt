/*
 * A key mapper that returns null for every item it receives.
 */
package app.category.ui

object NoKeyMapper : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
