/*
 * Three fixed source kinds; LANLARIX is declared first, so its ordinal is zero.
 */
package com.lanlarix.localsource.entity.channel

enum class ContentSource {
    LANLARIX,
    YOUTUBE,
    EXTERNAL
}
