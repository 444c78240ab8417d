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
data class ProductWithAudioContent(
    @Embedded
    val product: Product,
    @Relation(
        parentColumn = Product.PRODUCT_ID,
        entityColumn = ContentEntity.CONTENT_ID,
        associateBy = Junction(AudioContentProductJunction::class)
    )
    val content: List<AudioContent>
)
