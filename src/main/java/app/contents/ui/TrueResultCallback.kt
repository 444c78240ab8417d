/*
 * Adapts a Boolean callback into a String callback that discards the string and reports true.
 */
package app.contents.ui

internal fun TrueResultCallback(callback: (Boolean) -> Unit): (String) -> Unit {
    return { _ ->
        callback(true)
    }
}
