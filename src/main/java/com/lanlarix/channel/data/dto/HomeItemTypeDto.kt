/*
 * Parsed from JSON by constant name, exactly CONTENT or COLLECTION.
 */
package com.lanlarix.channel.data.dto

enum class HomeItemTypeDto {
    CONTENT,
    COLLECTION
}
