/*
 * Draws the image only when imageScope.c().R.value is a b8.a_2.b_2.d_2, sizing it with the ratio
 * w0.g_2.d over w0.g_2.b of imageScope.c().h(); in any other case nothing is drawn.
 */
package app.content.reader

import t.o1_2

class ImageLoadingIndicator : dj.n_2(3), cj.q_2 {
    override fun O(p1: Any?, p2: Any?, p3: Any?): Any {
        val imageScope = p1 as b8.o_2
        val composer = p2 as h0.i_2
        val changed = (p3 as Number).toInt()
        // Low flags are filled only when bits 1 to 3 are clear: changed 16 with composer.J false
        // gives 18, which matches under 0x5b and may skip.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.J(imageScope)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.t()) {
            composer.y()
        } else {
            if (imageScope.c().R.value is b8.a_2.b_2.d_2) {
                val aspectRatio = w0.g_2.d(imageScope.c().h()) / w0.g_2.b(imageScope.c().h())
                val painter = imageScope.c()
                val contentScale = k1.f_2.a_2.f
                q.p1_2.a(
                    painter,
                    null,
                    androidx.activity.r_2.k(o1_2.h(s0.f_2.t_3), aspectRatio),
                    null,
                    contentScale,
                    0.0f,
                    null,
                    composer,
                    24624,
                    104
                )
            }
        }
        return qi.w_2.a
    }

    companion object {
        val INSTANCE: ImageLoadingIndicator = ImageLoadingIndicator()
    }
}
