/*
 * Receipt validation state. Its error is either the failed call's throwable message or, when there
 * is none, the message-less error object.
 */
package app.channel.state

import com.lanlarix.channel.data.dto.ValidateReceipt

data class ValidateReceiptState(
    val response: ValidateReceipt.Response? = null,
    val loading: Boolean = false,
    val error: ValidateReceiptError? = null
) {
    sealed class ValidateReceiptError {
        class ValidateReceiptMessageError(val message: String) :
            ValidateReceiptError()

        object ValidateReceiptNoError : ValidateReceiptError()
    }
}
