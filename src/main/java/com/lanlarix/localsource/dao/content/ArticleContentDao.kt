package com.lanlarix.localsource.dao.content

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanlarix.localsource.entity.content.ArticleContent
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the article_content table; every read returns a Flow that emits again whenever the
 * table changes.
 */
@Dao
interface ArticleContentDao {
    // Insert new articles or replace existing ones
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(content: ArticleContent)

    /**
     * REPLACE removes the old row with the same key and inserts the new one, so columns left unset
     * in the new object don't survive. An empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(content: List<ArticleContent>)

    // Delete specific articles
    @Delete
    suspend fun delete(content: ArticleContent)

    /**
     * Rows are matched by primary key only; any item with no stored row is ignored without error.
     */
    @Delete
    suspend fun delete(content: List<ArticleContent>)

    /**
     * Clears every row, since there is no WHERE clause.
     */
    @Query("DELETE FROM article_content")
    suspend fun deleteAll()

    // Fetch all articles
    @Query("SELECT * FROM article_content")
    fun getAll(): Flow<List<ArticleContent>>

    // Fetch a single article by its ID
    @Query("SELECT * FROM article_content WHERE articleId = :id")
    fun getById(id: Long): Flow<ArticleContent?>
}
