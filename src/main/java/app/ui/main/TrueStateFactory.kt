/*
 * Creates a new Compose boolean state that starts as true, for rememberSaveable initialisation.
 */
package app.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object TrueStateFactory : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> = mutableStateOf(value = true)
}
