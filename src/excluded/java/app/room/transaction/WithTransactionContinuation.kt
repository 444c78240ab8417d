/*
 * Runs a suspending block inside a Room transaction tied to the TransactionElement in the
 * coroutine context.
 */
package app.room.transaction

import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import kotlin.coroutines.coroutineContext

internal suspend fun <R> RoomDatabase.withTransactionBody(block: suspend () -> R): R {
    // The !! throws when the coroutine context holds no TransactionElement.
    val transactionContext = coroutineContext[TransactionElement.Key]!!
    transactionContext.acquire()
    try {
        beginTransaction()
        try {
            val result = block.invoke()
            // This is skipped when block throws, so endTransaction then rolls back.
            setTransactionSuccessful()
            return result
        } finally {
            endTransaction()
        }
    } finally {
        transactionContext.release()
    }
}
