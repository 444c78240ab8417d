/*
 * Stores product rows in the products table. The suspend insert and delete methods change the
 * table, and getAll exposes the whole table as a Flow that emits again after each change.
 */
package com.lanlarix.localsource.dao.product

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanlarix.localsource.entity.product.Product
import kotlinx.coroutines.flow.Flow

@Dao
interface ProductDao {
    // Insert new products or replace existing ones
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(product: Product)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(products: List<Product>)

    // Delete specific products
    @Delete
    suspend fun delete(product: Product)

    /**
     * Rows are matched by primary key alone; products in the list that are not in the table are
     * skipped without error.
     */
    @Delete
    suspend fun delete(products: List<Product>)

    /**
     * Empties the table in one statement, without needing any Product objects.
     */
    @Query("DELETE FROM products")
    suspend fun deleteAll()

    // Fetch all products
    @Query("SELECT * FROM products")
    fun getAll(): Flow<List<Product>>

}
