/*
 * Draws the d0.g_2.a() vector with the "Show Less" content description, a modifier passed through
 * androidx.appcompat.app.u_2.k with x0.v_2.j, and a tint from b0.v_2.h() of the composer's
 * b0.w_2.a_5 value.
 */
package app.content.reader

import b0.i2_2

class ShowLessText : dj.n_2(2), cj.p_2 {
    override fun z0(p1: Any?, p2: Any?): Any {
        val composer = p1 as h0.i_2
        if (((p2 as Number).toInt() and 0xB) == 2 && composer.t()) {
            composer.y()
        } else {
            val modifier = s0.f_2.t_3
            val color = x0.v_2.j
            val coloredModifier = androidx.appcompat.app.u_2.k(modifier, color)
            i2_2.b(d0.g_2.a(), "Show Less", coloredModifier, (composer.C(b0.w_2.a_5) as b0.v_2).h(), composer, 48, 0)
        }
        return qi.w_2.a
    }

    companion object {
        val INSTANCE: ShowLessText = ShowLessText()
    }
}
