/*
 * Holds a license, the outcome of building its context and an optional status document; unwrap
 * returns the context data on success or throws the failure's exception.
 */
package validation

import context.DocumentContext
import document.LicenseDocument
import document.StatusDocument
import error.DocumentError

data class ValidatedDocuments(
    val license: LicenseDocument,
    val context: Outcome<DocumentContext.Data, DocumentError.ContextFailure>,
    val status: StatusDocument?
) {
    fun unwrap(): DocumentContext.Data {
        return when (context) {
            is Outcome.Success -> context.value
            is Outcome.Failure -> throw context.exception
        }
    }

}
