/*
 * Creates a new Compose boolean state that starts as false on each call, as a saveable-state
 * initialiser.
 */
package app.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseStateFactoryB : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false)
}
