package app.net.interceptor

import app.text.TitleProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the token, when there is one, as an authorization header.
 */
class AuthorizationInterceptor(
    val tokenSource: TitleProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tokenSource.title
        // With no token the request goes on unchanged.
        val request = token?.let {
            // Rebuilds the request with the extra header
            chain.request().newBuilder().addHeader("Authorization", token).build()
        } ?: chain.request()
        return chain.proceed(request)
    }
}
