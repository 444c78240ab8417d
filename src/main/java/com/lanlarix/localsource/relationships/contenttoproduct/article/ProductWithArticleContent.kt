package com.lanlarix.localsource.relationships.contenttoproduct.article

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.lanlarix.localsource.entity.content.ArticleContent
import com.lanlarix.localsource.entity.product.Product

/**
 * From Product, retrieve the articles/content that have this product.
 */
data class ProductWithArticleContent(
    @Embedded val product: Product,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = ArticleContentProductJunction::class,
            parentColumn = "product_id",
            entityColumn = "content_id"
        )
    )
    val content : List<ArticleContent>
)
