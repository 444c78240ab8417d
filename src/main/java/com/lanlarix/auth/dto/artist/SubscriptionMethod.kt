/*
 * Enumerates the two subscription methods this code distinguishes between.
 */
package com.lanlarix.auth.dto.artist

enum class SubscriptionMethod {
    STRIPE, LANLARIX_CODE
}
