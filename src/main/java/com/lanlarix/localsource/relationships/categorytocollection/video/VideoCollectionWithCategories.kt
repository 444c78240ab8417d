/*
 * Pairs a video collection with its categories: Room finds junction rows whose collectionId equals
 * the collection's id, then loads the categories named by their categoryId, yielding an empty list
 * when unlinked.
 */
package com.lanlarix.localsource.relationships.categorytocollection.video

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.lanlarix.localsource.entity.category.Category
import com.lanlarix.localsource.entity.collection.VideoCollection

data class VideoCollectionWithCategories(
    @Embedded val collection: VideoCollection,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = VideoCategoryCollectionJunction::class,
            parentColumn = "collectionId",
            entityColumn = "categoryId"
        )
    )
    val categories: List<Category>,
)
