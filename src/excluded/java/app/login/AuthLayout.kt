/*
 * Shows the auth screen for the given AuthState and cross-fades between contents whenever that
 * state changes. The fade runs inside a scope that overrides two composition locals with values
 * built from two other locals.
 */
@file:JvmName("AuthLayout")

package app.login

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.singletons.AuthState
import b0.b0_2
import b0.p7_2
import b0.s7_2
import b0.w_2
import c6.m_2
import d2.h_2
import s1.z_2
import x0.v_2

@Composable
fun Content(modifier: Modifier = Modifier, state: AuthState) {
    // Each provided value is computed from another local's current value, so it follows that local
    // when the composition runs again.
    CompositionLocalProvider(
        p7_2.a_5 provides z_2.b(s7_2.a_5.current.i, h_2(3)),
        b0_2.a_5 provides v_2(w_2.a_5.current.b())
    ) {
        Crossfade(
            targetState = state,
            modifier = m_2.e(modifier, null, 3),
            content = authStateContent
        )
    }
}
