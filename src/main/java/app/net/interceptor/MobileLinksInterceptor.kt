/*
 * Rewrites the body of any response whose request URL contains "mobile-links", turning each ":null
 * value into an empty string; other responses pass through unchanged.
 */
package app.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MobileLinksInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.request.url.toString().contains("mobile-links")) {
            // The body can be read only once, so after reading it a new body built from the text
            // must replace it, keeping the old content type.
            val safeBody = response.body?.string()!!.replace("\":null", "\":\"\"")
            val builder = response.newBuilder()
            builder.body(safeBody.toResponseBody(response.body?.contentType()))
            return builder.build()
        } else {
            return response
        }
    }
}
