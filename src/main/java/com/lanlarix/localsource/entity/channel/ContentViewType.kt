/*
 * Five view types; declaration order sets each ordinal, with RESTRICTED_LEAD_MAGNET at zero and
 * PRIVATE at four.
 */
package com.lanlarix.localsource.entity.channel

enum class ContentViewType {
    RESTRICTED_LEAD_MAGNET,
    FULL,
    RESTRICTED_LOGIN,
    RESTRICTED,
    PRIVATE
}
