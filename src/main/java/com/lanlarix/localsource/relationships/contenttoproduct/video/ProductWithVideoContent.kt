package com.lanlarix.localsource.relationships.contenttoproduct.video

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.lanlarix.localsource.entity.content.ContentEntity
import com.lanlarix.localsource.entity.content.VideoContent
import com.lanlarix.localsource.entity.product.Product

/**
 * Relationship implementation between videoContent and products.
 */
data class ProductWithVideoContent(
    @Embedded
    val product: Product,
    @Relation(
        parentColumn = Product.PRODUCT_ID,
        entityColumn = ContentEntity.CONTENT_ID,
        associateBy = Junction(VideoContentProductJunction::class)
    )
    val content: List<VideoContent>
)
