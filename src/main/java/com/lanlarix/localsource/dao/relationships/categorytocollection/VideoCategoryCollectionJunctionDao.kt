/*
 * Reads and writes the many-to-many link rows between video categories and video collections, kept
 * in video_category_collection_junction. Writes go through the two insert methods. Reads return
 * Flows that Room runs again whenever the tables they read change. The plain queries hand back raw
 * link rows filtered by either id. The @Transaction queries start from video_category or
 * video_collection, and Room fills in the related side declared in the result classes. The
 * single-id variants emit null for an id with no row.
 */
package com.lanlarix.localsource.dao.relationships.categorytocollection

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lanlarix.localsource.relationships.categorytocollection.video.CategoryWithVideoCollections
import com.lanlarix.localsource.relationships.categorytocollection.video.VideoCategoryCollectionJunction
import com.lanlarix.localsource.relationships.categorytocollection.video.VideoCollectionWithCategories
import kotlinx.coroutines.flow.Flow

@Dao
interface VideoCategoryCollectionJunctionDao {
    // Insert new associations between videoCategory and videoCollection
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: VideoCategoryCollectionJunction)

    /**
     * On a key clash, REPLACE removes the old link row and writes the new one, so duplicate pairs
     * collapse to one row. An empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(items: List<VideoCategoryCollectionJunction>)

    // Fetch all associations
    @Query("SELECT * FROM video_category_collection_junction")
    fun getAll(): Flow<List<VideoCategoryCollectionJunction>>

    // Fetch associations by category ID
    @Query("SELECT * FROM video_category_collection_junction WHERE videoCategoryId = :categoryId")
    fun getByCategoryId(categoryId: Long): Flow<List<VideoCategoryCollectionJunction>>

    // Fetch associations by collection ID
    @Query("SELECT * FROM video_category_collection_junction WHERE videoCollectionId = :videoCollectionId")
    fun getByCollectionId(videoCollectionId: Long): Flow<List<VideoCategoryCollectionJunction>>

    // Fetch CategoryWithVideoCollections relationships
    @Transaction
    @Query("SELECT * FROM video_category")
    fun getCategoryWithCollections(): Flow<List<CategoryWithVideoCollections>>

    // Fetch VideoCollectionWithCategories relationships
    @Transaction
    @Query("SELECT * FROM video_collection")
    fun getCollectionWithCategories(): Flow<List<VideoCollectionWithCategories>>

    // Fetch CategoryWithVideoCollections by category ID
    @Transaction
    @Query("SELECT * FROM video_category WHERE videoCategoryId = :categoryId")
    fun getCategoryWithCollectionsById(categoryId: Long): Flow<CategoryWithVideoCollections?>

    // Fetch VideoCollectionWithCategories by collection ID
    @Transaction
    @Query("SELECT * FROM video_collection WHERE videoCollectionId = :videoCollectionId")
    fun getCollectionWithCategoriesById(videoCollectionId: Long): Flow<VideoCollectionWithCategories?>
}
