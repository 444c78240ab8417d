/*
 * Renders one product's details panel inside a lazy list item: its title, an optional HTML
 * description that collapses to four lines with a toggle, and a purchase area chosen from the auth
 * state. A logged-in user who is not subscribed and not processing sees a button that starts the
 * billing flow, plus a tappable cancel-anytime note that leads to subscription management. A
 * logged-in user who is subscribed or processing sees a subscribed badge. Any other auth state
 * gets the same product button, but it calls onRetry.
 */
package billing

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.auth.AuthState
import app.nav.NavActions
import app.theme.appColors
import com.android.billingclient.api.Purchase
import com.lanlarix.whitelabel.R
import com.lanlarix.whitelabel.ui.products.ProductViewModel
import de.charlex.compose.HtmlText

/**
 * Bundles the panel's inputs; userState and isProcessing are read inside invoke, so Compose
 * recomposes the panel when they change.
 */
class ProductDetailsContent(
    private val state: ProductWithDetails,
    private val userState: State<AuthState>,
    private val isProcessing: MutableState<Boolean>,
    private val onRetry: () -> Unit,
    private val viewModel: ProductViewModel,
    private val context: Context,
    private val purchases: MutableState<List<Purchase>>,
    private val onLinkClick: NavActions,
) {
    /**
     * Lays out the whole panel in one padded Column, from the title down to the trailing spacer.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(24.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = state.product.name,
                style = MaterialTheme.typography.h6,
            )
            val desc = state.product.description
            // A null or blank description skips the whole box, along with its expand state.
            if (!desc.isNullOrBlank()) {
                // Both flags are remembered, so they survive recomposition but start over if this
                // block leaves the composition, for example when the description turns blank.
                var isTextExpanded by remember { mutableStateOf(false) }
                // isOverflowing is only ever set to true, never back to false, so once overflow
                // has been seen the Show more toggle stays available.
                var isOverflowing by remember { mutableStateOf(false) }
                val uriHandler = LocalUriHandler.current
                // animateContentSize eases the height change between the collapsed and expanded
                // text over 100 ms.
                Column(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .animateContentSize(animationSpec = tween(durationMillis = 100))
                        .clip(RoundedCornerShape(10.dp))
                        .background(appColors().descriptionBackground),
                ) {
                    if (isTextExpanded) {
                        // In the expanded view the full HTML is shown with no line limit, and
                        // links open through the platform URI handler.
                        HtmlText(
                            text = desc,
                            modifier = Modifier.padding(8.dp),
                            style = MaterialTheme.typography.body1.copy(
                                color = contentColorFor(MaterialTheme.colors.background)
                            ),
                            linkClicked = { uriHandler.openUri(it) },
                            flags = 1,
                            URLSpanStyle = SpanStyle(color = MaterialTheme.colors.primary),
                        )
                        // Tapping here flips the flag back, so the text returns to the four-line
                        // view.
                        IconButton(
                            onClick = { isTextExpanded = !isTextExpanded },
                            modifier = Modifier.align(Alignment.End),
                        ) {
                            ShowLessLambda.INSTANCE()
                        }
                    } else {
                        // In the collapsed view the text is limited to four lines and ends in an
                        // ellipsis when cut.
                        val maxLines = 4
                        // hasVisualOverflow is true when the text needs more than maxLines. A
                        // six-line description sets isOverflowing, and the Show more button
                        // appears on the next composition.
                        HtmlText(
                            text = desc,
                            modifier = Modifier.padding(8.dp),
                            style = MaterialTheme.typography.body1.copy(
                                color = contentColorFor(MaterialTheme.colors.background)
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = maxLines,
                            onTextLayout = { if (it.hasVisualOverflow) isOverflowing = true },
                            linkClicked = { uriHandler.openUri(it) },
                            flags = 1,
                            URLSpanStyle = SpanStyle(color = MaterialTheme.colors.primary),
                        )
                        // Text that fits, such as a two-line description, gets no toggle because
                        // there is nothing more to reveal.
                        if (isOverflowing) {
                            IconButton(
                                onClick = { isTextExpanded = !isTextExpanded },
                                modifier = Modifier.align(Alignment.End),
                            ) {
                                ShowMoreLambda.INSTANCE()
                            }
                        }
                    }
                }
            }
            // Only a LoggedIn auth state can yield a user; any other state falls through to the
            // retry button at the end.
            val user = (userState.value as? AuthState.LoggedIn)?.user
            if (user != null) {
                // The purchase controls need both conditions. A subscribed user, or one with a
                // purchase still processing, gets the subscribed badge instead.
                if (!state.product.currentUserIsSubscribed && !isProcessing.value) {
                    // The billing flow object is built at click time from the current state and
                    // the purchases holder, then invoked.
                    Button(
                        onClick = { LaunchBillingFlow(viewModel, context, state, purchases)() },
                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                    ) {
                        // The label is the same one the logged-out button uses, built from the
                        // product state inside the button's row scope.
                        productButtonContent(state)(this)
                    }
                    Spacer(Modifier.height(12.dp))
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Row(
                            modifier = Modifier.align(Alignment.Center),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Resolved here because the buildAnnotatedString block is not
                            // composable and cannot call stringResource; the primary colour below
                            // is read here for the same reason.
                            val cancelAnytime = stringResource(R.string.cancel_anytime)
                            Text(text = stringResource(R.string.renews_automatically))
                            Spacer(Modifier.width(2.dp))
                            val primary = MaterialTheme.colors.primary
                            // Only this bold part is clickable, and tapping it opens subscription
                            // management.
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(color = primary, fontWeight = FontWeight.Bold)) {
                                        append(cancelAnytime)
                                    }
                                },
                                modifier = Modifier.clickable(
                                    onClick = { onLinkClick.navigateToManageSubs() },
                                ),
                            )
                        }
                    }
                } else {
                    Spacer(Modifier.height(12.dp))
                    // The border is applied before the padding, so the outline wraps the padded
                    // icon and label as a pill.
                    Row(
                        modifier = Modifier
                            .border(1.dp, MaterialTheme.colors.primary, RoundedCornerShape(24.dp))
                            .padding(12.dp)
                            .wrapContentWidth(),
                    ) {
                        Icon(
                            Icons.Filled.Check,
                            "Check",
                            tint = MaterialTheme.colors.primary
                        )
                        Spacer(Modifier.width(2.dp))
                        Text(
                            text = stringResource(R.string.subscribed),
                            color = MaterialTheme.colors.primary,
                            style = MaterialTheme.typography.h6,
                        )
                    }
                }
            } else {
                // Users who are not logged in see the same product label, but the click runs
                // onRetry instead of starting billing.
                Button(
                    onClick = { onRetry() },
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                ) {
                    productButtonContent(state)(this)
                }
            }
            Spacer(Modifier.height(90.dp))
        }
    }
}
