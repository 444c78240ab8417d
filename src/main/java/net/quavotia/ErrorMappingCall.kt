/*
 * Wraps a Retrofit call so that asynchronous results arrive as typed exceptions. Non-2xx responses
 * become an exception chosen by status code and go to onFailure. Transport failures are either
 * passed on or wrapped in NetworkException. Only enqueue does this mapping; every other override
 * forwards straight to the wrapped call.
 */
package net.quavotia

import app.errors.ErrorMapper
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ErrorMappingCall(private val delegate: Call<Any>, private val errorMapper: ErrorMapper) : Call<Any> {
    override fun enqueue(callback: Callback<Any>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onFailure(call: Call<Any>, t: Throwable) {
                // I/O failures pass through unchanged; anything else is wrapped
                val exception = when (t) {
                    is SocketTimeoutException -> t
                    is UnknownHostException -> t
                    is IOException -> t
                    else -> NetworkException(cause = t)
                }
                callback.onFailure(call, exception)
            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                val exception = if (!response.isSuccessful) {
                    // Reads the whole error body and joins its lines with no separator, so a body
                    // of "a" then "b" becomes "ab". A missing body gives an empty string, and use
                    // closes the reader and its stream.
                    val errorBody = response.errorBody()
                        ?.byteStream()
                        ?.let { BufferedReader(InputStreamReader(it)) }
                        ?.use { reader -> reader.lineSequence().fold(StringBuilder("")) { acc, line -> acc.append(line) } }
                        ?.toString()
                        ?: ""
                    val code = response.code()
                    when {
                        code == 400 -> BadRequestException(errorBody)
                        code == 401 -> UnauthorizedException(errorBody)
                        code == 403 -> ForbiddenException(errorBody)
                        code == 404 -> NotFoundException(errorBody)
                        code == 409 -> ConflictException(errorBody)
                        // Any 5xx code, such as 503, maps to ServerException. Codes outside this
                        // list, such as 302 or 418, fall to the generic NetworkException, which
                        // does not carry the body.
                        code in 500..599 -> ServerException(errorBody)
                        else -> NetworkException("Unexpected error has occured")
                    }
                } else null
                // Exactly one callback method runs: onFailure with the mapped exception, or
                // onResponse with the untouched response when the code was successful.
                exception?.let { callback.onFailure(call, it) } ?: callback.onResponse(call, response)
            }
        })
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun clone(): Call<Any> {
        // Clones the inner call so the copy can be enqueued again with the same mapper.
        return ErrorMappingCall(delegate.clone(), errorMapper)
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun execute(): Response<Any> {
        return delegate.execute()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }
}
