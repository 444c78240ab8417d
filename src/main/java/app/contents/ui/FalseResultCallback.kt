/*
 * Adapts a Boolean callback into a String callback that discards the string and reports false.
 */
package app.contents.ui

internal fun FalseResultCallback(callback: (Boolean) -> Unit): (String) -> Unit {
    return { _ ->
        callback(false)
    }
}
