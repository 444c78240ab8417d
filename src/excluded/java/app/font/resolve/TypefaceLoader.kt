/*
 * Pairs an AsyncTypefaceCache with a coroutine scope for loading work. The scope's SupervisorJob
 * keeps one failing child from cancelling its siblings. Its handler ignores their uncaught
 * exceptions, so a failure is simply dropped.
 */
package app.font.resolve

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class TypefaceLoader(asyncTypefaceCache: AsyncTypefaceCache) {
    val cache: AsyncTypefaceCache = asyncTypefaceCache
    var scope: CoroutineScope

    init {
        val context: CoroutineContext = EmptyCoroutineContext
        val combinedContext = exceptionHandler + context
        // context[Job] is null for an empty context, so the SupervisorJob has no parent and the
        // scope lives until it is cancelled directly.
        scope = CoroutineScope(combinedContext.plus(SupervisorJob(context[Job])))
    }

    private class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // Uncaught exceptions are ignored.
        override fun handleException(context: CoroutineContext, exception: Throwable) {}
    }

    companion object {
        /**
         * One shared handler instance, combined into every loader's scope context.
         */
        val exceptionHandler: CoroutineExceptionHandler = ErrorHandler()
    }
}
