package app.login

import androidx.compose.ui.platform.t2_2
import z.t0_2

/**
 * Ignores its argument; the disposable is optional and a null one makes invoke do nothing.
 */
internal class DisposeOnInvokeAction(
    private val disposable: t2_2?
) : (t0_2) -> Unit {
    override fun invoke(p1: t0_2) {
        disposable?.a()
    }
}
