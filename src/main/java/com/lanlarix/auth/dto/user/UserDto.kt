/*
 * Describes a user for kotlinx.serialization: account-wide fields (uid, email, image) plus
 * per-channel settings in maps keyed by a channel's unique name, with roles listed per numeric
 * channel id.
 */
package com.lanlarix.auth.dto.user

import com.lanlarix.auth.dto.common.ProductSubscriptionDto
import com.lanlarix.auth.dto.common.UserAgreementTickboxes
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present; nullable
 * ones may be null, but emailVerified must be a boolean.
 */
@Serializable
data class UserDto(
    val agreementsByChannelUniqueName: Map<String, UserAgreementTickboxes>?,
    val bundleSubscriptions: List<ProductSubscriptionDto>?,
    val channelRegistrations: List<String>?,
    val channelRoles: List<ChannelRoles>?,
    val channelSubscriptions: List<Long>?,
    val email: String?,
    val emailVerified: Boolean,
    val firstNamesByChannelUniqueName: Map<String, String>?,
    val imageUrl: String?,
    val lastNamesByChannelUniqueName: Map<String, String>?,
    val notifChannelCommentReplyByChannelUniqueName: Map<String, Boolean>?,
    val notifChannelNewsByChannelUniqueName: Map<String, Boolean>?,
    val notifByPushArtistNewsByChannelUniqueName: Map<String, Boolean>?,
    val notifByPushNewAvUploadsByChannelUniqueName: Map<String, Boolean>?,
    val notifFanCommentReplyByChannelUniqueName: Map<String, Boolean>?,
    val notifNewAvUploadsByChannelUniqueName: Map<String, Boolean>?,
    val profileDataCapturedByChannelUniqueName: Map<String, Boolean>?,
    val uid: String?,
    val usernamesByChannelUniqueName: Map<String, String>?
) {
    /**
     * Pairs one channel id with its role names; either may be null.
     */
    @Serializable
    data class ChannelRoles(
        val channelId: Long?,
        val roles: List<String>?
    )
}
