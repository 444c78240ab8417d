/*
 * Holds two list entries built once through o0.b_2.c. One wraps LoadingItem with a modifier from
 * the item scope; the other wraps EmptyItem and never reads the scope.
 */
package app.collection.ui

import app.ui.compose.EmptyItem
import app.ui.compose.LoadingItem

object ComposableSingletons {
    @JvmField
    var loadingItemLambda: o0.a_2 = o0.b_2.c(-1691747832, LoadingItemContent, false)

    @JvmField
    var emptyItemLambda: o0.a_2 = o0.b_2.c(-123099791, EmptyItemContent, false)

    object LoadingItemContent : dj.n_2<Any?>(3), cj.q_2<Any?, Any?, Any?, Any?> {
        override fun O(
            scope: Any?,
            composerArg: Any?,
            changedArg: Any?,
        ): Any? {
            val itemScope = scope as u.g_2
            val composer = composerArg as h0.i_2
            val changed = (changedArg as Number).toInt()
            // Skips when the scope's slot reads 2 and the next slot reads 16 (2 + 16 = 18) and
            // composer.t() holds. If the scope slot is empty, composer.J(itemScope) fills it with
            // 4 or 2 first.
            if (((if ((changed and 0xe) == 0) changed or (if (composer.J(itemScope)) 4 else 2) else changed) and 0x5b) == 18 && composer.t()) {
                composer.y()
            } else {
                LoadingItem(itemScope.b(s0.f_2.t_3, 1.0f), composer, 0, 0)
            }
            return qi.w_2.a
        }
    }

    object EmptyItemContent : dj.n_2<Any?>(3), cj.q_2<Any?, Any?, Any?, Any?> {
        override fun O(
            scope: Any?,
            composerArg: Any?,
            changedArg: Any?,
        ): Any? {
            val composer = composerArg as h0.i_2
            val changed = (changedArg as Number).toInt()
            // The scope is never read, so only the 0x51 bits of changed decide the skip: a value
            // of 16 there, with composer.t(), skips EmptyItem.
            if ((changed and 0x51) == 16 && composer.t()) {
                composer.y()
            } else {
                EmptyItem(composer, 0)
            }
            return qi.w_2.a
        }
    }
}
