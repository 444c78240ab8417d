/*
 * Room access to the VideoCollection table, with reads as Flows that emit again on change and emit
 * null for an absent id, plus deletes by entity or of all rows.
 */
package com.lanlarix.localsource.dao.collection

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanlarix.localsource.entity.collection.VideoCollection
import kotlinx.coroutines.flow.Flow

@Dao
interface VideoCollectionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(videoCollection: VideoCollection)

    /**
     * The single insert overwrites, but this bulk insert ignores conflicts, so rows already stored
     * under the same key keep their old values.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(videoCollection: List<VideoCollection>)

    @Query("SELECT * FROM VideoCollection")
    fun getAll(): Flow<List<VideoCollection>>

    @Query("SELECT * FROM VideoCollection WHERE id= :videoId")
    fun getById(videoId: Long): Flow<VideoCollection?>

    @Delete
    suspend fun delete(videoCollection: VideoCollection)

    @Delete
    suspend fun delete(videoCollection: List<VideoCollection>)

    @Query("DELETE FROM VideoCollection")
    suspend fun deleteAll()
}
