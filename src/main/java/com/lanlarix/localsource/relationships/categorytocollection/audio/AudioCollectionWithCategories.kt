/*
 * Pairs an audio collection with its categories: Room finds junction rows whose collectionId
 * equals the collection's id, then loads the categories named by their categoryId, yielding an
 * empty list when unlinked.
 */
package com.lanlarix.localsource.relationships.categorytocollection.audio

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.lanlarix.localsource.entity.category.Category
import com.lanlarix.localsource.entity.collection.AudioCollection

data class AudioCollectionWithCategories(
    @Embedded val collection: AudioCollection,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = AudioCategoryCollectionJunction::class,
            parentColumn = "collectionId",
            entityColumn = "categoryId"
        )
    )
    val categories: List<Category>
)
