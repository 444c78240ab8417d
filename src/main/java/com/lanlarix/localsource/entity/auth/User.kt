/*
 * Holds one user's account record in memory. Names and notification flags are kept per channel, in
 * maps keyed by the channel's unique name, and the companion holds string constants naming a table
 * called user and its keys.
 */
package com.lanlarix.localsource.entity.auth

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the maps
 * and lists. authToken is the only var, and it feeds hashCode, so changing it on a User used as a
 * hash key strands that entry.
 */
data class User(
    val userId: String,
    val email: String,
    val emailVerified: Boolean,
    var authToken: String?,
    val lanlarixImageUrl: String,

    val firstNamesByChannelUniqueName: Map<String, String>,
    val lastNamesByChannelUniqueName: Map<String, String>,
    val usernamesByChannelUniqueName: Map<String, String>,

    val notifChannelCommentReplyByChannelUniqueName: Map<String, Boolean>,
    val notifChannelNewsByChannelUniqueName: Map<String, Boolean>,
    val notifByPushChannelNewsByChannelUniqueName: Map<String, Boolean>,
    val notifByPushNewAvUploadsByChannelUniqueName: Map<String, Boolean>,
    val notifFanCommentReplyByChannelUniqueName: Map<String, Boolean>,
    val notifNewAvUploadsByChannelUniqueName: Map<String, Boolean>,
    val profileDataCapturedByChannelUniqueName: Map<String, Boolean>,

    val channelRoles: List<Long>,
    val channelRegistrations: List<String>,
    val channelSubcriptions: List<Long>,
    val productSubscriptions: List<ProductSubscription>,

    val userAgreements: Map<String, UserAgreements>
) {
    /**
     * Key strings differ from property names in case or form, such as AuthToken for authToken, so
     * code reading or writing rows must use these constants.
     */
    companion object {
        const val TableName = "user"
        const val Id = "id"
        const val Email = "email"
        const val EmailVerified = "emailVerified"
        const val AuthToken = "AuthToken"

        const val FirstName = "FirstName"
        const val LastName = "LastName"
        const val Username = "Username"
        const val LanlarixImageUrl = "LanlarixImageUrl"

        /**
         * A channel missing from a per-channel flag map reads as null, not false.
         */
        const val NotifCommentReply = "NotifCommentReply"
        const val NotifNews = "NotifNews"
        const val NotifPushChannelNews = "NotifPushChannelNews"
        const val NotifPushNewAvUploads = "NotifPushNewAvUploads"
        const val NotifFanComment = "NotifFanComment"
        const val NotifNewAv = "NotifNewAv"
        const val ProfileDataCapture = "ProfileDataCapture"


        const val ChannelRoles = "channelRoles"
        const val ChannelRegistrations = "channelRegistrations"
        const val ChannelSubcriptions = "channelSubcriptions"
        const val ProductSubscriptions = "productSubscription"

        const val UserAgreement = "UserAgreement"
    }
}
