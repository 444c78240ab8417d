/*
 * Decodes a channel description from JSON with kotlinx.serialization and turns it into the local
 * Channel entity. Decoding fills ChannelResponse, with several JSON keys renamed through
 * SerialName. toChannel is then the single step that builds the entity: most fields are copied
 * unchanged, while image URLs, the logo, the custom tab titles and the navigation items are
 * reshaped on the way.
 */
package com.lanlarix.channel.data.dto

import com.lanlarix.auth.dto.artist.SubscriptionMethod
import com.lanlarix.localsource.entity.channel.Channel
import com.lanlarix.localsource.entity.channel.ChannelContentTabDetails
import com.lanlarix.localsource.entity.channel.ChannelLogo
import com.lanlarix.localsource.entity.channel.ContentNavigation
import com.lanlarix.localsource.entity.channel.ContentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import util.nullIfBlank

/**
 * The JSON keys artistId, artistUrl, cleanname, themeColor, article, stream and video are stored
 * as channelId, channelUrl, uniqueName, themeColour, hasArticle, hasAudio and hasVideo. The
 * Boolean defaults apply only when a key is absent, and an explicit JSON null still decodes to
 * null.
 */
@Serializable
data class ChannelResponse(
    val appGooglePackageName: String?,
    @SerialName("article")
    val hasArticle: Boolean? = false,
    @SerialName("artistId")
    val channelId: Long,
    @SerialName("artistUrl")
    val channelUrl: String,
    val availableSubscriptionMethods: List<SubscriptionMethod>?,
    val backgroundImageUrl: String?,
    @SerialName("cleanname")
    val uniqueName: String,
    val customContentTabDetails: ChannelContentTabDetailsResponse?,
    val defaultTheme: String?,
    val domain: String,
    val eulaExternalUrl: String?,
    val eulaInternalUrl: String?,
    val googleAnalyticsToken: String?,
    val imageUrl: String?,
    val logoImage: ChannelLogoResponse?,
    val logoBackgroundColor: String?,
    val name: String,
    val premiumDesc: String?,
    val preventAnalyticsOptInOnFirstLaunch: Boolean? = false,
    val showChannelMarketingOption: Boolean? = true,
    val showLanlaRixMarketingOption: Boolean? = true,
    @SerialName("stream")
    val hasAudio: Boolean? = false,
    val subscribeCallToAction: String?,
    val supportEmailAddress: String?,
    @SerialName("themeColor")
    val themeColour: String,
    val themeIsUserSwitchable: Boolean? = true,
    @SerialName("video")
    val hasVideo: Boolean? = false,
    val vipDesc: String?,
    val mobileContentNavigation: MobileContentNavigation,
) {
    /**
     * Reads only this response's fields and returns a new Channel each time, so calling it
     * repeatedly gives equal results.
     */
    fun toChannel(): Channel {
        // backgroundImageUrl, imageUrl and the logo's imageUrl all pass through nullIfBlank. A
        // logo is kept only when that call gives a non-null URL; otherwise logoImage is null even
        // though the response had a logo object.
        return Channel(
            appGooglePackageName = appGooglePackageName,
            backgroundImageUrl = backgroundImageUrl.nullIfBlank(),
            channelId = channelId,
            channelUrl = channelUrl,
            customContentTabDetails = customContentTabDetails?.let {
                // Built only when the response carries tab details, and then all three tab types
                // are created, each keeping just the title. A missing object leaves the field
                // null.
                ChannelContentTabDetails(
                    articleTabType = ChannelContentTabDetails.ChannelContentTabType(title = it.articles.title),
                    audioTabType = ChannelContentTabDetails.ChannelContentTabType(title = it.audio.title),
                    videoTabType = ChannelContentTabDetails.ChannelContentTabType(title = it.video.title),
                )
            },
            defaultTheme = defaultTheme,
            domain = domain,
            eulaExternalUrl = eulaExternalUrl,
            eulaInternalUrl = eulaInternalUrl,
            googleAnalyticsToken = googleAnalyticsToken,
            hasArticle = hasArticle,
            hasAudio = hasAudio,
            hasVideo = hasVideo,
            imageUrl = imageUrl.nullIfBlank(),
            logoImage = logoImage?.let { logo ->
                logo.imageUrl.nullIfBlank()?.let { logoUrl ->
                    ChannelLogo(
                        id = logo.id,
                        imageUrl = logoUrl,
                        imageHeight = logo.imageHeight,
                        imageWidth = logo.imageWidth,
                    )
                }
            },
            name = name,
            premiumDesc = premiumDesc,
            preventAnalyticsOptInOnFirstLaunch = preventAnalyticsOptInOnFirstLaunch,
            showChannelMarketingOption = showChannelMarketingOption,
            showLanlaRixMarketingOption = showLanlaRixMarketingOption,
            supportEmailAddress = supportEmailAddress,
            themeColor = themeColour,
            uniqueName = uniqueName,
            vipDesc = vipDesc,
            navItems = buildList {
                // Each of the four navigation slots adds one ContentNavigation only when it is
                // present, tagged with its own ContentType, so the list holds zero to four items.
                mobileContentNavigation.article?.let {
                    add(
                        ContentNavigation(
                            title = it.title,
                            contentType = ContentType.ARTICLE,
                            sortOrder = it.sortOrder
                        )
                    )
                }
                mobileContentNavigation.audio?.let {
                    add(
                        ContentNavigation(
                            title = it.title,
                            contentType = ContentType.AUDIO,
                            sortOrder = it.sortOrder
                        )
                    )
                }
                mobileContentNavigation.video?.let {
                    add(
                        ContentNavigation(
                            title = it.title,
                            contentType = ContentType.VIDEO,
                            sortOrder = it.sortOrder
                        )
                    )
                }
                // sortedBy is stable, so entries with equal sortOrder keep the insertion order
                // article, audio, video, more. For example, article 2, video 1 and more 3 with no
                // audio give video, article, more.
                mobileContentNavigation.more?.let {
                    add(
                        ContentNavigation(
                            title = it.title,
                            contentType = ContentType.MORE,
                            sortOrder = it.sortOrder
                        )
                    )
                }
            }.sortedBy { it.sortOrder },
        )
    }
}
