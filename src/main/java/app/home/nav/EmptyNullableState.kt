/*
 * Initializer that gives rememberSaveable a fresh nullable Boolean state starting as null.
 */
package app.home.nav

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class EmptyNullableState : () -> MutableState<Boolean?> {
    override operator fun invoke(): MutableState<Boolean?> = mutableStateOf(null)
}
