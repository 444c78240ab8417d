package app.net.interceptor

import app.text.DescriptionProvider
import lm.c0_2
import lm.x_2
import okhttp3.internal.toImmutableMap
import ri.i0_2

/**
 * Attach a User-Agent to the request.
 */
class UserAgentInterceptor(
    val userAgentSource: DescriptionProvider,
) : x_2 {

    override fun intercept(chain: x_2.a_2) = with(chain.request()) {
        // An empty tag map gets a fresh map rather than a copy.
        val tags = if (e.isEmpty()) LinkedHashMap<Class<*>, Any>() else i0_2.t0(e)
        val headers = c.s()
        val userAgent = userAgentSource.description
        // The description must not be null, or this throws before the request is sent.
        headers.g("User-Agent", userAgent!!)
        checkNotNull(a) { "url == null" }
        // Only the headers change; the other request fields are carried over.
        val request = c0_2(a, b, headers.d(), d, tags.toImmutableMap())
        chain.proceed(request)
    }
}
