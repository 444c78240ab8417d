/*
 * Keeps the ordered membership of article content items in article collections through
 * article_collection_content_junction, whose rows carry a listPosition. Inserts add or overwrite
 * link rows. Reads return Flows that Room runs again after changes to the tables they touch. Raw
 * link rows can be read by collection or by content id. getOrderedContentByCollectionId joins
 * through the junction to return the content rows themselves, in list order.
 */
package com.lanlarix.localsource.dao.relationships.collectiontocontent

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanlarix.localsource.entity.content.ArticleContent
import com.lanlarix.localsource.relationships.collectiontocontent.ArticleCollectionContentJunction
import kotlinx.coroutines.flow.Flow

/**
 * Writes are suspend calls, and reads run only when their Flow is collected.
 */
@Dao
interface ArticleCollectionContentJunctionDao {
    // Insert new associations between articleCollection and articleContent
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: ArticleCollectionContentJunction)

    /**
     * REPLACE overwrites an existing link row with the same key, which is how a listPosition can
     * be changed by inserting again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(items: List<ArticleCollectionContentJunction>)

    // Fetch all relationships
    @Query("SELECT * FROM article_collection_content_junction")
    fun getAll(): Flow<List<ArticleCollectionContentJunction>>

    // Fetch relationships by collection ID
    @Query("SELECT * FROM article_collection_content_junction WHERE articleCollectionId = :collectionId")
    fun getByCollectionId(collectionId: Long): Flow<List<ArticleCollectionContentJunction>>

    // Fetch relationships by content ID
    @Query("SELECT * FROM article_collection_content_junction WHERE articleContentId = :contentId")
    fun getByContentId(contentId: Long): Flow<List<ArticleCollectionContentJunction>>

    // Fetch ArticleContent items in a specific collection, ordered by listPosition
    @Query("SELECT ac.* FROM article_content ac " +
            "INNER JOIN article_collection_content_junction juncti" +
            "on ON ac.articleId = junction.articleContentId " +
            "WHERE junction.articleCollectionId = :collectionId " +
            "ORDER BY junction.listPosition ASC")
    /**
     * The string pieces join into the alias junction, so they must stay contiguous. For collection
     * 5 with links at positions 2, 0 and 1, the result holds the contents at 0, 1 and 2. Ties keep
     * no defined order, and an unknown id gives an empty list.
     */
    fun getOrderedContentByCollectionId(collectionId: Long): Flow<List<ArticleContent>>

}
