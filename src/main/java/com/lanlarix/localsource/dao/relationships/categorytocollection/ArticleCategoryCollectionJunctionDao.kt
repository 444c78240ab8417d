/*
 * Reads and writes the many-to-many link rows between article categories and article collections,
 * kept in article_category_collection_junction. The two insert methods write link rows, and every
 * read comes back as a Flow that Room runs again after any write to the tables it reads. The plain
 * queries return raw link rows filtered by either side. The @Transaction queries start from
 * article_category or article_collection, and Room fills in the related side declared in the
 * result classes. The by-id variants emit null when no row has that id.
 */
package com.lanlarix.localsource.dao.relationships.categorytocollection

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lanlarix.localsource.relationships.categorytocollection.article.ArticleCategoryCollectionJunction
import com.lanlarix.localsource.relationships.categorytocollection.article.ArticleCollectionWithCategories
import com.lanlarix.localsource.relationships.categorytocollection.article.CategoryWithArticleCollections
import kotlinx.coroutines.flow.Flow

@Dao
interface ArticleCategoryCollectionJunctionDao {
    // Insert new associations between articleCategory and articleCollection
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: ArticleCategoryCollectionJunction)

    /**
     * With REPLACE, a link row whose key already exists is deleted and rewritten rather than
     * rejected, so inserting the same pair twice leaves one row. An empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(items: List<ArticleCategoryCollectionJunction>)

    // Fetch all associations
    @Query("SELECT * FROM article_category_collection_junction")
    fun getAll(): Flow<List<ArticleCategoryCollectionJunction>>

    // Fetch associations by category ID
    @Query("SELECT * FROM article_category_collection_junction WHERE articleCategoryId = :categoryId")
    fun getByCategoryId(categoryId: Long): Flow<List<ArticleCategoryCollectionJunction>>

    // Fetch associations by collection ID
    @Query("SELECT * FROM article_category_collection_junction WHERE articleCollectionId = :articleCollectionId")
    fun getByCollectionId(articleCollectionId: Long): Flow<List<ArticleCategoryCollectionJunction>>

    // Fetch CategoryWithArticleCollections relationships
    @Transaction
    @Query("SELECT * FROM article_category")
    fun getCategoryWithCollections(): Flow<List<CategoryWithArticleCollections>>

    // Fetch ArticleCollectionWithCategories relationships
    @Transaction
    @Query("SELECT * FROM article_collection")
    fun getCollectionWithCategories(): Flow<List<ArticleCollectionWithCategories>>

    // Fetch CategoryWithArticleCollections by category ID
    @Transaction
    @Query("SELECT * FROM article_category WHERE articleCategoryId = :categoryId")
    fun getCategoryWithCollectionsById(categoryId: Long): Flow<CategoryWithArticleCollections?>

    // Fetch ArticleCollectionWithCategories by collection ID
    @Transaction
    @Query("SELECT * FROM article_collection WHERE articleCollectionId = :articleCollectionId")
    fun getCollectionWithCategoriesById(articleCollectionId: Long): Flow<ArticleCollectionWithCategories?>
}
