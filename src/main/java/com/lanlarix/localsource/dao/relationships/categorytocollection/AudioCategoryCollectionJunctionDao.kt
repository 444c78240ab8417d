/*
 * Reads and writes the many-to-many link rows between audio categories and audio collections, kept
 * in audio_category_collection_junction. The insert methods add link rows, and each read is a Flow
 * that Room runs again after writes to the tables it reads. Raw link rows can be filtered by
 * category or by collection id. The @Transaction queries start from audio_category or
 * audio_collection and let Room load the related side declared in the result classes. The
 * single-id variants emit null when no matching row exists.
 */
package com.lanlarix.localsource.dao.relationships.categorytocollection

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lanlarix.localsource.relationships.categorytocollection.audio.AudioCategoryCollectionJunction
import com.lanlarix.localsource.relationships.categorytocollection.audio.AudioCollectionWithCategories
import com.lanlarix.localsource.relationships.categorytocollection.audio.CategoryWithAudioCollections
import kotlinx.coroutines.flow.Flow

@Dao
interface AudioCategoryCollectionJunctionDao {
    // Insert new associations between audioCategory and audioCollection
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: AudioCategoryCollectionJunction)

    /**
     * REPLACE turns a key clash into delete-then-insert, so repeating a link pair leaves a single
     * row. The list form adds every row in one call, and an empty list changes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(items: List<AudioCategoryCollectionJunction>)

    // Fetch all associations
    @Query("SELECT * FROM audio_category_collection_junction")
    fun getAll(): Flow<List<AudioCategoryCollectionJunction>>

    // Fetch associations by category ID
    @Query("SELECT * FROM audio_category_collection_junction WHERE audioCategoryId = :categoryId")
    fun getByCategoryId(categoryId: Long): Flow<List<AudioCategoryCollectionJunction>>

    // Fetch associations by collection ID
    @Query("SELECT * FROM audio_category_collection_junction WHERE audioCollectionId = :audioCollectionId")
    fun getByCollectionId(audioCollectionId: Long): Flow<List<AudioCategoryCollectionJunction>>

    // Fetch CategoryWithAudioCollections relationships
    @Transaction
    @Query("SELECT * FROM audio_category")
    fun getCategoryWithCollections(): Flow<List<CategoryWithAudioCollections>>

    // Fetch AudioCollectionWithCategories relationships
    @Transaction
    @Query("SELECT * FROM audio_collection")
    fun getCollectionWithCategories(): Flow<List<AudioCollectionWithCategories>>

    // Fetch CategoryWithAudioCollections by category ID
    @Transaction
    @Query("SELECT * FROM audio_category WHERE audioCategoryId = :categoryId")
    fun getCategoryWithCollectionsById(categoryId: Long): Flow<CategoryWithAudioCollections?>

    // Fetch AudioCollectionWithCategories by collection ID
    @Transaction
    @Query("SELECT * FROM audio_collection WHERE audioCollectionId = :audioCollectionId")
    fun getCollectionWithCategoriesById(audioCollectionId: Long): Flow<AudioCollectionWithCategories?>
}
