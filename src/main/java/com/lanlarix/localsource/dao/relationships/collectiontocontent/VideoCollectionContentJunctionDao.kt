/*
 * Keeps the ordered membership of video content in video collections through
 * video_collection_content_junction, whose rows carry a listPosition. Inserts add or overwrite
 * link rows. Reads are Flows that Room runs again after changes to the tables they read. Raw link
 * rows can be read by either id. getOrderedContentByCollectionId joins through the junction and
 * returns the video rows, aliased ac, sorted by listPosition.
 */
package com.lanlarix.localsource.dao.relationships.collectiontocontent

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanlarix.localsource.entity.content.VideoContent
import com.lanlarix.localsource.relationships.collectiontocontent.VideoCollectionContentJunction
import kotlinx.coroutines.flow.Flow

/**
 * Writes are suspend calls, and reads run lazily when their Flow is collected.
 */
@Dao
interface VideoCollectionContentJunctionDao {
    // Insert new associations between videoCollection and videoContent
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: VideoCollectionContentJunction)

    /**
     * REPLACE turns an insert with an existing key into an overwrite, which can change a stored
     * listPosition.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(items: List<VideoCollectionContentJunction>)

    // Fetch all relationships
    @Query("SELECT * FROM video_collection_content_junction")
    fun getAll(): Flow<List<VideoCollectionContentJunction>>

    // Fetch relationships by collection ID
    @Query("SELECT * FROM video_collection_content_junction WHERE videoCollectionId = :collectionId")
    fun getByCollectionId(collectionId: Long): Flow<List<VideoCollectionContentJunction>>

    // Fetch relationships by content ID
    @Query("SELECT * FROM video_collection_content_junction WHERE videoContentId = :contentId")
    fun getByContentId(contentId: Long): Flow<List<VideoCollectionContentJunction>>

    // Fetch VideoContent items in a specific collection, ordered by listPosition
    @Query("SELECT ac.* FROM video_content ac " +
            "INNER JOIN video_collection_content_junction juncti" +
            "on ON ac.videoId = junction.videoContentId " +
            "WHERE junction.videoCollectionId = :collectionId " +
            "ORDER BY junction.listPosition ASC")
    /**
     * The split literals join into the alias junction. With positions 0, 2, 1 for one collection,
     * the videos come out in the order 0, 1, 2. Duplicate links repeat the video, and an unknown
     * collection id gives an empty list.
     */
    fun getOrderedContentByCollectionId(collectionId: Long): Flow<List<VideoContent>>

}
