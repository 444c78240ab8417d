package app.net.interceptor

import app.text.DescriptionProvider
import okhttp3.Interceptor

/**
 * Attach a User-Agent to the request.
 */
class UserAgentInterceptor(
    val userAgentSource: DescriptionProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain) = with(chain.request()) {
        val userAgent = userAgentSource.description
        // The description must not be null, or this throws before the request is sent.
        // Only the headers change; the other request fields are carried over.
        val request = newBuilder().header("User-Agent", userAgent!!).build()
        chain.proceed(request)
    }
}
