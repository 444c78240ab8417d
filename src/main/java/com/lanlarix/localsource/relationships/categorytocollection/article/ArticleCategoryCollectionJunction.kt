/*
 * Room join table that links categories and article collections many-to-many. Each row pairs one
 * category id with one collection id, and both relation classes in this package read through it in
 * opposite directions.
 */
package com.lanlarix.localsource.relationships.categorytocollection.article

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.lanlarix.localsource.entity.category.Category
import com.lanlarix.localsource.entity.collection.ArticleCollection

/**
 * The composite primary key rejects duplicate pairs and indexes categoryId as its leading column,
 * so only collectionId needs its own index. Deleting a category or collection also deletes its
 * links.
 */
@Entity(
  tableName = ArticleCategoryCollectionJunction.TABLE_NAME,
  primaryKeys = ["categoryId", "collectionId"],
  foreignKeys = [
    ForeignKey(
      entity = Category::class,
      parentColumns = ["id"],
      childColumns = ["categoryId"],
      onDelete = ForeignKey.CASCADE,
    ),
    ForeignKey(
      entity = ArticleCollection::class,
      parentColumns = ["id"],
      childColumns = ["collectionId"],
      onDelete = ForeignKey.CASCADE,
    ),
  ],
  indices = [Index(value = ["collectionId"])],
)
data class ArticleCategoryCollectionJunction(
  val categoryId: Long,
  val collectionId: Long,
) {
  companion object {
    const val TABLE_NAME = "article_category_collection_junction"
  }
}
