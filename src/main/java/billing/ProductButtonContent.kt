/*
 * Builds button row content showing a product's first offer's first pricing-phase price, weighted
 * to fill the spare width, followed by the product name.
 */
package billing

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Button content showing the price of the first pricing phase and the product name
 */
fun productButtonContent(
    product: ProductWithDetails
): @Composable RowScope.() -> Unit = {
    Row {
        Text(
            product.productDetails.run {
                // If the offer list, the phase list or the price is null, the price text is an
                // empty string.
                subscriptionOfferDetails
                    ?.get(0)
                    ?.pricingPhases
                    ?.pricingPhaseList
                    ?.get(0)
                    ?.formattedPrice
            } ?: "",
            Modifier.weight(1.0f)
        )
        Text(product.productDetails.name)
    }
}
