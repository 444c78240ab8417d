package com.lanlarix.auth.dto.common

import kotlinx.serialization.Serializable

/**
 * The agreements a user accepts for a channel; messagingAgreed is the one a login needs.
 */
@Serializable
data class UserAgreementTickboxes(
    val messagingAgreed: Boolean,
    val emailMarketingAgreed: Boolean,
    val smsMarketingAgreed: Boolean,
    val pushMarketingAgreed: Boolean,
    val paperlessMarketingAgreed: Boolean,
)
