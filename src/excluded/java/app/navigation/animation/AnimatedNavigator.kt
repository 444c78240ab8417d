/*
 * Navigator whose destinations carry composable content, with isPopping recording the direction of
 * the last change: d adds each entry through b().f and then clears isPopping, while e passes
 * popUpTo to b().d and then sets it.
 */
package app.navigation.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ParcelableSnapshotMutableState
import o.c0_2
import qb.a_2
import r6.b0_2
import r6.f_2
import r6.r_2
import r6.y_2

@b0_2.b_2("animatedComposable")
class AnimatedNavigator : b0_2<AnimatedNavigator.Destination>() {

    /**
     * Snapshot state, so composables that read its value recompose when it flips.
     */
    val isPopping: ParcelableSnapshotMutableState<Boolean> = a_2.N(false)

    /**
     * Each destination made here starts with destinationContent, which shows nothing.
     */
    override fun a() = Destination(this, destinationContent)

    override fun d(entries: List<f_2>, navOptions: y_2?, navigatorExtras: b0_2.a_2?) {
        entries.forEach { b().f(it) }
        isPopping.value = false
    }

    override fun e(popUpTo: f_2, savedState: Boolean) {
        b().d(popUpTo, savedState)
        isPopping.value = true
    }

    class Destination(
        navigator: AnimatedNavigator,
        val content: @Composable c0_2.(f_2) -> Unit,
    ) : r_2(navigator)
}
