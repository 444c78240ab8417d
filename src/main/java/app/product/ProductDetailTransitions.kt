package app.product

import billing.AlternateRouteContent
import billing.EmptyRouteContent

/** The product detail page fades in and out, as the store's product list does. */
val ProductDetailEnterTransition = EmptyRouteContent
/**
 * These refer to billing's values, so changing those changes this page's transitions too.
 */
val ProductDetailExitTransition = AlternateRouteContent
