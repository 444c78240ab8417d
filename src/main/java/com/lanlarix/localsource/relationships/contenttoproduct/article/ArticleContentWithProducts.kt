/*
 * Room loads an article content row, finds the junction rows whose content_id matches its id, and
 * fills products with the Product rows whose id equals their product_id.
 */
package com.lanlarix.localsource.relationships.contenttoproduct.article

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.lanlarix.localsource.entity.content.ArticleContent
import com.lanlarix.localsource.entity.product.Product

/**
 * Content with no matching junction rows gets an empty products list.
 */
data class ArticleContentWithProducts(
    @Embedded val content: ArticleContent,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = ArticleContentProductJunction::class,
            parentColumn = "content_id",
            entityColumn = "product_id"
        )
    )
    val products: List<Product>
)
