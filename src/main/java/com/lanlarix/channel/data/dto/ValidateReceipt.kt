/*
 * Holds the body sent to check a purchase token for a set of product ids, and the body returned;
 * only the reply's last two fields may be left out.
 */
package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

class ValidateReceipt {

    @Serializable
    data class Request(
        val purchaseToken: String,
        val productIds: ArrayList<String>,
        val platform: String,
    )

    @Serializable
    data class Response(
        val valid: Boolean?,
        val message: String?,
        val purchaseToken: String? = null,
        val productIds: List<String>? = null,
    )
}
