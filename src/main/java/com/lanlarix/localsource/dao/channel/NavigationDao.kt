/*
 * Room access to ChannelNavigation rows, each tied to a channel by channelUniqueName. Reads are
 * Flows, and the update helper swaps one channel's navigation in a single step.
 */
package com.lanlarix.localsource.dao.channel

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lanlarix.localsource.entity.channel.ChannelNavigation
import kotlinx.coroutines.flow.Flow

@Dao
interface NavigationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(channelNavigation: ChannelNavigation)

    @Query("SELECT * FROM ChannelNavigation")
    fun getAll(): Flow<List<ChannelNavigation>>

    @Query("SELECT * FROM ChannelNavigation WHERE channelUniqueName = :channelName")
    fun getNavigationForChannel(channelName: String): Flow<ChannelNavigation?>

    @Query("DELETE FROM ChannelNavigation")
    suspend fun deleteAll()

    @Query("DELETE FROM ChannelNavigation WHERE channelUniqueName= :channelName")
    suspend fun deleteNavigationForChannel(channelName: String)

    /**
     * The delete and the insert share one transaction, so observers never see the channel with no
     * navigation. The delete removes every row with that channelUniqueName, which REPLACE alone
     * does only when that column is the conflicting key.
     */
    @Transaction
    suspend fun updateChannelNavigationForChannel(
        channelName: String,
        channelNavigation: ChannelNavigation
    ) {
        deleteNavigationForChannel(channelName)
        insert(channelNavigation)
    }
}
