/*
 * Gathers unrelated helpers behind one class. The instance side hands out a value from the app
 * container's component. The companion holds Android attribute id arrays for vector path,
 * clip-path, group and root elements, shared zero-length arrays, and static helpers. Those helpers
 * decrypt, unpad and optionally inflate protected resource bytes into an Outcome; turn an archive
 * entry into a Link whose properties come from buildEntryProperties; binary-search sorted array
 * prefixes; escape bytes into quoted-string text; walk supertypes breadth-first; and round numbers
 * or resolve types with explicit failures.
 */
package app.vector

import app.measurement.ServiceProviders
import app.measurement.Supplier
import archive.EntryContainer
import bytes.ByteSequence
import callbacks.StringCallback
import checker.TypeCheckState
import errors.ErrorMapper
import extensions.Coroutines
import files.FileNames
import href.HrefUtils
import io.ResourceError
import java.io.File
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlinx.serialization.descriptors.SerialDescriptor
import lcp.Composer
import lcp.DecryptionException
import media.MimeType
import naming.ElementNameCache
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Properties
import results.Outcome
import services.AppContainer
import support.ValueProvider
import types.SimpleTypeRef

internal open class CodecUtils() : ValueProvider, StringCallback, Supplier {

    constructor(owner: androidx.fragment.app.m_2) : this()

    /**
     * Returns whatever the app container's component provides; the result's type is decided there,
     * not here.
     */
    override fun get(): Any? {
        val providers = ServiceProviders.providers
        return AppContainer.instance.component().provide()
    }

    override fun accept(directory: String) {
    }

    companion object {
        /**
         * Attribute ids for a vector path element; when passed as the attrs of a styled-attributes
         * lookup, a TypedArray index is the position here, so index 0 is name, 2 is pathData and
         * 13 is fillType.
         */
        @JvmField
        val PATH_ATTRS                       = intArrayOf(
            android.R.attr.name,
            android.R.attr.fillColor,
            android.R.attr.pathData,
            android.R.attr.strokeColor,
            android.R.attr.strokeWidth,
            android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha,
            android.R.attr.fillType,
        )
        /**
         * Clip paths read only a name (index 0) and pathData (index 1).
         */
        @JvmField
        val CLIP_PATH_ATTRS                  = intArrayOf(
            android.R.attr.name,
            android.R.attr.pathData
        )
        /**
         * Group transform attributes; indices 1 and 2 are the pivot, 5 is rotation and 6 to 7 the
         * translation.
         */
        @JvmField
        val GROUP_ATTRS                   = intArrayOf(
            android.R.attr.name,
            android.R.attr.pivotX,
            android.R.attr.pivotY,
            android.R.attr.scaleX,
            android.R.attr.scaleY,
            android.R.attr.rotation,
            android.R.attr.translateX,
            android.R.attr.translateY,
        )
        /**
         * Root vector attributes; viewportWidth and viewportHeight sit at indices 7 and 8, after
         * the intrinsic height (2) and width (3).
         */
        @JvmField
        val VECTOR_ATTRS                     = intArrayOf(
            android.R.attr.name,
            android.R.attr.tint,
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.alpha,
            android.R.attr.autoMirrored,
            android.R.attr.tintMode,
            android.R.attr.viewportWidth,
            android.R.attr.viewportHeight,
        )
        /**
         * SECOND_INSTANCE below is a separate object, so the two shared instances are never
         * identical.
         */
        @JvmField
        val INSTANCE: CodecUtils                  = CodecUtils()
        /**
         * Zero-length arrays shared by callers so that empty results need no fresh allocation.
         */
        @JvmField
        val EMPTY_DESCRIPTORS: Array<SerialDescriptor> = emptyArray()
        @JvmField
        val EMPTY_INTS = IntArray(0)
        @JvmField
        val EMPTY_LONGS = LongArray(0)
        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)
        @JvmField
        val SECOND_INSTANCE: CodecUtils               = CodecUtils()

        /**
         * Any Exception or OutOfMemoryError, including a failed cast, a decryption error or bad
         * padding, comes back as an Outcome failure wrapped in ResourceError.Unexpected rather
         * than being thrown. On success, the Outcome holds the plaintext bytes, inflated when
         * inflate is true.
         */
        @JvmStatic
        suspend fun decryptResource(
            composer: Composer,
            resource: Outcome,
            inflate: Boolean,
        ): Any {
            val result: Any = try {
                // The resource must already hold a ByteArray; anything else fails the cast and
                // ends in the catch below.
                val encrypted = resource.value() as ByteArray
                val cryptedData = composer.decrypt(encrypted) as Outcome
                if (!cryptedData.isSuccess()) {
                    val error = cryptedData.error()
                    // The decryption error becomes the cause, so the wrapped failure still carries
                    // it.
                    throw Exception("Failed to decrypt the resource", error!! as DecryptionException)
                }
                val data = cryptedData.value() as ByteArray
                if (data.isEmpty()) {
                    throw IllegalStateException("Lcp.nativeDecrypt returned an empty ByteArray")
                }
                // The padding length is the last byte of the returned data.
                val padding: Int = data.last().toInt()
                // E.g. 32 decrypted bytes ending in 4 keep the first 28. A padding larger than the
                // size, or a last byte above 0x7F (read as negative), makes copyOfRange throw, and
                // the result is a failure.
                val unpadded: ByteArray = data.copyOfRange(0, data.size - padding)
                if (!inflate) {
                    Outcome.Success(unpadded)
                } else {
                    // Inflation works on the unpadded bytes, so the padding never reaches the
                    // inflater.
                    val inflated = ErrorMapper.inflate(unpadded)
                    Outcome.Success(inflated)
                }
            } catch (exception: Exception) {
                Outcome.failure(ResourceError.Unexpected.wrap(exception))
            } catch (oom: OutOfMemoryError) {
                Outcome.failure(ResourceError.Unexpected.wrap(oom))
            }
            return result
        }

        @JvmStatic
        fun isDeflated(entry: Link): Boolean {
            // A missing lookup result or a missing B value gives null, which compares unequal and
            // so returns false.
            val encryptionMethod = Coroutines.encryptionOf(entry.F)?.B
            // Lowercasing under Locale.ROOT keeps the comparison independent of the device
            // language, so "Deflate" and "DEFLATE" both match.
            return encryptionMethod?.lowercase(Locale.ROOT) == "deflate"
        }

        @JvmStatic
        suspend fun buildLink(entry: EntryContainer.Entry): Link {
            // The href comes from the entry path with "/" and the media type from the file
            // extension; an unrecognised extension leaves the link's type null.
            val href = HrefUtils.hrefPath(entry.path(), "/")
            val mediaType = MimeType.ofFile(fileExtension = FileNames.extension(File(entry.path())))
            return Link(href = href, type = mediaType?.toString(), properties = Properties(buildEntryProperties(entry)))
        }

        /**
         * Searches only the first size elements, which must be sorted ascending. It returns the
         * match index, or the bitwise complement of the insertion point when the key is absent;
         * with duplicates, any matching index may come back.
         */
        @JvmStatic
        fun binarySearchInts(
            size: Int,
            key: Int,
            array: IntArray,
        ): Int {
            var low  = 0
            var high = size - 1
            while (low <= high) {
                // ushr treats the sum as unsigned, so a low + high past Int.MAX_VALUE still halves
                // correctly.
                val mid = (low + high).ushr(1) // Compute mid point.
                val midVal = array[mid]
                when {
                    midVal < key -> low = mid + 1
                    midVal > key -> high = mid - 1
                    else -> return mid // Key found
                }
            }

            // inv() of the insertion point is -(point + 1), always negative: searching 6 in [2, 5,
            // 9] ends with low = 2 and returns -3, and callers recover the slot with inv().
            return low.inv()
        }

        /**
         * Same contract and result as binarySearchInts, but the array comes first in the parameter
         * list.
         */
        @JvmStatic
        fun binarySearchLongs(
            array: LongArray,
            size: Int,
            key: Long,
        ): Int {
            var low  = 0
            var high = size - 1

            while (low <= high) {
                val mid = (low + high).ushr(1) // Compute mid point.
                val midVal = array[mid]
                when {
                    midVal < key  -> low = mid + 1
                    midVal > key -> high = mid - 1
                    else          -> return mid // Key found
                }
            }

            return low.inv()
        }


        @JvmStatic
        fun getElementNames(desc: SerialDescriptor): Set<String> {
            // Descriptors that cache their names answer directly; all others are scanned on each
            // call.
            if (desc is ElementNameCache)

                return desc.elementNames()

            // Presized to the element count; duplicate names collapse, so the set can be smaller
            // than elementsCount.
            val set = HashSet<String>(desc.elementsCount)
            repeat(desc.elementsCount) {
                set.add(desc.getElementName(it))
            }

            return set

        }

        @JvmStatic
        fun toDescriptorArray(list: List<SerialDescriptor>?): Array<SerialDescriptor> {
            // Null and empty lists both map to the shared EMPTY_DESCRIPTORS, so no new empty array
            // is allocated.
            val nonEmpty = list?.takeIf { it.isNotEmpty() }
            return nonEmpty?.toTypedArray() ?: EMPTY_DESCRIPTORS
        }

        @JvmStatic
        fun escapeProtoString(bytes: ByteSequence): kotlin.String {
            val builder = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                // Masking with 0xff reads each byte as 0..255, so bytes above 0x7F reach the octal
                // branch instead of going negative.
                val uChar = bytes.byteAt(i).toInt() and 0xff
                when (uChar) {
                    0x7 -> builder.append("\\a")

                    0x8 -> builder.append("\\b")

                    0xC -> builder.append("\\f")

                    0xA -> builder.append("\\n")

                    0xD -> builder.append("\\r")

                    0x9 -> builder.append("\\t")

                    0xB -> builder.append("\\v")

                    // The backslash and both quotes are printable but are matched here first, so
                    // they are escaped rather than copied.
                    0x5C -> builder.append("\\\\")

                    0x22 -> builder.append("\\\"")

                    0x27 -> builder.append("\\'")

                    else -> {
                        if (uChar in 0x20..0x7e) {
                            builder.append(uChar.toChar())
                        } else {
                            // Three-digit octal escape.
                            builder.append('\\')
                            // The top two bits, the middle three and the low three give the
                            // digits: 0xFF becomes \377, 0x80 becomes \200 and 0x00 becomes \000.
                            builder.append(('0' + ((uChar ushr 6) and 0x3)))
                            builder.append(('0' + ((uChar ushr 3) and 0x7)))
                            builder.append(('0' + (uChar and 0x7)))
                        }
                    }
                }
            }
            return builder.toString()
        }

        /**
         * Returns true when the type, or any supertype reached through the policy, is not
         * nullable. The context's queue and visited set are shared scratch state: initialize()
         * must run before they are used, and clear() resets them on both normal returns.
         */
        @JvmStatic
        fun hasNotNullSupertype(
            context: TypeCheckState,
            type: SimpleTypeRef,
            supertypesPolicy: TypeCheckState.SupertypesPolicy,
        ): Boolean {
            val typeSystem = context.typeSystem
            // A simple type passes only without the nullable mark, and any other type passes only
            // if isNotNullType holds; the common case returns here without touching the context.
            if ((typeSystem.isSimpleType(type) && !typeSystem.isMarkedNullable(type)) || typeSystem.isNotNullType(type)) {
                return true
            }

            context.initialize()
            val queue = context.supertypeQueue!!
            val supertypesSet = context.visitedSupertypes!!
            queue.push(type)

            // Breadth-first walk over the supertypes until a not-null one is found.
            while (true) {
                if (queue.isEmpty()) {
                    context.clear()
                    return false
                }
                // Bounds the walk: more than 1000 visited types raise IllegalStateException.
                if (supertypesSet.count > 1000) {
                    error("Too many supertypes for type: $type. Supertypes = ${supertypesSet.joinToString()}")
                }
                val current = queue.pop()
                // add returns false for types already seen, so cycles and shared supertypes are
                // expanded only once.
                if (supertypesSet.add(current)) {
                    val nextSupertypesPolicy: TypeCheckState.SupertypesPolicy =
                        if (typeSystem.isMarkedNullable(current)) {
                            TypeCheckState.SupertypesPolicy.None
                        } else {
                            supertypesPolicy
                        }

                    if (nextSupertypesPolicy == TypeCheckState.SupertypesPolicy.None) continue

                    val currentTypeSystem = context.typeSystem
                    for (supertype in currentTypeSystem.supertypes(currentTypeSystem.typeConstructor(current))) {
                        // Each supertype goes through the policy before it is tested, and the
                        // first match returns at once without finishing the current level.
                        val substitutedSupertype = nextSupertypesPolicy.transform(context, supertype)

                        if ((typeSystem.isSimpleType(substitutedSupertype) && !typeSystem.isMarkedNullable(substitutedSupertype)) ||
                            typeSystem.isNotNullType(substitutedSupertype)
                        ) {
                            context.clear()
                            return true
                        }
                        queue.add(substitutedSupertype)
                    }
                }
            }
        }

        @JvmStatic
        fun KType.requireKClass(): KClass<*> {
            val typeClassifier = classifier
            return when (typeClassifier) {
                is KClass<*> -> typeClassifier
                is KTypeParameter -> error(
                    "Captured type paramerer $typeClassifier from generic non-reified function. Such functionality cannot be supported as $typeClassifier is erased, either specify serializer explicitly or make calling function inline with reified $typeClassifier"
                )
                else -> error("Only KClass supported as classifier, got $typeClassifier")
            }
        }

        @JvmStatic
        fun roundToIntSafe(double: Double): Int {
            require(!double.isNaN()) { "Cannot round NaN value." }
            return when {
                double > Int.MAX_VALUE    -> Int.MAX_VALUE
                double < Int.MIN_VALUE -> Int.MIN_VALUE
                else                  -> Math.round(double).toInt()
            }
        }

        @JvmStatic
        fun roundFloatSafe(float: Float): Int {
            require(!float.isNaN()) { "Cannot round NaN value." }
            return Math.round(float)
        }

        @JvmStatic
        fun roundToLongSafe(double: Double): Long {
            require(!double.isNaN()) { "Cannot round NaN value." }
            return Math.round(double)
        }

        @JvmStatic
        fun buildEntryProperties(entry: EntryContainer.Entry): LinkedHashMap<String, Any> {
            val entrySize: Long = entry.compressedLength() ?: entry.getLength() ?: 0L
            val parameters = mapOf("entryLength" to entrySize, "isEntryCompressed" to (entry.compressedLength() != null))
            // The linked map keeps insertion order, so "archive" always precedes
            // "compressedLength".
            val properties = linkedMapOf<String, Any>("archive" to parameters)
            entry.compressedLength()?.let { properties["compressedLength"] = it.toLong() }
            return properties
        }
    }
}
