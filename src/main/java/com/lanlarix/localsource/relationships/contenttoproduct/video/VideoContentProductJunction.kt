/*
 * Room join table that links video content ids to product ids, backing the many-to-many relation
 * queries.
 */
package com.lanlarix.localsource.relationships.contenttoproduct.video

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Relationship implementation between videoContent and products.
 */
@Entity(
    tableName = VideoContentProductJunction.TABLE_NAME,
    primaryKeys = ["contentId", "productId"]
)
/**
 * The composite primary key on both ids stores each content-product pair at most once.
 */
data class VideoContentProductJunction(
    @ColumnInfo(name = "contentId")
    val contentId: Long,
    @ColumnInfo(name = "productId")
    val productId: Long
) {
    companion object {
        const val TABLE_NAME = "video_content_product_junction"
    }
}
