package coil.request

/**
 * A set of metadata that is associated with an [ImageRequest].
 */
class Tags(
    val tags: Map<Class<*>, Any>,
) {

    /**
     * Compared by map contents alone, so equal maps give equal Tags.
     */
    override fun equals(other: Any?) = other is Tags && tags == other.tags

    override fun hashCode() = tags.hashCode()

    override fun toString() = "Tags(tags=$tags)"

    companion object {
        @JvmField
        val EMPTY = Tags(emptyMap())
    }
}
