/*
 * Wraps an XML resource parser while vector attributes are read, passing it to TypedArrayReader
 * helpers. Each attribute read or TypedArray obtained through it ORs that array's
 * changingConfigurations into one accumulated mask.
 */
package app.vector

import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser
import res.ComplexColorValue
import res.TypedArrayReader

internal class VectorParser(xmlParser: XmlResourceParser) {

    val parser: XmlPullParser = xmlParser

    /**
     * Union of all recorded configuration masks; it only gains bits and never loses them.
     */
    var changingConfigurations: Int = 0

    fun loadComplexColor(
        a: TypedArray,
        theme: Resources.Theme?,
        name: String,
        defaultColor: Int,
    ): ComplexColorValue = TypedArrayReader.readComplexColor(
        a,
        parser,
        theme,
        name,
        defaultColor
    ).also { recordConfig(a.changingConfigurations) }

    fun readFloat(
        a: TypedArray,
        name: String,
        index: Int,
        defaultValue: Float,
    ): Float = TypedArrayReader.readFloat(
        a,
        parser,
        name,
        index,
        defaultValue
    ).also { recordConfig(a.changingConfigurations) }

    fun readInt(
        a: TypedArray,
        name: String,
        index: Int,
        defaultValue: Int,
    ): Int = TypedArrayReader.readInt(
        a,
        parser,
        name,
        index,
        defaultValue
    ).also { recordConfig(a.changingConfigurations) }

    /**
     * Reads straight from the TypedArray without the parser, but still records its configuration
     * flags.
     */
    fun readString(
        a: TypedArray,
        index: Int,
    ) = a.getString(index).also { recordConfig(a.changingConfigurations) }

    fun obtainStyledAttributes(
        resources: Resources,
        theme: Resources.Theme?,
        set: AttributeSet,
        attrs: IntArray,
    ): TypedArray = TypedArrayReader.obtainAttributes(resources, theme, set, attrs).also { recordConfig(it.changingConfigurations) }

    /**
     * For example, recording 0x1 then 0x4 leaves 0x5; recording 0x4 again changes nothing.
     */
    fun recordConfig(config: Int) {
        changingConfigurations = changingConfigurations or config
    }

    override fun toString(): String =
        "AndroidVectorParser(xmlParser=$parser, config=$changingConfigurations)"

    /**
     * Equality needs the same parser and the same accumulated mask, so it shifts as reads record
     * flags; hashCode mixes the same two fields to stay consistent with it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VectorParser) {
            return false
        }
        if (parser != other.parser) {
            return false
        }
        return changingConfigurations == other.changingConfigurations
    }

    override fun hashCode(): Int = parser.hashCode() * 31 + changingConfigurations.hashCode()
}
