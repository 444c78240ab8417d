/*
 * Plain data model of a product that belongs to a channel. It has no Room annotations, so it does
 * not define a table here.
 */
package com.lanlarix.localsource.entity.product

data class Product(
  val accessTypeCode: String,
  val channelId: Long,
  val customCtaText: String,
  val description: String,
  val displayMessageAtCheckout: String,
  val id: Long,
  val shortDescription: String,
  val sortOrder: Int,
  val status: String,
  val title: String,
  val uniqueName: String,
) {
  companion object {
    const val PRODUCT_ID = "product_id"
  }
}
