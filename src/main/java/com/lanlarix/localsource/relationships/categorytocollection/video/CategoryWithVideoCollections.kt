/*
 * Pairs a category with its video collections: junction rows whose categoryId equals the
 * category's id supply the collectionId values used to load each VideoCollection, leaving an empty
 * list when none match.
 */
package com.lanlarix.localsource.relationships.categorytocollection.video

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.lanlarix.localsource.entity.category.Category
import com.lanlarix.localsource.entity.collection.VideoCollection

data class CategoryWithVideoCollections(
    @Embedded val category: Category,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = VideoCategoryCollectionJunction::class,
            parentColumn = "categoryId",
            entityColumn = "collectionId"
        )
    )
    val collections: List<VideoCollection>,
)
