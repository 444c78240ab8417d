/*
 * Forwarding collector that inspects each validation state's error before passing the state
 * unchanged to the wrapped collector.
 */
package billing

import kotlinx.coroutines.flow.FlowCollector
import app.channel.state.ValidateReceiptState

class ValidateReceiptCollector(
    private val collector: FlowCollector<ValidateReceiptState>,
) : FlowCollector<ValidateReceiptState> {
    override suspend fun emit(value: ValidateReceiptState) {
        when (value.error) {
            is ValidateReceiptState.ValidateReceiptError.ValidateReceiptMessageError -> {
                value.error.let { error ->
                    val test = error.message
                }
            }
            else ->
                null
        }
        // Runs for every state, error or not, so downstream must check value.error itself.
        collector.emit(value)
    }
}
