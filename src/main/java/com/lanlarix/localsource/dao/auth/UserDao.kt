/*
 * Room access to the User table, where REPLACE inserts overwrite a user stored under the same key.
 */
package com.lanlarix.localsource.dao.auth

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lanlarix.localsource.entity.auth.User
import com.lanlarix.localsource.entity.auth.UserAuthToken
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: User)

    @Transaction
    @Query("SELECT * FROM User")
    fun getAll(): Flow<List<User>>

    @Query("DELETE FROM User")
    suspend fun deleteAll()

    /**
     * Blocking call, so Room rejects it on the main thread unless main-thread queries are allowed;
     * it returns null when the table is empty.
     */
    @Transaction
    @Query("SELECT * FROM User LIMIT 1")
    fun getUserAuthToken(): UserAuthToken?

    @Query("SELECT productSubscription FROM User")
    fun getProductSubscriptions(): String?

    @Transaction
    @Query("SELECT * FROM User LIMIT 1")
    fun getFirstUser(): Flow<User?>
}
