/*
 * Pairs a channel name with a list of ContentNavigation entries; the companion holds string
 * constants for a table name and two field names.
 */
package com.lanlarix.localsource.entity.channel

data class ChannelNavigation(val channelName: String, val navigations: List<ContentNavigation>) {
    companion object {
        const val TableName = "ChannelNavigation"
        const val ChannelUniqueName = "channelUniqueName"
        const val Navigations = "navigations"
    }
}
