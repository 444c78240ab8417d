/*
 * A font State that also says whether resolution finished, either forwarding value and resolved
 * flag from a FontListLoader or holding both fixed.
 */
package app.font.resolve

import androidx.compose.runtime.State

interface FontState : State<Any> {
    fun isResolved(): Boolean

    class FontStateAdapter(val state: FontListLoader) : FontState, State<Any> {
        override fun isResolved(): Boolean {
            return state.resolved
        }

        override val value: Any
            get() = state.value
    }

    class ConstantFontState(override val value: Any, val resolved: Boolean) : FontState {
        override fun isResolved(): Boolean {
            return resolved
        }
    }
}
