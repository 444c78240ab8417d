/*
 * Lays out a row holding the vector from d0.r_2.a() and the visit_store string; its body is
 * identical to PurchaseVisitStoreButton.
 */
package app.content.reader

import androidx.compose.ui.platform.e3_2
import androidx.compose.ui.platform.l1_2
import b0.i2_2
import b0.p7_2
import com.lanlarix.whitelabel.R
import k1.e0_2
import t.e_2
import t.h1_2
import t.j1_2
import t.o1_2

class VisitStoreButton : dj.n_2(3), cj.q_2 {
    override fun O(p1: Any?, p2: Any?, p3: Any?): Any {
        val rowScope = p1 as j1_2
        val composer = p2 as h0.i_2
        val changed = (p3 as Number).toInt()
        // The row is skipped only when changed masked with 0x51 is 16 and composer.t() is true; 48
        // qualifies, 17 does not.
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
            // Any other composer.x() value calls a0.g_2.B() and throws NullPointerException.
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
            // Content is invoked with the helper's result and 0 before composer.e(2058660585), the
            // reverse of passing 2058660585 into a7.c_2.e as the other layouts do.
            content.O(android.support.v4.media.a_2.a(composer, viewConfiguration, m1.g_2.a_2.g, composer), composer, 0)
            composer.e(2058660585)
            i2_2.b(d0.r_2.a(), null, null, 0L, composer, 48, 12)
            a0.g_2.e(o1_2.m(modifier, 2), composer, 6)
            val v0_1: String = gc.q_2.R(R.string.visit_store, composer)
            // The string is read through gc.q_2.R with the composer, as the other buttons read
            // theirs.
            p7_2.b(v0_1, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            android.support.v4.media.f_2.g(composer)
        }
        return qi.w_2.a
    }

    companion object {
        val INSTANCE: VisitStoreButton = VisitStoreButton()
    }
}
