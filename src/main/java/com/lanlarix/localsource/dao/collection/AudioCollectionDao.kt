/*
 * Room access to the AudioCollection table, with reads as Flows that emit again on change and emit
 * null for an absent id, plus deletes by entity or of all rows.
 */
package com.lanlarix.localsource.dao.collection

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanlarix.localsource.entity.collection.AudioCollection
import kotlinx.coroutines.flow.Flow

@Dao
interface AudioCollectionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(audioCollection: AudioCollection)

    /**
     * Unlike the single insert, IGNORE skips any item whose key is already stored, so a bulk
     * insert does not update existing rows.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(audioCollection: List<AudioCollection>)

    @Query("SELECT * FROM AudioCollection")
    fun getAll(): Flow<List<AudioCollection>>

    @Query("SELECT * FROM AudioCollection WHERE id= :audioId")
    fun getById(audioId: Long): Flow<AudioCollection?>

    @Delete
    suspend fun delete(audioCollection: AudioCollection)

    @Delete
    suspend fun delete(audioCollection: List<AudioCollection>)

    @Query("DELETE FROM AudioCollection")
    suspend fun deleteAll()
}
