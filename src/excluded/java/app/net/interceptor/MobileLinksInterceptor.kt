package app.net.interceptor

import lm.h0_2
import lm.i0_2
import lm.x_2
import tl.q_2

class MobileLinksInterceptor : x_2 {

    override fun intercept(chain: x_2.a_2): h0_2 {
        val response = chain.proceed(chain.request())
        // Only urls containing "mobile-links" are rewritten.
        if (q_2.y0(response.s.a.b(), "mobile-links", false)) {
            // Every null value becomes an empty string, so "x":null turns into "x":"".
            val safeBody = q_2.E0(response.G?.string()!!, "\":null", "\":\"\"")
            val builder = h0_2.a_2(response)
            builder.g = i0_2.b_2.a(safeBody, response.G?.contentType())
            return builder.a()
        } else {
            return response
        }
    }
}
