/*
 * Serializable payload with one field, the channel's unique name.
 */
package com.lanlarix.auth.dto.auth

import kotlinx.serialization.Serializable

@Serializable
data class VerifyEmailRequest(val channelUniquename: String) {
}
