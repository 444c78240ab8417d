package app.net.interceptor

import app.text.TitleProvider
import lm.h0_2
import lm.i0_2
import lm.x_2
import tl.q_2
import tl.u_2

/**
 * Fills the token into each empty "Authorization=&" parameter
 * of the response body when the request url contains the
 * streaming route.
 */
class StreamingAuthInterceptor(
    val tokenSource: TitleProvider,
) : x_2 {

    override fun intercept(chain: x_2.a_2): h0_2 {
        val response = chain.proceed(chain.request())
        if (u_2.J0(response.s.a.b(), "v1/user/streaming/")) {
            // For example, "a=1&Authorization=&b=2" becomes "a=1&Authorization=<title>&b=2".
            val safeBody = q_2.E0(
                response.G?.string()!!,
                "Authorization=&",
                "Authorization=${tokenSource.title}&",
            )
            val builder = h0_2.a_2(response)
            // The body was read in full above, so it is rebuilt with the original content type.
            builder.g = i0_2.b_2.a(safeBody, response.G?.contentType())
            return builder.a()
        } else {
            return response
        }
    }
}
