/*
 * Links article content to products through article_content_product_junction, a many-to-many
 * table. Insert methods add or overwrite link rows. Reads come back as Flows that Room runs again
 * after changes to the tables they read. Raw link rows can be filtered by content id or by product
 * id. The @Transaction queries start from article_content or products, and Room fills in the
 * related side declared in the result classes. The by-id variants match articleId or products.id
 * and emit null when nothing matches.
 */
package com.lanlarix.localsource.dao.relationships.contenttoproduct

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lanlarix.localsource.relationships.contenttoproduct.article.ArticleContentProductJunction
import com.lanlarix.localsource.relationships.contenttoproduct.article.ArticleContentWithProducts
import com.lanlarix.localsource.relationships.contenttoproduct.article.ProductWithArticleContent
import kotlinx.coroutines.flow.Flow

@Dao
interface ArticleContentProductJunctionDao {
    // Insert new associations between articleContent and product
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: ArticleContentProductJunction)

    /**
     * With REPLACE, a link pair that already exists is deleted and written again instead of
     * failing, so repeated inserts leave one row. An empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(items: List<ArticleContentProductJunction>)

    // Fetch all associations
    @Query("SELECT * FROM article_content_product_junction")
    fun getAll(): Flow<List<ArticleContentProductJunction>>

    // Fetch associations by content ID
    @Query("SELECT * FROM article_content_product_junction WHERE articleContentId = :articleContentId")
    fun getByContentId(articleContentId: Long): Flow<List<ArticleContentProductJunction>>

    // Fetch associations by product ID
    @Query("SELECT * FROM article_content_product_junction WHERE productId = :productId")
    fun getByProductId(productId: Long): Flow<List<ArticleContentProductJunction>>

    // Fetch ArticleContentWithProducts relationships
    @Transaction
    @Query("SELECT * FROM article_content")
    fun getContentWithProducts(): Flow<List<ArticleContentWithProducts>>

    // Fetch ProductWithArticleContent relationships
    @Transaction
    @Query("SELECT * FROM products")
    fun getProductWithContent(): Flow<List<ProductWithArticleContent>>

    // Fetch ArticleContentWithProducts by content ID
    @Transaction
    @Query("SELECT * FROM article_content WHERE articleId = :articleContentId")
    fun getContentWithProductsById(articleContentId: Long): Flow<ArticleContentWithProducts?>

    // Fetch ProductWithArticleContent by product ID
    @Transaction
    @Query("SELECT * FROM products WHERE id = :productId")
    fun getProductWithContentById(productId: Long): Flow<ProductWithArticleContent?>
}
