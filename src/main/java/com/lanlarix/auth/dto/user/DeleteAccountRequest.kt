/*
 * Serializable request that carries a single required userId string.
 */
package com.lanlarix.auth.dto.user

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountRequest(
    val userId: String
)
