package app.channel.state

import com.lanlarix.channel.data.dto.ValidateReceipt
import kotlinx.coroutines.flow.FlowCollector
import resource.Resource

/** Turns each resource emission into a [ValidateReceiptState] and passes it downstream. */
class ValidateReceiptFlowMapper<T>(
    private val downstream: FlowCollector<ValidateReceiptState>
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        // A null error or a null message both fall back to the message-less error.
        val state = when (value) {
            is Resource.Error -> ValidateReceiptState(
                // Use the throwable's message when there is one, otherwise the message-less error
                error = value.error?.message?.let {
                    ValidateReceiptState.ValidateReceiptError.ValidateReceiptMessageError(message = it)
                } ?: ValidateReceiptState.ValidateReceiptError.ValidateReceiptNoError
            )
            is Resource.Loading -> ValidateReceiptState(loading = true)
            is Resource.Success
              -> ValidateReceiptState(response = value.data as ValidateReceipt.Response)
            else -> ValidateReceiptState()
        }
        downstream.emit(state)
    }
}
