package com.lanlarix.localsource.entity.auth

import androidx.room.ColumnInfo

/**
 * The stored login token alone, read from the `user` table's AuthToken column; null when the user
 * row has no token.
 */
data class UserAuthToken(
    @ColumnInfo(name = User.AuthToken)
    val authToken: String?
)
