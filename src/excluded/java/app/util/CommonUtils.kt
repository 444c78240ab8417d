/*
 * Groups standalone helpers for Compose labels, ordinal dates, zip entry copying, JVM type
 * descriptors, NCX navigation parsing, 4x4 float matrix math and animation timing, plus a class
 * implementing several callback interfaces. parseNavPoint builds a Link tree by calling
 * navPointTitle and navPointHref on each element and recursing into child navPoints.
 * jvmTypeFromDescriptor and descriptorOf convert in opposite directions, with a null primitive
 * standing for void. The matrix helpers share one 16-float layout, reading and writing the x, y,
 * z, w translation terms at indices 12 to 15.
 */
package app.util

import android.annotation.SuppressLint
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.ui.R
import androidx.compose.ui.geometry.MutableRect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import api.Api
import binder.BinderProxy
import builtins.PrimitiveType
import calls.RemoteCall
import client.BaseClient
import config.FlagHolder
import descriptors.ClassDescriptor
import factory.ObjectFactory
import factory.OrderedTreeMap
import features.Features
import flags.FlagRegistry
import flags.FlagSource
import graph.DepthFirstSearch
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import jvmtype.JvmType
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import links.RelativeHref
import org.readium.r2.shared.publication.Link
import payload.RequestPayload
import primitives.JvmPrimitiveType
import reflection.SupertypeToClass
import remote.RequestBlock
import service.ServiceClient
import service.ServiceProxy
import tasks.TaskCompletion
import types.KotlinType
import xml.XmlElement
import zipcompat.ZipEntryAttributes

/**
 * Every NCX child lookup below matches elements only in this namespace, so elements in any other
 * namespace are ignored.
 */
private const val NCX_NAMESPACE = "http://www.daisy.org/z3986/2005/ncx/"

@SuppressLint("RestrictedApi")
@Composable
fun getAccessibilityLabel(key: Int): String {
    // Reading the configuration makes the label follow configuration changes.
    LocalConfiguration.current
    val context = LocalContext.current.resources
    // Keys 0 to 6 each select one framework string, and any other key yields an empty label.
    return when (key) {
        0 -> context.getString(R.string.navigation_menu)
        1 -> context.getString(R.string.close_drawer)
        2 -> context.getString(R.string.close_sheet)
        3 -> context.getString(R.string.default_error_message)
        4 -> context.getString(R.string.dropdown_menu)
        5 -> context.getString(R.string.range_start)
        6 -> context.getString(R.string.range_end)
        else -> ""
    }
}

fun Long.formatOrdinalDate(): String {
    // The receiver is in seconds, and the multiplication gives the milliseconds SimpleDateFormat
    // expects.
    val timestamp = this * 1000
    val sdf = SimpleDateFormat("dd", Locale.getDefault())
    val dayDigit = sdf.format(timestamp).removePrefix("0")
    // Only exact day strings match, so "11", "12" and "13" fall to "th"; for example "03" becomes
    // "3" and then "3rd".
    val suffix = when (dayDigit) {
        "1", "21", "31" -> "st"
        "2", "22" -> "nd"
        "3", "23" -> "rd"
        else -> "th"
    }

    val monthYear = SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(timestamp)
    return "$dayDigit$suffix $monthYear"
}

fun copyZipEntry(
    entry: ZipEntry,
    inStream: InputStream,
    outStream: ZipOutputStream,
) {
    // A value of -1 marks an unknown CRC, method or size, so only known values are copied; for
    // STORED entries, ZipOutputStream needs size and CRC set before data is written.
    val newEntry =
        ZipEntry(entry.name).apply {
            if (entry.crc != -1L) {
                crc = entry.crc
            }
            if (entry.method != -1) {
                method = entry.method
            }
            if (entry.size >= 0) {
                size = entry.size
            }
            if (entry.extra != null) {
                extra = entry.extra
            }
            comment = entry.comment
            time = entry.time
        }
    ZipEntryAttributes.copy(newEntry, entry)

    // The buffer wraps the caller's stream without closing it, so both streams stay owned by the
    // caller.
    val buf = inStream.buffered()

    // Entry data has to be written between putNextEntry and closeEntry, so these three calls keep
    // this order.
    outStream.putNextEntry(newEntry)
    buf.copyTo(outStream)
    outStream.closeEntry()
}

fun jvmTypeFromDescriptor(representation: String): JvmType {
    // An empty string throws here, because there is no first character to read.
    val firstChar = representation[0]
    JvmPrimitiveType.values().firstOrNull { it.desc[0] == firstChar }?.let { return JvmType.Primitive(it) }

    // Arrays recurse on the rest of the string; other descriptors drop their first and last
    // characters, so "Ljava/lang/String;" gives the internal name "java/lang/String".
    return when (firstChar) {
        'V' -> JvmType.Primitive(null)
        '[' -> JvmType.Array(jvmTypeFromDescriptor(representation.substring(1)))
        else -> {
            // The closing ';' of an object descriptor is looked at but not enforced.
            if (firstChar == 'L') representation.endsWith(';')
            JvmType.Object(representation.substring(1, representation.length - 1))
        }
    }
}

/**
 * Reverses jvmTypeFromDescriptor: an array gets one "[" per level, a null primitive becomes "V",
 * and an object is wrapped as "L...;".
 */
fun descriptorOf(type: JvmType): String = when (type) {
    is JvmType.Array -> "[${descriptorOf(type.elementType)}"
    is JvmType.Primitive -> type.jvmPrimitiveType?.desc ?: "V"
    is JvmType.Object -> "L${type.internalName};"
}

suspend fun <T> FlowCollector<T>.invokeWithCause(
    action: suspend FlowCollector<T>.(cause: Throwable?) -> Unit,
    cause: Throwable?,
) {
    try {
        action(cause)
    } catch (e: Throwable) {
        // The identity check is needed because Throwable.addSuppressed rejects suppressing itself,
        // and a rethrown original cause must not be attached to itself.
        if (cause != null && cause !== e) {
            e.addSuppressed(cause)
        }
        throw e
    }
}

fun navPointHref(element: XmlElement, base: String): String? {
    val src = element.firstChild("content", NCX_NAMESPACE)?.attribute("src") ?: return null
    // A blank src counts the same as a missing one, so no href is resolved against the base.
    if (src.isBlank()) return null
    return RelativeHref(src, base).resolve()
}

fun navPointTitle(element: XmlElement): String? {
    val text = element.firstChild("navLabel", NCX_NAMESPACE)
        ?.firstChild("text", NCX_NAMESPACE)
        ?.text ?: return null
    // Collapses runs of whitespace, so "  Part\n  One " becomes "Part One"; a blank result gives
    // null.
    val title = Regex("\\s+").replace(text, " ").trim()
    return title.ifBlank { null }
}

fun parseNavPoint(element: XmlElement, base: String): Link? {
    val title = navPointTitle(element)
    val href = navPointHref(element, base)
    val children = element.children("navPoint", NCX_NAMESPACE).mapNotNull { parseNavPoint(it, base) }
    // A point lacking a title or href is kept only when it has children, and then it gets "#" as
    // its href; a childless point with a blank src is dropped.
    return if (children.isEmpty() && (href == null || title == null)) {
        null
    } else {
        Link(href = href ?: "#", title = title, children = children)
    }
}

fun identityMatrix(): FloatArray = floatArrayOf(
    1f, 0f, 0f, 0f,
    0f, 1f, 0f, 0f,
    0f, 0f, 1f, 0f,
    0f, 0f, 0f, 1f,
)

/**
 * Writes index j * 4 + i; because the identity is symmetric, the layout order does not change the
 * result.
 */
fun resetToIdentity(matrix: FloatArray) {
    for (i in 0 until 4) {
        for (j in 0 until 4) {
            matrix[j * 4 + i] = if (i == j) 1f else 0f
        }
    }
}

fun mapPoint(point: Offset, matrix: FloatArray): Offset {
    val x = point.x
    val y = point.y
    // w comes from the fourth row; when w is zero the reciprocal is infinite, so the scale is set
    // to 0 and the point maps to the origin.
    val inverseW = 1 / (matrix[3] * x + matrix[7] * y + matrix[15])
    val scale = if (inverseW.isFinite()) inverseW else 0f
    return Offset(
        (matrix[0] * x + matrix[4] * y + matrix[12]) * scale,
        (matrix[1] * x + matrix[5] * y + matrix[13]) * scale,
    )
}

/**
 * Transforms all four corners and keeps their bounding box, because rotation or perspective can
 * change which corner ends up at each extreme; the rect is changed in place.
 */
fun mapRect(matrix: FloatArray, rect: MutableRect) {
    val topLeft = mapPoint(Offset(rect.left, rect.top), matrix)
    val bottomLeft = mapPoint(Offset(rect.left, rect.bottom), matrix)
    val topRight = mapPoint(Offset(rect.right, rect.top), matrix)
    val bottomRight = mapPoint(Offset(rect.right, rect.bottom), matrix)
    rect.left = min(min(topLeft.x, bottomLeft.x), min(topRight.x, bottomRight.x))
    rect.top = min(min(topLeft.y, bottomLeft.y), min(topRight.y, bottomRight.y))
    rect.right = max(max(topLeft.x, bottomLeft.x), max(topRight.x, bottomRight.x))
    rect.bottom = max(max(topLeft.y, bottomLeft.y), max(topRight.y, bottomRight.y))
}

// Translates by (x, y) with a z offset of zero.
fun translate(matrix: FloatArray, x: Float, y: Float) {
    // Only indices 12 to 15 change: each becomes the matrix applied to (x, y, 0, 1); on an
    // identity matrix, (2, 3) sets index 12 to 2 and index 13 to 3.
    val t0 = matrix[0] * x + matrix[4] * y + matrix[8] * 0f + matrix[12]
    val t1 = matrix[1] * x + matrix[5] * y + matrix[9] * 0f + matrix[13]
    val t2 = matrix[2] * x + matrix[6] * y + matrix[10] * 0f + matrix[14]
    val t3 = matrix[3] * x + matrix[7] * y + matrix[11] * 0f + matrix[15]
    matrix[12] = t0
    matrix[13] = t1
    matrix[14] = t2
    matrix[15] = t3
}

fun <V : AnimationVector> VectorizedAnimationSpec<V>.valueFromMillis(
    playTimeMillis: Long,
    start: V,
    end: V,
    startVelocity: V,
): V = getValueFromNanos(playTimeMillis * 1000000L, start, end, startVelocity)

/**
 * Has no fields, so all six companion instances act the same; each override casts its arguments
 * and throws ClassCastException on other types.
 */
class CommonUtils : ObjectFactory, FlagSource, DepthFirstSearch.Neighbors, RemoteCall {

    override fun currentValue(): Any? {
        // Loads the flag registry before reading the value.
        FlagRegistry.all
        return FlagHolder.SHARED.get().value()
    }

    override fun neighbors(current: Any?): Iterable<Any?> {
        val supertypes: Collection<KotlinType> = (current as ClassDescriptor).typeConstructor.supertypes
        // Supertypes for which SupertypeToClass returns null are dropped from the neighbor list.
        return supertypes.asSequence().mapNotNull(SupertypeToClass).asIterable()
    }

    override fun accept(client: Api.Client, result: Any?) {
        val serviceClient: BaseClient = client as ServiceClient
        val completion = result as TaskCompletion
        Features.PRIMARY
        val service: BinderProxy = serviceClient.connectedService() as ServiceProxy
        // The completion is set to true after the transaction call, whatever that call returns.
        service.transact(service.obtainData(), 19)
        completion.setResult(true)
    }

    override fun create(): Any = OrderedTreeMap<Any, Any>()

    fun objectType(internalName: String): JvmType.Object = JvmType.Object(internalName)

    fun primitiveType(type: PrimitiveType): JvmType.Primitive = when (type) {
        PrimitiveType.BOOLEAN -> JvmType.BOOLEAN
        PrimitiveType.CHAR -> JvmType.CHAR
        PrimitiveType.BYTE -> JvmType.BYTE
        PrimitiveType.SHORT -> JvmType.SHORT
        PrimitiveType.INT -> JvmType.INT
        PrimitiveType.FLOAT -> JvmType.FLOAT
        PrimitiveType.LONG -> JvmType.LONG
        PrimitiveType.DOUBLE -> JvmType.DOUBLE
    }

    fun javaLangClassType(): JvmType.Object = JvmType.Object("java/lang/Class")

    fun toDescriptor(type: Any): String = descriptorOf(type as JvmType)

    suspend fun request(
        url: String,
        mode: Int = 1,
        headers: Map<String, String> = emptyMap(),
        payload: RequestPayload? = null,
        params: Map<String, String> = emptyMap(),
    ): Any? = withContext(Dispatchers.IO, RequestBlock(this, url, headers, mode, payload, params, null))

    companion object {
        // Stateless shared instances.
        @JvmField
        val DEFAULT = CommonUtils()

        @JvmField
        val SHARED = CommonUtils()

        @JvmField
        val MAIN = CommonUtils()

        @JvmField
        val PRIMARY = CommonUtils()

        @JvmField
        val COMMON = CommonUtils()

        @JvmField
        val GLOBAL = CommonUtils()
    }
}
