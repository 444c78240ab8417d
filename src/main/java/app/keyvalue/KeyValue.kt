/*
 * Exposes a string key paired with a value of any type.
 */
package app.keyvalue

interface KeyValue {
    fun getKey(): String

    fun getValue(): Any
}
