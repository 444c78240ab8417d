/*
 * Serializable password-reset body pairing a new password with its token, both nullable.
 */
package com.lanlarix.auth.dto.auth

import kotlinx.serialization.Serializable

@Serializable
class ExecuteResetPasswordRequest(val password: String?, val token: String?)
