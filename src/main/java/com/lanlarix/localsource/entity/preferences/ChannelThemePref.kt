/*
 * Room entity that stores one light or dark theme choice for each channel, keyed by the channel
 * name.
 */
package com.lanlarix.localsource.entity.preferences

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The channel name is the supplied primary key, so two rows can never share the same channel.
 */
@Entity(
  tableName = ChannelThemePref.TableName,
  indices = [
    Index(value = [ChannelThemePref.ChannelName, ChannelThemePref.ThemeMode], unique = true),
  ],
)
data class ChannelThemePref(
  @PrimaryKey(autoGenerate = false)
  @ColumnInfo(name = ChannelName)
  val channelName: String,
  @ColumnInfo(name = ThemeMode)
  val mode: Mode,
) {
  /**
   * The annotations above refer to these constants for the table and column names.
   */
  companion object {
    const val TableName = "ChannelTheme"
    const val ChannelName = "ChannelName"
    const val ThemeMode = "ThemeMode"
  }
}
