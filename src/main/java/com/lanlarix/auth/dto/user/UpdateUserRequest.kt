package com.lanlarix.auth.dto.user

import kotlinx.serialization.Serializable

/**
 * name becomes the user's channel username.
 */
@Serializable
data class UpdateUserRequest(
    val name: String,
    val email: String,
    val telephone: String,
    val bannerDismissed: Boolean,
    val updatePassword: Boolean,
    val notificationsOn: Boolean,
    val emailMarketingOptIn: Boolean,
    val smsMarketingOptIn: Boolean,
    val paperless: Boolean,
    val push: Boolean,
    val attributes: UserMarketingTickboxes,
    val avatarId: String,
)
