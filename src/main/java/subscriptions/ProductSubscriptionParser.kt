/*
 * Converts a list of product subscriptions to and from a JSON array string, using the default Json
 * instance.
 */
package subscriptions

import com.lanlarix.localsource.entity.auth.ProductSubscription
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

object ProductSubscriptionParser {

    /**
     * Input that is not a valid JSON array of subscriptions, including an empty string, makes
     * decodeFromString throw rather than return an empty list.
     */
    fun parseSubscriptions(productScubscriptionStr: String): List<ProductSubscription> {
        val type = Json.serializersModule.serializer<List<ProductSubscription>>()

        return Json.decodeFromString(
            type,
            productScubscriptionStr
        )
    }

    fun encodeSubscriptions(productSubscriptions: List<ProductSubscription>): String {
        // Written as the JSON array that parseSubscriptions reads back.
        return Json.encodeToString(Json.serializersModule.serializer<List<ProductSubscription>>(), productSubscriptions)
    }

}
