/*
 * Adapts a loader into a suspend function that ignores its scope and only calls load.
 */
package app.font.resolve

import kotlinx.coroutines.CoroutineScope

class FontResolveLambda(
    val source: FontListLoader
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        source.load()
    }
}
