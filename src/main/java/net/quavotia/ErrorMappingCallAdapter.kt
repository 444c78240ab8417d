/*
 * Puts ErrorMappingCall beneath the next Retrofit adapter in the chain. That adapter still decides
 * the returned type and the response type.
 */
package net.quavotia

import app.errors.ErrorMapper
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class ErrorMappingCallAdapter(private val delegate: CallAdapter<Any, Call<*>>, private val errorMapper: ErrorMapper) : CallAdapter<Any, Call<*>> {
    override fun adapt(call: Call<Any>): Call<*> {
        return delegate.adapt(ErrorMappingCall(call, errorMapper))
    }

    override fun responseType(): Type {
        return delegate.responseType()
    }
}
