/*
 * Room access to the Channel table, looked up by id or by uniqueName. Both inserts overwrite
 * existing rows, deletes match rows by primary key, and every read is a Flow that emits again
 * whenever the table changes.
 */
package com.lanlarix.localsource.dao.channel

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lanlarix.localsource.entity.channel.Channel
import com.lanlarix.localsource.relationships.channeltocategory.ChannelWithCategories
import kotlinx.coroutines.flow.Flow

@Dao
interface ChannelDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(channel: Channel)

    /**
     * REPLACE, as the single insert: a channel already stored is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(channels: List<Channel>)

    @Query("SELECT * FROM Channel")
    fun getAll(): Flow<List<Channel>>

    /**
     * Removes the stored row with the same primary key as the argument; its other fields are not
     * compared.
     */
    @Delete
    suspend fun delete(channel: Channel)

    @Delete
    suspend fun delete(channels: List<Channel>)

    @Query("DELETE FROM Channel")
    suspend fun deleteAll()

    /**
     * Emits null while no channel has this id.
     */
    @Query("SELECT * FROM Channel WHERE id= :channelId")
    fun getById(channelId: Long): Flow<Channel?>

    @Query("SELECT * FROM Channel WHERE uniqueName= :uniqueName")
    fun getByUniqueName(uniqueName: String): Flow<Channel?>

    @Transaction
    @Query("SELECT * FROM Channel")
    fun getChannelWithCategories(): Flow<List<ChannelWithCategories>>

    @Transaction
    @Query("SELECT * FROM Channel WHERE id= :channelId")
    fun getChannelWithCategoriesById(channelId: Long): Flow<ChannelWithCategories>

    @Transaction
    @Query("SELECT * FROM Channel WHERE id IN (:channelIds)")
    fun getByIds(channelIds: List<Long>): Flow<List<Channel?>>

}
