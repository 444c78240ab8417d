/*
 * Renders one product card in a lazy list from the item at the given index. The card shows an
 * optional cover image, then the product name and a price badge. Clicking anywhere on the card
 * passes the item's ProductPlan to onProductClick through ProductSelectAction. Item animation is
 * on with both fades turned off, so only placement changes animate.
 */
package content.products.list

import billing.ProductWithDetails
import billing.ProductPlan
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.lanlarix.whitelabel.R
import theme.appColors

@OptIn(ExperimentalFoundationApi::class)
@Composable fun LazyItemScope.ProductItemContent(products: List<ProductWithDetails>, onProductClick: (ProductPlan) -> Unit, index: Int) {
    // The index must lie within products, or the list lookup throws.
    val item = products[index]
    // The card is clipped before its background and click handler are applied, so both the fill
    // and the click ripple follow the rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateItem(fadeInSpec = null, fadeOutSpec = null)
            .clip(RoundedCornerShape(12.dp))
            .background(appColors().cardBackground)
            .clickable(onClick = ProductSelectAction(onProductClick, item))
    ) {
        val image = item.product.bundleImage
        // With no bundle image, the card starts directly with the text column.
        if (image != null) {
            // The aspect ratio is the image's width divided by its height, so a 1200 by 600 image
            // gives 2.0 and is drawn half as tall as it is wide. The placeholder shows while the
            // URL loads, and only the top corners are rounded to match the card.
            Image(
                painter = rememberAsyncImagePainter(
                    model = image.url,
                    placeholder = painterResource(R.drawable.placeholder_cover_image),
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(image.width.toFloat() / image.height)
                    .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 0.dp)),
                contentScale = ContentScale.Crop,
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(17.dp)
        ) {
            Text(text = item.product.name, style = MaterialTheme.typography.headlineSmall)
            Spacer(modifier = Modifier.height(8.dp))
            // Formatted price of the first pricing phase of the first offer, empty when missing
            val price = item.productDetails.subscriptionOfferDetails?.get(0)
                ?.pricingPhases
                ?.pricingPhaseList
                ?.get(0)
                ?.formattedPrice
                ?: ""
            // The badge is clipped and filled before padding is added, so the padding falls inside
            // the colored area.
            Text(
                text = price,
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(appColors().priceBackground)
                    .padding(12.dp),
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}
