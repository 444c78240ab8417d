/*
 * Lays out a row: a vector built once from the "Filled.AccountTree" path and cached in c0.a_2.a,
 * then the login_or_signup string. The row is set up like the others here: read density, layout
 * direction and view configuration, check composer.x(), then apply each value with its m1.g_2.a_2
 * setter. The icon, the 2 passed to o1_2.m and the string match loginOrSignupLambda.
 */
package app.content.reader

import androidx.compose.ui.platform.e3_2
import androidx.compose.ui.platform.l1_2
import b0.i2_2
import b0.p7_2
import b0.r7_2
import b0.s7_2
import com.lanlarix.whitelabel.R
import k1.e0_2
import t.e_2
import t.h1_2
import t.j1_2
import t.o1_2
import x0.q0_2

class LoginOrSignupButton : dj.n_2(3), cj.q_2 {

    override fun O(p1: Any?, p2: Any?, p3: Any?): Any {
        val rowScope = p1 as j1_2
        val composer = p2 as h0.i_2
        val changed = (p3 as Number).toInt()
        // 0x51 keeps bits 0, 4 and 6, and the skip path needs exactly 16, so changed 16 or 48 may
        // skip while 17 always lays out.
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.y()
        } else {
            val verticalAlignment = s0.a_2.a_3.i
            composer.e(693286680)
            val modifier = s0.f_2.t_3
            val measurePolicy: e0_2 = h1_2.a(e_2.a, verticalAlignment, composer)
            composer.e(-1323940314)
            val density = composer.C(l1_2.e_4) as k2.c_2
            val layoutDirection = composer.C(l1_2.k_3) as k2.l_2
            val viewConfiguration = composer.C(l1_2.p_3) as e3_2
            val constructor = m1.g_2.a_2.b_4
            val content = k1.u_2.a(modifier)
            // Any composer.x() value other than an h0.d_2 calls a0.g_2.B() and throws
            // NullPointerException before the row is built.
            if (composer.x() !is h0.d_2) {
                a0.g_2.B()
                throw NullPointerException()
            }
            composer.s()
            if (composer.n()) {
                composer.B(constructor)
            } else {
                composer.A()
            }
            composer.v()
            gc.q_2.Q(composer, measurePolicy, m1.g_2.a_2.e_4)
            gc.q_2.Q(composer, density, m1.g_2.a_2.d_4)
            gc.q_2.Q(composer, layoutDirection, m1.g_2.a_2.f_4)
            a7.c_2.e(
                0,
                content,
                android.support.v4.media.a_2.a(composer, viewConfiguration, m1.g_2.a_2.g, composer),
                composer,
                2058660585
            )
            // Builds the filled vector icon once and caches it.
            var icon = c0.a_2.a
            // Built only while c0.a_2.a is null; the result is stored there, so every later call
            // reuses it.
            if (icon == null) {
                val builder = b1.c_2.a_2("Filled.AccountTree", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                val fill = q0_2(x0.v_2.b)
                val path = b1.d_2()
                path.i(22.0f, 11.0f)
                path.l(3.0f)
                path.f(-7.0f)
                path.m(3.0f)
                path.e(9.0f)
                path.l(3.0f)
                path.e(2.0f)
                path.m(8.0f)
                path.f(7.0f)
                path.l(8.0f)
                path.f(2.0f)
                path.m(10.0f)
                path.f(4.0f)
                path.m(3.0f)
                path.f(7.0f)
                path.m(-8.0f)
                path.f(-7.0f)
                path.m(3.0f)
                path.f(-2.0f)
                path.l(8.0f)
                path.f(2.0f)
                path.m(3.0f)
                path.b()
                b1.c_2.a_2.c(builder, path.a, fill)
                icon = builder.d()
                c0.a_2.a = icon
            }
            // The icon gets a null content description and a 0L tint.
            i2_2.b(icon, null, null, 0L, composer, 48, 12)
            a0.g_2.e(o1_2.m(modifier, 2), composer, 6)
            // Text style comes from field k of the r7_2 value, where the warning text uses j.
            val textStyle = (composer.C(s7_2.a_5) as r7_2).k
            val text = gc.q_2.R(R.string.login_or_signup, composer)
            p7_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534)
            android.support.v4.media.f_2.g(composer)
        }
        return qi.w_2.a
    }

    companion object {
        val INSTANCE: LoginOrSignupButton = LoginOrSignupButton()
    }
}
