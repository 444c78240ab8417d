/*
 * Pairs a starting value with a target value of the same type.
 */
package app.model

public data class TargetState<T>(val initial: T, val target: T)
