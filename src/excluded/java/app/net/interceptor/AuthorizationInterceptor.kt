package app.net.interceptor

import app.text.TitleProvider
import lm.c0_2
import lm.h0_2
import lm.x_2
import okhttp3.internal.toImmutableMap
import ri.i0_2

/**
 * Adds the token, when there is one, as an authorization header.
 */
class AuthorizationInterceptor(
    val tokenSource: TitleProvider,
) : x_2 {

    override fun intercept(chain: x_2.a_2): h0_2 {
        val token = tokenSource.title
        // With no token the request goes on unchanged.
        val request = token?.let {
            // Rebuilds the request with the extra header
            with(chain.request()) {
                // An empty tag map gets a fresh map rather than a copy.
                val tags = if (e.isEmpty()) LinkedHashMap<Class<*>, Any>() else i0_2.t0(e)
                val headers = c.s()
                headers.a("Authorization", token)
                // A request without a url fails here with "url == null".
                checkNotNull(a) { "url == null" }
                c0_2(a, b, headers.d(), d, tags.toImmutableMap())
            }
        } ?: chain.request()
        return chain.proceed(request)
    }
}
