/*
 * Serializable password-change body; removeOtherSessions is nullable, so null means no choice
 * given.
 */
package com.lanlarix.auth.dto.auth

import kotlinx.serialization.Serializable

@Serializable
data class ChangePasswordRequest(
    val currentPassword: String,
    val password: String,
    val removeOtherSessions: Boolean?,
)
