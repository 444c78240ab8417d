/*
 * Converts a map of keys to UserAgreements into one pipe-separated string of key=JSON entries, and
 * back.
 */
package subscriptions

import com.lanlarix.localsource.entity.auth.UserAgreements
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class AgreementsParser {
    companion object {
        // Input format: "key=json|key=json|..."
        fun parseAgreements(string: String): Map<String, UserAgreements> {
            // No agreements are written as an empty string.
            if (string.isEmpty()) return emptyMap()
            // Each entry is split on every '=' and only the first two pieces are used, so keys and
            // JSON must contain no '=' or '|' to round-trip. A repeated key keeps its last value.
            return string.split("|")
                .map { it.split("=") }
                .map { i ->
                    Pair(
                        i[0],
                        Json.decodeFromString<UserAgreements>(i[1])
                    )
                }.toMap()
        }

        // Writes the format parseAgreements reads.
        fun formatAgreements(agreements: Map<String, UserAgreements>): String {
            return agreements.entries.joinToString("|", transform = AgreementEntryFormatter)
        }
    }
}
