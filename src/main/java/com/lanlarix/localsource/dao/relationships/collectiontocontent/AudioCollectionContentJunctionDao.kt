/*
 * Keeps the ordered membership of audio content in audio collections through
 * audio_collection_content_junction, whose rows carry a listPosition. The insert methods add or
 * overwrite link rows. Every read is a Flow that Room runs again when the tables it reads change.
 * Raw link rows can be read by collection or content id. getOrderedContentByCollectionId joins
 * through the junction and returns the audio rows in list order.
 */
package com.lanlarix.localsource.dao.relationships.collectiontocontent

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanlarix.localsource.entity.content.AudioContent
import com.lanlarix.localsource.relationships.collectiontocontent.AudioCollectionContentJunction
import kotlinx.coroutines.flow.Flow

/**
 * Suspend writes finish before the call returns, and Flow reads start querying only when
 * collected.
 */
@Dao
interface AudioCollectionContentJunctionDao {
    // Insert new associations between audioCollection and audioContent
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: AudioCollectionContentJunction)

    /**
     * REPLACE means a link row with an existing key is rewritten, so inserting again can move an
     * item to a new listPosition.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(items: List<AudioCollectionContentJunction>)

    // Fetch all relationships
    @Query("SELECT * FROM audio_collection_content_junction")
    fun getAll(): Flow<List<AudioCollectionContentJunction>>

    // Fetch relationships by collection ID
    @Query("SELECT * FROM audio_collection_content_junction WHERE audioCollectionId = :collectionId")
    fun getByCollectionId(collectionId: Long): Flow<List<AudioCollectionContentJunction>>

    // Fetch relationships by content ID
    @Query("SELECT * FROM audio_collection_content_junction WHERE audioContentId = :contentId")
    fun getByContentId(contentId: Long): Flow<List<AudioCollectionContentJunction>>

    // Fetch AudioContent items in a specific collection, ordered by listPosition
    @Query("SELECT ac.* FROM audio_content ac " +
            "INNER JOIN audio_collection_content_junction juncti" +
            "on ON ac.audioId = junction.audioContentId " +
            "WHERE junction.audioCollectionId = :collectionId " +
            "ORDER BY junction.listPosition ASC")
    /**
     * The pieces concatenate into the alias junction. For collection 3 with positions 1, 0, the
     * audio row at 0 comes first. An item linked twice appears twice, equal positions come back in
     * no defined order, and an unknown id yields an empty list.
     */
    fun getOrderedContentByCollectionId(collectionId: Long): Flow<List<AudioContent>>

}
