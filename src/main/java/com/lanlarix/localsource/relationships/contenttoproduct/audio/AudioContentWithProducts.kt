package com.lanlarix.localsource.relationships.contenttoproduct.audio

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.lanlarix.localsource.entity.content.AudioContent
import com.lanlarix.localsource.entity.content.ContentEntity
import com.lanlarix.localsource.entity.product.Product

/**
 * Relationship implementation between audioContent and products.
 */
data class AudioContentWithProducts(
    @Embedded
    val content: AudioContent,
    @Relation(
        parentColumn = ContentEntity.CONTENT_ID,
        entityColumn = Product.PRODUCT_ID,
        associateBy = Junction(AudioContentProductJunction::class)
    )
    val products: List<Product>
)
