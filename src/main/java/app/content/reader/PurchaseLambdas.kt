package app.content.reader

/**
 * Contains pre-instantiated lambda functions for purchase-related operations and display.
 */
object PurchaseLambdas {

    /**
     * Lambda for the login or signup button.
     */
    val loginOrSignupLambda: o0.a_2 = o0.b_2.c(1703660442, LoginOrSignupButton.INSTANCE, false)

    /**
     * Lambda for the visit store button.
     */
    val visitStoreLambda: o0.a_2 = o0.b_2.c(-38347123, PurchaseVisitStoreButton.INSTANCE, false)

    /**
     * Lambda for the warning shown when an item cannot be purchased in the app.
     */
    val cannotPurchaseWarningLambda: o0.a_2 = o0.b_2.c(680392436, CannotPurchaseWarning.INSTANCE, false)
}
