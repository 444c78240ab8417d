package com.lanlarix.localsource.entity.channel

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both serializable and parcelable; sortOrder defaults to 999 when absent, and title may be null,
 * making navigationName null too.
 */
@Serializable
@Parcelize
data class ContentNavigation(
        val title: String? = null,
        val contentType: ContentType,
        val sortOrder: Int = 999
) : Parcelable {
    // Declared outside the constructor: serialized, but left out of equals, copy and the parcel
    @IgnoredOnParcel
    val navigationName: String? = title
}
