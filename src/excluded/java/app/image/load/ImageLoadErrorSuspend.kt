package app.image.load

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an error ImageResult when loading fails; the [cause] is not passed on.
 * */
suspend fun FlowCollector<ImageResult>.ImageLoadErrorSuspend(cause: Throwable) {
    // Both fields are null, so the error state carries neither the throwable nor any extra detail.
    emit(ImageResult.Error(null, null))
}
