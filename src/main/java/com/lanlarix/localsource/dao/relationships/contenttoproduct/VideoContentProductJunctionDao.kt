/*
 * Links video content to products through video_content_product_junction, a many-to-many table.
 * Inserts add or overwrite link rows. Each read is a Flow that Room runs again after writes to the
 * tables it reads. Raw link rows can be filtered by videoContentId or productId. The @Transaction
 * queries start from video_content or products and let Room fill in the related side declared in
 * the result classes. The single-id forms match videoId or products.id and emit null when no row
 * exists.
 */
package com.lanlarix.localsource.dao.relationships.contenttoproduct

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lanlarix.localsource.relationships.contenttoproduct.video.ProductWithVideoContent
import com.lanlarix.localsource.relationships.contenttoproduct.video.VideoContentProductJunction
import com.lanlarix.localsource.relationships.contenttoproduct.video.VideoContentWithProducts
import kotlinx.coroutines.flow.Flow

@Dao
interface VideoContentProductJunctionDao {
    // Insert new associations between videoContent and product
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: VideoContentProductJunction)

    /**
     * On a key clash, REPLACE deletes the old link and inserts the new one, so a repeated
     * video-product pair stays a single row. An empty list changes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(items: List<VideoContentProductJunction>)

    // Fetch all associations
    @Query("SELECT * FROM video_content_product_junction")
    fun getAll(): Flow<List<VideoContentProductJunction>>

    // Fetch associations by content ID
    @Query("SELECT * FROM video_content_product_junction WHERE videoContentId = :videoContentId")
    fun getByContentId(videoContentId: Long): Flow<List<VideoContentProductJunction>>

    // Fetch associations by product ID
    @Query("SELECT * FROM video_content_product_junction WHERE productId = :productId")
    fun getByProductId(productId: Long): Flow<List<VideoContentProductJunction>>

    // Fetch VideoContentWithProducts relationships
    @Transaction
    @Query("SELECT * FROM video_content")
    fun getContentWithProducts(): Flow<List<VideoContentWithProducts>>

    // Fetch ProductWithVideoContent relationships
    @Transaction
    @Query("SELECT * FROM products")
    fun getProductWithContent(): Flow<List<ProductWithVideoContent>>

    // Fetch VideoContentWithProducts by content ID
    @Transaction
    @Query("SELECT * FROM video_content WHERE videoId = :videoContentId")
    fun getContentWithProductsById(videoContentId: Long): Flow<VideoContentWithProducts?>

    // Fetch ProductWithVideoContent by product ID
    @Transaction
    @Query("SELECT * FROM products WHERE id = :productId")
    fun getProductWithContentById(productId: Long): Flow<ProductWithVideoContent?>
}
