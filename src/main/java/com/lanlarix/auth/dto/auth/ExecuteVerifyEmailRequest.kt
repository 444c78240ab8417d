/*
 * Serializable email-verification body carrying a single, nullable token.
 */
package com.lanlarix.auth.dto.auth

import kotlinx.serialization.Serializable

@Serializable
data class ExecuteVerifyEmailRequest(val token: String?)
