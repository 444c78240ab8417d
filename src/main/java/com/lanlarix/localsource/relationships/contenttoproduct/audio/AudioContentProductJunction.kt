/*
 * Room join table that links audio content ids to product ids, backing the many-to-many relation
 * queries.
 */
package com.lanlarix.localsource.relationships.contenttoproduct.audio

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Relationship implementation between audioContent and products.
 */
@Entity(
    tableName = AudioContentProductJunction.TABLE_NAME,
    primaryKeys = ["contentId", "productId"]
)
/**
 * The composite primary key on both ids stores each content-product pair at most once.
 */
data class AudioContentProductJunction(
    @ColumnInfo(name = "contentId")
    val contentId: Long,
    @ColumnInfo(name = "productId")
    val productId: Long
) {
    companion object {
        const val TABLE_NAME = "audio_content_product_junction"
    }
}
