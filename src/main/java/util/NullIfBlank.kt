package util

/**
 * Null for a null, empty or blank string; the string itself otherwise.
 */
fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this
