package com.lanlarix.localsource.dao.content

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanlarix.localsource.entity.content.VideoContent
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the video_content table; every read returns a Flow that emits again whenever the
 * table changes.
 */
@Dao
interface VideoContentDao {
    // Insert new video contents or replace existing ones
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(content: VideoContent)

    /**
     * REPLACE removes the old row with the same key and inserts the new one, so columns left unset
     * in the new object don't survive. An empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(content: List<VideoContent>)

    // Delete specific video contents
    @Delete
    suspend fun delete(content: VideoContent)

    /**
     * Rows are matched by primary key only; any item with no stored row is ignored without error.
     */
    @Delete
    suspend fun delete(content: List<VideoContent>)

    /**
     * Clears every row, since there is no WHERE clause.
     */
    @Query("DELETE FROM video_content")
    suspend fun deleteAll()

    // Fetch all video contents
    @Query("SELECT * FROM video_content")
    fun getAll(): Flow<List<VideoContent>>

    // Fetch a single video content by its ID
    @Query("SELECT * FROM video_content WHERE videoId = :id")
    fun getById(id: Long): Flow<VideoContent?>
}
