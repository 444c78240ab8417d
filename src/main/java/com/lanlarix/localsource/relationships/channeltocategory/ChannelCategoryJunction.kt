package com.lanlarix.localsource.relationships.channeltocategory

import androidx.room.ColumnInfo

/**
 * Links a channel to one of its categories for ChannelWithCategories.
 */
data class ChannelCategoryJunction(
    @ColumnInfo(name = "channel_id") val channelId: Long,
    @ColumnInfo(name = "category_id") val categoryId: Long
)
