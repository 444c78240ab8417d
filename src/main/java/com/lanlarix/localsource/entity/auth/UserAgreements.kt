package com.lanlarix.localsource.entity.auth

import kotlinx.serialization.Serializable

/**
 * The agreements a user accepted for one channel (the tickboxes of login and register), stored as
 * JSON per channel unique name in the `user` table.
 */
@Serializable
data class UserAgreements(
    val messagingAgreed: Boolean = false,
    val emailMarketingAgreed: Boolean = false,
    val smsMarketingAgreed: Boolean = false,
    val pushMarketingAgreed: Boolean = false,
    val paperlessMarketingAgreed: Boolean = false
)
