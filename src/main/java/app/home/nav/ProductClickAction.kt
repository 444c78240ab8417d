package app.home.nav

import app.nav.NavActions

class ProductClickAction(
    val itemType: String,
    val onProductAction: NavActions
) : () -> Unit {
    override fun invoke() {
        // The "home_product_list" route does nothing; any other type opens the product list.
        if (itemType == "home_product_list") return
        onProductAction.navigateToProductList()
    }
}
