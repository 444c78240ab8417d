package app.nav

import r6.f0_2

/**
 * Carries only the inclusive choice into the pop-up options; nothing else is changed.
 */
class PopUpToInclusiveFlag(private val inclusive: Boolean) : (f0_2) -> Unit {

    override fun invoke(options: f0_2) {
        options.a = inclusive
    }

}
