/*
 * Holds a mutable Int count that starts at zero, with data-class equality.
 */
package app.counter

data class DeltaCounter(var count: Int = 0)
