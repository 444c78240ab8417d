package com.lanlarix.localsource.dao.preferences

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanlarix.localsource.entity.preferences.ChannelThemePref
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for per-channel theme preferences, looked up by channelName. Reads are Flows that emit
 * again on any change to channel_theme_pref.
 */
@Dao
interface ChannelThemeDao {
    // Insert new theme preferences for a channel
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(channelPref: ChannelThemePref)

    /**
     * A preference with the same key replaces the stored one wholesale rather than merging field
     * by field.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(channelPrefs: List<ChannelThemePref>)

    // Delete specific theme preferences for a channel
    @Delete
    suspend fun delete(channelPref: ChannelThemePref)

    /**
     * Rows are matched by primary key; items with no stored row are skipped.
     */
    @Delete
    suspend fun delete(channelPrefs: List<ChannelThemePref>)

    /**
     * Removes the preferences of every channel at once.
     */
    @Query("DELETE FROM channel_theme_pref")
    suspend fun deleteAll()

    /**
     * Matches channelName exactly, so a name differing only in case or spacing leaves the row in
     * place. Deleting an absent name does nothing.
     */
    @Query("DELETE FROM channel_theme_pref WHERE channelName = :channelName")
    suspend fun deleteThemeFor(channelName: String)

    // Fetch all theme preferences
    @Query("SELECT * FROM channel_theme_pref")
    fun getAll(): Flow<List<ChannelThemePref>>

    // Fetch theme preferences for a specific channel by its name
    @Query("SELECT * FROM channel_theme_pref WHERE channelName = :channelName")
    fun getThemeFor(channelName: String): Flow<ChannelThemePref?>
}
