/*
 * Opens the clicked plan's detail screen with its id and its merchant id URL-encoded as UTF-8, so
 * a space becomes + and a slash becomes %2F.
 */
package billing

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import app.nav.NavActions

class PurchaseClickHandler(
    val onMenu: NavActions
) : (ProductPlan) -> Unit {
    override fun invoke(product: ProductPlan) {
        val productId = product.id
        val encode = URLEncoder.encode(product.merchantId, StandardCharsets.UTF_8.toString())
        onMenu.navigateToProductDetail(productId, null, encode, false)
    }

}
