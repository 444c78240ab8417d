package app.net.interceptor

import app.text.TitleProvider
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Fills the token into each empty "Authorization=&" parameter
 * of the response body when the request url contains the
 * streaming route.
 */
class StreamingAuthInterceptor(
    val tokenSource: TitleProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.request.url.toString().contains("v1/user/streaming/")) {
            // For example, "a=1&Authorization=&b=2" becomes "a=1&Authorization=<title>&b=2".
            val safeBody = response.body?.string()!!.replace(
                "Authorization=&",
                "Authorization=${tokenSource.title}&",
            )
            val builder = response.newBuilder()
            // The body was read in full above, so it is rebuilt with the original content type.
            builder.body(safeBody.toResponseBody(response.body?.contentType()))
            return builder.build()
        } else {
            return response
        }
    }
}
