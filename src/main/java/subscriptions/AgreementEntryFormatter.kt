/*
 * Turns one map entry into key=json; for example, key "a" becomes "a=" followed by the JSON
 * encoding of its agreements.
 */
package subscriptions

import com.lanlarix.localsource.entity.auth.UserAgreements
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object AgreementEntryFormatter : (Map.Entry<String, UserAgreements>) -> String {
    override fun invoke(entry: Map.Entry<String, UserAgreements>): String {
        return "${entry.key}=${Json.encodeToString<UserAgreements>(entry.value)}"
    }
}
