/*
 * Records which categories a video collection belongs to, one row per category and collection
 * pair; the two relation classes in this package read these rows to load either side's partners.
 */
package com.lanlarix.localsource.relationships.categorytocollection.video

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.lanlarix.localsource.entity.category.Category
import com.lanlarix.localsource.entity.collection.VideoCollection

/**
 * The composite key keeps each pair unique, and cascading deletes drop a pair's row once its
 * category or collection is removed.
 */
@Entity(
    tableName = VideoCategoryCollectionJunction.TABLE_NAME,
    primaryKeys = ["categoryId", "collectionId"],
    foreignKeys = [
        ForeignKey(
            entity = Category::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("categoryId"),
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = VideoCollection::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("collectionId"),
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index("categoryId"),
        Index("collectionId")
    ]
)
data class VideoCategoryCollectionJunction(
    val categoryId: Long,
    val collectionId: Long,
) {
    companion object {
        const val TABLE_NAME = "video_category_collection_junction"
    }
}
