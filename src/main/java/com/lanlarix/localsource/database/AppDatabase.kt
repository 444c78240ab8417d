/*
 * Declares an abstract Room database whose four abstract accessors each hand out one DAO, for
 * channels, navigation, channel themes and users.
 */
package com.lanlarix.localsource.database

import androidx.room.RoomDatabase
import com.lanlarix.localsource.dao.auth.UserDao
import com.lanlarix.localsource.dao.channel.ChannelDao
import com.lanlarix.localsource.dao.channel.NavigationDao
import com.lanlarix.localsource.dao.preferences.ChannelThemeDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun channelDao(): ChannelDao

    abstract fun navigationDao(): NavigationDao

    abstract fun channelThemeDao(): ChannelThemeDao

    abstract fun userDao(): UserDao
}
