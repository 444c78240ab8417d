/*
 * Holds one channel's settings as a single value: its identity, branding, links, feature flags and
 * navigation entries.
 */
package com.lanlarix.localsource.entity.channel

/**
 * As a data class, equals, hashCode and copy cover every constructor field, navItems included;
 * only channelId, domain, name, themeColor, uniqueName and navItems are non-null, so code that
 * builds a Channel must supply those.
 */
data class Channel(
        val appGooglePackageName: String?,
        val backgroundImageUrl: String?,
        val channelId: Long,
        val channelUrl: String?,
        val customContentTabDetails: ChannelContentTabDetails?,
        val defaultTheme: String?,
        val domain: String,
        val eulaExternalUrl: String?,
        val eulaInternalUrl: String?,
        val googleAnalyticsToken: String?,
        val hasArticle: Boolean?,
        val hasAudio: Boolean?,
        val hasVideo: Boolean?,
        val imageUrl: String?,
        val logoImage: ChannelLogo?,
        val name: String,
        val premiumDesc: String?,
        val preventAnalyticsOptInOnFirstLaunch: Boolean?,
        val showChannelMarketingOption: Boolean?,
        val showLanlaRixMarketingOption: Boolean?,
        val supportEmailAddress: String?,
        val themeColor: String,
        val uniqueName: String,
        val vipDesc: String?,
        val navItems: List<ContentNavigation>
)
