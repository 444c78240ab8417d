/*
 * Room query result that loads one category together with every article collection linked to it,
 * through the same junction table.
 */
package com.lanlarix.localsource.relationships.categorytocollection.article

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.lanlarix.localsource.entity.category.Category
import com.lanlarix.localsource.entity.collection.ArticleCollection

/**
 * This is the reverse of ArticleCollectionWithCategories: the category id is matched to the
 * junction's categoryId, and each collectionId is resolved to an ArticleCollection id.
 */
data class CategoryWithArticleCollections(
  @Embedded
  val category: Category,

  @Relation(
    parentColumn = "id",
    entityColumn = "id",
    associateBy = Junction(
      value = ArticleCategoryCollectionJunction::class,
      parentColumn = "categoryId",
      entityColumn = "collectionId",
    ),
  )
  val collections: List<ArticleCollection>,
)
