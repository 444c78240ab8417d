package app.login

import androidx.appcompat.app.u_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import c9.n_2
import app.measurement.q_2

/**
 * Same body as ComposedRippleModifier; a change to one is not reflected in the other.
 */
val ComposedRippleModifierAlt: @Composable Modifier.() -> Modifier = {
    q_2.D(this, u_2.H(n_2.a_5.current.a(), true, false, true, true))
}
