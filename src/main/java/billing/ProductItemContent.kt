/*
 * Renders one product card in a lazy list. The item at the given index is drawn as a rounded,
 * clickable column, and a click passes its product plan to onItemClick through
 * ProductSelectAction. An optional bundle image sits on top, sized by its own proportions,
 * followed by the product name. Below the name the card shows either a price badge or a subscribed
 * badge, chosen from the product's own flag and the shared subscribed state. Reading
 * subscribed.value during composition makes the card recompose when that state changes.
 */
package billing

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.lanlarix.whitelabel.R
import theme.appColors

internal class ProductItemContent(
    private val items: List<ProductWithDetails>,
    private val onItemClick: (ProductPlan) -> Unit,
    private val subscribed: State<Boolean>
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws if the index is outside the list, so the list's item count must
        // match items.size.
        val item = items[index]
        Column(
            modifier = with(scope) { Modifier.fillMaxWidth().animateItem(fadeInSpec = null, fadeOutSpec = null) }
                .clip(RoundedCornerShape(12.dp))
                .background(appColors().cardBackground)
                .clickable(onClick = ProductSelectAction(onItemClick, item))
        ) {
            val image = item.product.bundleImage
            // Cards without a bundle image skip it and start directly with the text column.
            if (image != null) {
                Image(
                    painter = rememberAsyncImagePainter(
                        model = image.url,
                        placeholder = painterResource(R.drawable.placeholder_cover_image)
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(image.width.toFloat() / image.height)
                        .clip(RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)),
                    contentScale = ContentScale.Crop
                )
            }
            Column(modifier = Modifier.fillMaxWidth().padding(17.dp)) {
                Text(item.product.name, style = MaterialTheme.typography.h6)
                Spacer(Modifier.height(8.dp))
                // The price appears only when neither the product's flag nor the shared subscribed
                // state is true; if either is true, the card shows the subscribed badge instead.
                if (!item.product.currentUserIsSubscribed && !subscribed.value) {
                    // Price of the first pricing phase of the first subscription offer
                    val price = item.productDetails.subscriptionOfferDetails?.get(0)
                        ?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice ?: ""
                    // If subscriptionOfferDetails or pricingPhases is null, the price is an empty
                    // string, and the badge shows only its padding and background.
                    Text(
                        price,
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(appColors().priceBackground)
                            .padding(12.dp),
                        style = MaterialTheme.typography.subtitle2
                    )
                } else {
                    // The border is applied before the padding, so the outline sits outside the
                    // 12.dp inner spacing around the check icon and label.
                    Row(
                        modifier = Modifier
                            .border(1.dp, MaterialTheme.colors.primary, RoundedCornerShape(24.dp))
                            .padding(12.dp)
                            .wrapContentSize()
                    ) {
                        Icon(Icons.Filled.Check, contentDescription = "Check", tint = MaterialTheme.colors.primary)
                        Spacer(Modifier.width(2.dp))
                        Text(
                            stringResource(R.string.subscribed),
                            color = MaterialTheme.colors.primary,
                            style = MaterialTheme.typography.h6
                        )
                    }
                }
            }
        }
    }
}
