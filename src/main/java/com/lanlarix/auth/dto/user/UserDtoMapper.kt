package com.lanlarix.auth.dto.user

import com.lanlarix.localsource.entity.auth.User
import com.lanlarix.localsource.entity.auth.UserAgreements

/**
 * Missing strings become empty and missing maps and lists empty; a channel role counts by its id.
 */
fun UserDto.toUser(authToken: String?): User = User(
    userId = uid.orEmpty(),
    email = email.orEmpty(),
    emailVerified = emailVerified,
    authToken = authToken,
    lanlarixImageUrl = imageUrl.orEmpty(),
    firstNamesByChannelUniqueName = firstNamesByChannelUniqueName.orEmpty(),
    lastNamesByChannelUniqueName = lastNamesByChannelUniqueName.orEmpty(),
    usernamesByChannelUniqueName = usernamesByChannelUniqueName.orEmpty(),
    notifChannelCommentReplyByChannelUniqueName = notifChannelCommentReplyByChannelUniqueName.orEmpty(),
    notifChannelNewsByChannelUniqueName = notifChannelNewsByChannelUniqueName.orEmpty(),
    notifByPushChannelNewsByChannelUniqueName = notifByPushArtistNewsByChannelUniqueName.orEmpty(),
    notifByPushNewAvUploadsByChannelUniqueName = notifByPushNewAvUploadsByChannelUniqueName.orEmpty(),
    notifFanCommentReplyByChannelUniqueName = notifFanCommentReplyByChannelUniqueName.orEmpty(),
    notifNewAvUploadsByChannelUniqueName = notifNewAvUploadsByChannelUniqueName.orEmpty(),
    profileDataCapturedByChannelUniqueName = profileDataCapturedByChannelUniqueName.orEmpty(),
    channelRoles = channelRoles.orEmpty().mapNotNull { it.channelId },
    channelRegistrations = channelRegistrations.orEmpty(),
    channelSubcriptions = channelSubscriptions.orEmpty(),
    productSubscriptions = bundleSubscriptions.orEmpty().map { it.toProductSubscription() },
    userAgreements = agreementsByChannelUniqueName.orEmpty().mapValues { (_, it) ->
        UserAgreements(
            it.messagingAgreed,
            it.emailMarketingAgreed,
            it.smsMarketingAgreed,
            it.pushMarketingAgreed,
            it.paperlessMarketingAgreed
        )
    },
)
