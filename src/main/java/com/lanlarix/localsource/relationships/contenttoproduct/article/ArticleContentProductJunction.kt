/*
 * Room link table giving a many-to-many mapping between article content ids and product ids.
 */
package com.lanlarix.localsource.relationships.contenttoproduct.article

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key keeps each content and product pair to a single row.
 */
@Entity(
    tableName = ArticleContentProductJunction.TABLE_NAME,
    primaryKeys = ["content_id", "product_id"]
)
data class ArticleContentProductJunction(
    @ColumnInfo(name = "content_id") val contentId: Long,
    @ColumnInfo(name = "product_id") val productId: Long
) {
    companion object {
        const val TABLE_NAME = "article_content_product_junction"
    }
}
