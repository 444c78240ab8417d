// Stand-in for billing-ktx's queryPurchasesAsync extension and PurchasesResult (Play Billing
// library): the purchases of the type that the billing stand-in holds.
@file:JvmName("BillingClientKotlinKt")
package com.android.billingclient.api

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.queryPurchasesAsync(productType: String): PurchasesResult =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), ownedPurchases(productType))
