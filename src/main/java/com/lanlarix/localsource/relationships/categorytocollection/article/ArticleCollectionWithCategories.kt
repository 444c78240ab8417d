/*
 * Room query result that loads one article collection together with every category linked to it.
 */
package com.lanlarix.localsource.relationships.categorytocollection.article

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.lanlarix.localsource.entity.category.Category
import com.lanlarix.localsource.entity.collection.ArticleCollection

/**
 * Room matches the collection's id to the junction's collectionId, then each linked categoryId to
 * a Category id. A collection with no links gets an empty list.
 */
data class ArticleCollectionWithCategories(
  @Embedded
  val collection: ArticleCollection,

  @Relation(
    parentColumn = "id",
    entityColumn = "id",
    associateBy = Junction(
      value = ArticleCategoryCollectionJunction::class,
      parentColumn = "collectionId",
      entityColumn = "categoryId",
    ),
  )
  val categories: List<Category>,
)
