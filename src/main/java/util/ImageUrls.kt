package util

/** The server gives image URLs whole: a cover's URL is loaded as it is (null when absent). */
fun String?.toImageUrl(): String? = this
