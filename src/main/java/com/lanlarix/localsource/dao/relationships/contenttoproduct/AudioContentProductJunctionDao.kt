/*
 * Links audio content to products through audio_content_product_junction, a many-to-many table.
 * The insert methods add or overwrite link rows. Every read is a Flow that Room runs again when
 * the tables it reads change. Raw link rows can be filtered by audioContentId or productId. The
 * @Transaction queries start from audio_content or products and let Room load the related side
 * declared in the result classes. The by-id forms match audioId or products.id and emit null for a
 * missing row.
 */
package com.lanlarix.localsource.dao.relationships.contenttoproduct

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lanlarix.localsource.relationships.contenttoproduct.audio.AudioContentProductJunction
import com.lanlarix.localsource.relationships.contenttoproduct.audio.AudioContentWithProducts
import com.lanlarix.localsource.relationships.contenttoproduct.audio.ProductWithAudioContent
import kotlinx.coroutines.flow.Flow

@Dao
interface AudioContentProductJunctionDao {
    // Insert new associations between audioContent and product
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: AudioContentProductJunction)

    /**
     * REPLACE rewrites a link row whose key already exists, so the same audio-product pair never
     * accumulates duplicates. The list form adds every row in one call.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(items: List<AudioContentProductJunction>)

    // Fetch all associations
    @Query("SELECT * FROM audio_content_product_junction")
    fun getAll(): Flow<List<AudioContentProductJunction>>

    // Fetch associations by content ID
    @Query("SELECT * FROM audio_content_product_junction WHERE audioContentId = :audioContentId")
    fun getByContentId(audioContentId: Long): Flow<List<AudioContentProductJunction>>

    // Fetch associations by product ID
    @Query("SELECT * FROM audio_content_product_junction WHERE productId = :productId")
    fun getByProductId(productId: Long): Flow<List<AudioContentProductJunction>>

    // Fetch AudioContentWithProducts relationships
    @Transaction
    @Query("SELECT * FROM audio_content")
    fun getContentWithProducts(): Flow<List<AudioContentWithProducts>>

    // Fetch ProductWithAudioContent relationships
    @Transaction
    @Query("SELECT * FROM products")
    fun getProductWithContent(): Flow<List<ProductWithAudioContent>>

    // Fetch AudioContentWithProducts by content ID
    @Transaction
    @Query("SELECT * FROM audio_content WHERE audioId = :audioContentId")
    fun getContentWithProductsById(audioContentId: Long): Flow<AudioContentWithProducts?>

    // Fetch ProductWithAudioContent by product ID
    @Transaction
    @Query("SELECT * FROM products WHERE id = :productId")
    fun getProductWithContentById(productId: Long): Flow<ProductWithAudioContent?>
}
