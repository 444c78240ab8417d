/*
 * Room access to the ArticleCollection table: inserts, deletes by entity or of all rows, and Flow
 * reads that emit again on change and emit null for an absent id.
 */
package com.lanlarix.localsource.dao.collection

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanlarix.localsource.entity.collection.ArticleCollection
import kotlinx.coroutines.flow.Flow

@Dao
interface ArticleCollectionDao {

    /**
     * Both inserts use IGNORE, so an article already stored under the same key keeps its old
     * values and a re-insert does not refresh it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(articleCollection: ArticleCollection)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(articleCollection: List<ArticleCollection>)

    @Query("SELECT * FROM ArticleCollection")
    fun getAll(): Flow<List<ArticleCollection>>

    @Query("SELECT * FROM ArticleCollection WHERE id= :articleId")
    fun getById(articleId: Long): Flow<ArticleCollection?>

    @Delete
    suspend fun delete(articleCollection: ArticleCollection)

    @Delete
    suspend fun delete(articleCollection: List<ArticleCollection>)

    @Query("DELETE FROM ArticleCollection")
    suspend fun deleteAll()
}
