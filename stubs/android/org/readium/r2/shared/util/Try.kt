// Stand-in for the Readium kotlin-toolkit, which the registry does not serve: only the members
// the app calls (app/readium, app/epub/reader, com.lanlarix.whitelabel.ui.readium), doing the work plainly.
package org.readium.r2.shared.util

/** A success value or a failure exception. */
class Try<out S, out F : Throwable> private constructor(private val value: S?, private val failure: F?) {
    val isSuccess: Boolean get() = failure == null
    val isFailure: Boolean get() = failure != null
    fun getOrNull(): S? = value
    fun exceptionOrNull(): F? = failure
    @Suppress("UNCHECKED_CAST")
    fun getOrThrow(): S = if (failure == null) value as S else throw failure

    companion object {
        fun <S> success(value: S): Try<S, Nothing> = Try(value, null)
        fun <F : Throwable> failure(failure: F): Try<Nothing, F> = Try(null, failure)
    }
}
