/*
 * Collects product-detail emissions and turns the first plan whose merchant ID equals the view
 * model's URL-decoded merchant ID into one ProductPlan for the view model's billing object. A null
 * emission, or one without a product, only clears the loading flag. A product with no matching
 * plan changes nothing.
 */
package billing

import androidx.compose.runtime.MutableState
import app.channel.state.ProductDetailsState
import com.lanlarix.channel.data.dto.Interval
import com.lanlarix.channel.data.dto.PlanDto
import com.lanlarix.whitelabel.ui.products.ProductViewModel
import kotlinx.coroutines.flow.FlowCollector
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.ArrayList

class PlanDetailsCollector(
    private val viewModel: ProductViewModel,
    private val isLoading: MutableState<Boolean>,
) : FlowCollector<ProductDetailsState?> {

    override suspend fun emit(value: ProductDetailsState?) {
        val product = value?.product
        if (product != null) {
            // The merchant ID is decoded as UTF-8 before comparison, so a value such as "a%2Fb"
            // matches a plan whose merchantId is "a/b".
            val encodedURL = viewModel.productDetailMerchantID.value.toString()
            val decodedURL = URLDecoder.decode(
                encodedURL,
                StandardCharsets.UTF_8.toString()
            )
            val plan = product.plans
            val currentPlans = ArrayList<PlanDto>()
            for (element in plan) {
                if (element.merchantId == decodedURL) {
                    currentPlans.add(element)
                }
            }
            // Requires at least one matching plan. With none, the emission is skipped without
            // producing a plan.
            val plans = currentPlans.firstOrNull() ?: return
            val id = product.id
            val merchantId = plans.merchantId ?: ""
            // A missing interval is passed to fromID as a space character.
            val interval = Interval.Companion.fromID(plans.interval ?: ' ')

            // Only Monthly maps to MONTH; every other interval, ONCE included, maps to YEAR.
            val planInterval = when (interval) {
                Interval.Monthly -> PlanInterval.MONTH
                else -> {
                    PlanInterval.YEAR
                }
            }
            val planDescription = product.description ?: ""
            // type is 1 for a ONCE plan and 2 for any other interval.
            val collections = ProductPlan(
                id = id,
                merchantId = merchantId,
                type = if (interval == Interval.ONCE) 1 else 2,
                name = product.title,
                description = planDescription,
                currentUserIsSubscribed = product.currentUserIsSubscribed,
                bundleImage = product.bundleImage,
            )
            viewModel.googleBillings.addPlans(listOf(collections))
        } else {
            // Only this branch clears loading; the path that adds a plan leaves isLoading as it
            // was.
            isLoading.value = false
        }
    }
}
