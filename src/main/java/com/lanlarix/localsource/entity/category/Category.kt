package com.lanlarix.localsource.entity.category

/**
 * One row of the `categories` table. The three id lists are stored as text (JSON arrays).
 */
data class Category(
    val articleInts: List<Int>,
    val audioInts: List<Int>,
    val channelId: Long,
    val id: Long,
    val title: String,
    val videoInts: List<Int>
)
