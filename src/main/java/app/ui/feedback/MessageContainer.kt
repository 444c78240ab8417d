package app.ui.feedback

import app.ui.support.g_2
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.util.a0_2
import app.util.h4_2
import app.util.p7_2
import app.util.s7_2
import app.util.z_2
import h0.n0_2
import s0.a_2
import s0.f_2
import t.e_2
import t.o1_2

/**
 * Column with a divider and a spacer above [message], which gets its own composition locals.
 */
@Composable
fun MessageContainer(
    modifier: f_2 = f_2.t_3,
    message: @Composable () -> Unit,
) {
    Column(
        modifier = o1_2.f(modifier),
        verticalArrangement = e_2.c,
        horizontalAlignment = a_2.a_3.k,
    ) {
        // The divider, then a 16 spacer, always sit above the message.
        h4_2.c()
        g_2.e(o1_2.i(f_2.t_3, 16))
        // Only message sees these composition locals; the divider and spacer keep the outer ones.
        n0_2.a(
            p7_2.a_5.b(s7_2.a_5.current.l),
            a0_2.a_5.b(z_2.i()),
        ) {
            message()
        }
    }
}
