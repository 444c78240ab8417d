/*
 * Groups navigation roles under one root type. Each nested interface extends it, so parent, back
 * and next lookups return further NavigationContracts that callers can keep following.
 */
package app.navigation.contract

import x0.d_2
import a1.c_2
import app.render.bitmap.b_2
import androidx.compose.runtime.Composable

public interface NavigationContracts {

    /**
     * Marker interface for objects that can create screens.
     */
    public fun interface ScreenFactory : NavigationContracts {

        /**
         * This is Composable, so create can only be called during composition.
         */
        @Composable
        public fun create(screen: d_2, frame: c_2): b_2
    }

    public interface ParentAware : NavigationContracts {
        public fun getParent(): NavigationContracts?
    }

    public interface BackAware : NavigationContracts {
        public fun resolveBack(): NavigationContracts?
    }

    public interface NextAware : NavigationContracts {
        public fun resolveNext(): NavigationContracts?
    }
}
