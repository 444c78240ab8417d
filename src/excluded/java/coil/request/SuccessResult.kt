package coil.request

import android.graphics.drawable.Drawable
import coil.memory.MemoryCache

/** The result of a request that was executed successfully. */
class SuccessResult(

    /** The output image. */
    override val drawable: Drawable,

    /** The request that was executed. */
    override val request: ImageRequest,

    /** The [DataSource] that provided the image. */
    @get:JvmName("getDataSource")
    val dataSource: DataSource,

    /** The key used to store the image in the memory cache, if any. */
    @get:JvmName("getMemoryCacheKey")
    val memoryCacheKey: MemoryCache.Key?,

    /** The key used to store the image in the disk cache, if any. */
    @get:JvmName("getDiskCacheKey")
    val diskCacheKey: String?,

    @get:JvmName("isSampled")
    val isSampled: Boolean,

    @get:JvmName("isPlaceholderCached")
    val isPlaceholderCached: Boolean,

) : ImageResult() {

    /**
     * Value equality over all seven properties, so results match only when every field agrees,
     * including both cache keys and both flags.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
            drawable == other.drawable &&
            request == other.request &&
            dataSource == other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholderCached == other.isPlaceholderCached
    }

    /**
     * Combines exactly the properties that equals compares, so equal results always share a hash
     * code.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        // A missing key contributes 0, keeping the hash defined when no key exists.
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}
