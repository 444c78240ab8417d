/*
 * Converts any Number to Int with toInt, so 2.7 becomes 2.
 */
package app.register

object IntValueFunction : (Number) -> Int {
    override fun invoke(value: Number) = value.toInt()
}
