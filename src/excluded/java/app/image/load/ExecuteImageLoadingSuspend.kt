package app.image.load

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits every state of the flow that [block] returns.
 * */
suspend fun FlowCollector<ImageResult>.ExecuteImageLoadingSuspend(block: suspend () -> Flow<ImageResult>) {
    // Any failure from block or from the returned flow propagates to the collector; nothing is
    // caught here.
    emitAll(block())
}
