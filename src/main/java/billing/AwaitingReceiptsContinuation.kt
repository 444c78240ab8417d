/*
 * On resume, calls queryAwaitingReceipts on the shared billing object with a null argument.
 */
package billing

private class AwaitingReceiptsContinuation(private val billing: GoogleBillings) {
    suspend fun resume(dispatch: Any?) {
        billing.queryAwaitingReceipts(null)
    }
}
