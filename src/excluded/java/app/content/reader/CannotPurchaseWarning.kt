/*
 * Renders the can't-purchase notice: a layout over s0.f_2.t_3 holding a row, which holds a vector
 * built from "Filled.Warning" and the this_item_cannot_be_purchased_in_the_app string. When the
 * flag check passes and composer.t() is true, z0 calls only composer.y() and builds nothing. Each
 * layout reads density, layout direction and view configuration from the composer and hands them
 * back, each paired with its m1.g_2.a_2 setter. The numbers 12 and 5 and the string match
 * cannotPurchaseWarningLambda.
 */
package app.content.reader

import androidx.compose.ui.platform.b2_2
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
import t.o1_2
import x0.q0_2

/**
 * The 2 passed to dj.n_2 matches the two arguments z0 receives, and the class holds no fields.
 */
class CannotPurchaseWarning : dj.n_2(2), cj.p_2 {
    override fun z0(p1: Any?, p2: Any?): Any {
        val composer = p1 as h0.i_2
        // Masking with 0xB keeps bits 0, 1 and 3, and the skip path needs exactly 2, so flags 2 or
        // 6 can skip while 3 or 10 always draw.
        if (((p2 as Number).toInt() and 0xB) == 2 && composer.t()) {
            composer.y()
        } else {
            val modifier = s0.f_2.t_3
            val boxModifier = o1_2.h(modifier)
            composer.e(733328855)
            val boxMeasurePolicy: e0_2 = t.i_2.c(s0.a_2.a_3.a, false, composer)
            composer.e(-1323940314)
            val localDensity = l1_2.e_4
            val density = composer.C(localDensity) as k2.c_2
            val localLayoutDirection = l1_2.k_3
            val layoutDirection = composer.C(localLayoutDirection) as k2.l_2
            val localViewConfiguration = l1_2.p_3
            val viewConfiguration = composer.C(localViewConfiguration) as e3_2
            val constructor = m1.g_2.a_2.b_4
            val boxContent = k1.u_2.a(boxModifier)
            // Construction only continues when composer.x() is an h0.d_2; any other value calls
            // a0.g_2.B() and then throws NullPointerException, ending this call.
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
            val setMeasurePolicy = m1.g_2.a_2.e_4
            // Measure policy, density and layout direction are applied one at a time here, while
            // view configuration goes through the helper inside the a7.c_2.e call below.
            gc.q_2.Q(composer, boxMeasurePolicy, setMeasurePolicy)
            val setDensity = m1.g_2.a_2.d_4
            gc.q_2.Q(composer, density, setDensity)
            val setLayoutDirection = m1.g_2.a_2.f_4
            gc.q_2.Q(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = m1.g_2.a_2.g
            a7.c_2.e(
                0,
                boxContent,
                android.support.v4.media.a_2.a(composer, viewConfiguration, setViewConfiguration, composer),
                composer,
                2058660585
            )
            // The row starts from the same base modifier, changed by gc.q_2.E with 12 and then
            // combined through G0 with the s0.a_2.a_3.e alignment.
            val paddedModifier = gc.q_2.E(modifier, 12)
            val alignment = s0.a_2.a_3.e
            val rowModifier = paddedModifier.G0(t.h_2(alignment, false, b2_2.a_5))
            composer.e(693286680)
            val rowMeasurePolicy: e0_2 = h1_2.a(e_2.a, s0.a_2.a_3.h, composer)
            composer.e(-1323940314)
            val rowDensity = composer.C(localDensity) as k2.c_2
            val rowLayoutDirection = composer.C(localLayoutDirection) as k2.l_2
            val rowViewConfiguration = composer.C(localViewConfiguration) as e3_2
            val rowContent = k1.u_2.a(rowModifier)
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
            a7.c_2.e(
                0,
                rowContent,
                android.support.v4.media.e_2.a(
                    composer, composer, rowMeasurePolicy, setMeasurePolicy, composer, rowDensity, setDensity,
                    composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration,
                    setViewConfiguration, composer
                ),
                composer,
                2058660585
            )
            val tint = x0.v_2.i
            // Builds the filled vector icon once and caches it.
            var icon = c0.r_2.a
            // The vector lives in the static c0.r_2.a, so it is built on the first call only and
            // later calls reuse the stored instance.
            if (icon == null) {
                val builder = b1.c_2.a_2("Filled.Warning", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                val fill = q0_2(x0.v_2.b)
                // The path has three pieces, each started with path.i and ended with path.b, and
                // all three are added to the builder with one fill.
                val path = b1.d_2()
                path.i(1.0f, 21.0f)
                path.f(22.0f)
                path.g(12.0f, 2.0f)
                path.g(1.0f, 21.0f)
                path.b()
                path.i(13.0f, 18.0f)
                path.f(-2.0f)
                path.m(-2.0f)
                path.f(2.0f)
                path.m(2.0f)
                path.b()
                path.i(13.0f, 14.0f)
                path.f(-2.0f)
                path.m(-4.0f)
                path.f(2.0f)
                path.m(4.0f)
                path.b()
                b1.c_2.a_2.c(builder, path.a, fill)
                icon = builder.d()
                c0.r_2.a = icon
            }
            // This icon passes the "Warning" content description and the x0.v_2.i tint.
            i2_2.b(icon, "Warning", null, tint, composer, 3120, 4)
            a0.g_2.e(o1_2.m(modifier, 5), composer, 6)
            val textStyle = (composer.C(s7_2.a_5) as r7_2).j
            p7_2.b(
                gc.q_2.R(R.string.this_item_cannot_be_purchased_in_the_app, composer), null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534
            )
            // These eight closing calls run only on the drawing branch, in the fixed order H, I,
            // H, H, H, I, H, H.
            composer.H()
            composer.I()
            composer.H()
            composer.H()
            composer.H()
            composer.I()
            composer.H()
            composer.H()
        }
        return qi.w_2.a
    }

    companion object {
        val INSTANCE: CannotPurchaseWarning = CannotPurchaseWarning()
    }
}
