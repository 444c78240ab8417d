/*
 * Room access to the Category table; getAll emits the full list again after each change.
 */
package com.lanlarix.localsource.dao.category

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanlarix.localsource.entity.category.Category
import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(category: Category)

    /**
     * IGNORE keeps the stored values of any category whose key already exists, unlike the single
     * insert, which overwrites.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(categories: List<Category>)

    @Query("SELECT * FROM Category")
    fun getAll(): Flow<List<Category>>

    @Query("DELETE FROM Category")
    suspend fun deleteAll()
}
