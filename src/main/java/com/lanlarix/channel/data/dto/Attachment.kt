package com.lanlarix.channel.data.dto

import kotlinx.serialization.Serializable

/**
 * A file offered with a content; title is the file name the download is saved under.
 */
@Serializable
data class Attachment(
    val id: Long,
    val title: String,
    val fileSize: Long,
    val fileExtension: String,
)
