package com.lanlarix.localsource.dao.content

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanlarix.localsource.entity.content.AudioContent
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the audio_content table; every read returns a Flow that emits again whenever the
 * table changes.
 */
@Dao
interface AudioContentDao {
    // Insert new audio contents or replace existing ones
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(content: AudioContent)

    /**
     * REPLACE removes the old row with the same key and inserts the new one, so columns left unset
     * in the new object don't survive. An empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(content: List<AudioContent>)

    // Delete specific audio contents
    @Delete
    suspend fun delete(content: AudioContent)

    /**
     * Rows are matched by primary key only; any item with no stored row is ignored without error.
     */
    @Delete
    suspend fun delete(content: List<AudioContent>)

    /**
     * Clears every row, since there is no WHERE clause.
     */
    @Query("DELETE FROM audio_content")
    suspend fun deleteAll()

    // Fetch all audio contents
    @Query("SELECT * FROM audio_content")
    fun getAll(): Flow<List<AudioContent>>

    // Fetch a single audio content by its ID
    @Query("SELECT * FROM audio_content WHERE audioId = :id")
    fun getById(id: Long): Flow<AudioContent?>
}
