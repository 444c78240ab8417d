package app.login

import androidx.compose.ui.platform.t2_2
import z.t0_2

/**
 * The action always runs before disposal, so it can still use what the disposable holds.
 */
internal class InvokeThenDisposeAction(
    private val action: () -> Unit,
    private val disposable: t2_2?
) : (t0_2) -> Unit {
    override fun invoke(p1: t0_2) {
        action()
        disposable?.a()
    }
}
