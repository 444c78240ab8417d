/*
 * Adds error mapping to Retrofit, but only for return types of the form Call<T>. Any other type
 * gets null, so Retrofit tries the remaining factories.
 */
package net.quavotia

import app.errors.ErrorMapper
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ErrorMappingCallAdapterFactory(private val errorMapper: ErrorMapper) : CallAdapter.Factory() {
    override fun get(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        if (getRawType(type) != Call::class.java) {
            return null
        }
        if (type !is ParameterizedType) {
            return null
        }
        if (type.actualTypeArguments.size != 1) {
            return null
        }
        // Asks Retrofit for the adapter that comes after this factory, so this factory does not
        // pick itself again, and wraps that adapter.
        val delegate = retrofit.nextCallAdapter(this, type, annotations) as CallAdapter<Any, Call<*>>
        return ErrorMappingCallAdapter(delegate, errorMapper)
    }
}
