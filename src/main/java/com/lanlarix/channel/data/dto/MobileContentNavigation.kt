package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

/**
 * The channel's content sections; a section missing from the payload is null.
 */
@Serializable
data class MobileContentNavigation(
    val article: NavigationItem? = null,
    val audio: NavigationItem? = null,
    val video: NavigationItem? = null,
    val more: NavigationItem? = null,
) {
    /**
     * Every item must carry sortOrder; title may be null.
     */
    @Serializable
    data class NavigationItem(
        val title: String?,
        val sortOrder: Int,
    )
}
