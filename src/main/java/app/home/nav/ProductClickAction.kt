package app.home.nav

import app.nav.NavActions

class ProductClickAction(
    val itemType: String,
    val onProductAction: NavActions
) : () -> Unit {
    override fun invoke() {
        // The "product" type does nothing; any other type opens the product list.
        if (itemType == "product") return
        onProductAction.navigateToProductList()
    }
}
