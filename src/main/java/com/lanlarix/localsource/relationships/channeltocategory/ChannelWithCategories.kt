package com.lanlarix.localsource.relationships.channeltocategory

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.lanlarix.localsource.entity.category.Category
import com.lanlarix.localsource.entity.channel.Channel

/**
 * Room loads a channel's categories by joining Channel.id to channel_id and category_id to
 * Category.id in ChannelCategoryJunction, so a channel with no junction rows gets an empty list.
 */
data class ChannelWithCategories(
    @Embedded val channel: Channel,
    @Relation(
        parentColumn = "id", // From Channel
        entityColumn = "id", //From Category

        // The junction entity is specified on the `associateBy` property of @Relation
        associateBy = Junction(
            value = ChannelCategoryJunction::class,
            parentColumn = "channel_id", // From ChannelCategoryJunction
            entityColumn = "category_id"  // From ChannelCategoryJunction
        )
    )
    val categories: List<Category>
)
