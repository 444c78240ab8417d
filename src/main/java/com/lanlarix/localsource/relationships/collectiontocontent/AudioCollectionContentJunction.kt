/*
 * Room link table pairing collection ids with audio content ids, each pair carrying its own sort
 * value.
 */
package com.lanlarix.localsource.relationships.collectiontocontent

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows one row per pair, so content may join many collections but appear only
 * once in each.
 */
@Entity(
    tableName = AudioCollectionContentJunction.TABLE_NAME,
    primaryKeys = ["collection_id", "content_id"]
)
data class AudioCollectionContentJunction(
    @ColumnInfo(name = "collection_id") val collectionId: Long,
    @ColumnInfo(name = "content_id") val contentId: Long,
    @ColumnInfo(name = CONTENT_SORT_ORDER) val contentSortOrder: Long
) {
    companion object {
        const val TABLE_NAME = "audio_collection_content_junction"
        const val CONTENT_SORT_ORDER = "content_sort_order"
    }
}
