/*
 * Pairs a category with its audio collections: junction rows whose categoryId equals the
 * category's id supply the collectionId values used to load each AudioCollection, leaving an empty
 * list when none match.
 */
package com.lanlarix.localsource.relationships.categorytocollection.audio

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.lanlarix.localsource.entity.category.Category
import com.lanlarix.localsource.entity.collection.AudioCollection

data class CategoryWithAudioCollections(
    @Embedded val category: Category,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = AudioCategoryCollectionJunction::class,
            parentColumn = "categoryId",
            entityColumn = "collectionId"
        )
    )
    val collections: List<AudioCollection>
)
