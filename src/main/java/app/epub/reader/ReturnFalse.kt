package app.epub.reader

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Represents a stateless lambda function that creates a state initially holding false
 */
object ReturnFalse : () -> MutableState<Boolean> {

    /**
     * Each call returns a new state starting at false, so callers never share one state object.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
