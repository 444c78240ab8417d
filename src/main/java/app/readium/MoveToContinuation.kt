/*
 * Renames source to destination on invoke, throwing IOException when renameTo fails.
 */
package app.readium

import java.io.File
import java.io.IOException

class MoveToContinuation(val source: File, val destination: File) : () -> Unit {
    override fun invoke() {
        if (!source.renameTo(destination)) throw IOException()
    }
}
