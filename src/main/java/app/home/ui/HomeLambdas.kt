/*
 * Holds composable lambdas as single stored instances in nested objects, so callers pass the same
 * value on every recomposition instead of building a new lambda. They cover the swipe-refresh
 * indicator, a notification prompt placed in a row and a fixed-height spacer for a lazy list.
 */
package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.lanlarix.whitelabel.R

internal object HomeLambdas {
    object HomeRefreshLambda {
        /**
         * SwipeRefresh supplies the state and trigger distance; the indicator takes theme surface
         * and primary colours and a circular shape.
         */
        val instance: @Composable (SwipeRefreshState, Dp) -> Unit = { state, trigger ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = trigger,
                backgroundColor = MaterialTheme.colors.surface,
                contentColor = MaterialTheme.colors.primary,
                shape = CircleShape
            )
        }
    }

    object AllowNotificationsLambda {
        /**
         * Uses the app's allow_notifications string in the h2 typography style.
         */
        val instance: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.allow_notifications),
                style = MaterialTheme.typography.h2
            )
        }
    }

    object SpacerLambda {
        /**
         * Adds 100 dp of empty height as a lazy list item.
         */
        val instance: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(100.dp))
        }
    }
}
