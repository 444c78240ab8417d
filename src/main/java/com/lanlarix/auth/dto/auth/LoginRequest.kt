package com.lanlarix.auth.dto.auth

import com.lanlarix.auth.dto.common.UserAgreementTickboxes
import kotlinx.serialization.Serializable

/**
 * Sent by both login and register; username is the e-mail address and tickboxes is null on login.
 */
@Serializable
data class LoginRequest(
    val username: String,
    val optIn: Boolean,
    val password: String,
    val deviceId: String,
    val tickboxes: UserAgreementTickboxes?,
)
