/*
 * Holds the attributes used while resolving a Java type: its usage, flexibility, raw and
 * annotation-parameter flags, visited type parameters and a default type. Changes are made through
 * copies, so one instance can be shared safely between resolution steps.
 */
package app.types

import android.support.v4.media.e_2
import app.descriptors.TypeParameter
import app.runtime.EnumNames
import app.typesystem.ConcreteType
import app.typesystem.TypeAttributes
import app.util.EnumHashes

data class JavaTypeAttributes(
    override val howThisTypeIsUsed: Int,
    val flexibility: Int = 1,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    override val visitedTypeParameters: Set<TypeParameter>? = null,
    override val defaultType: ConcreteType? = null,
) : TypeAttributes(howThisTypeIsUsed, visitedTypeParameters, defaultType) {
    /**
     * A null set becomes a one-element set; otherwise plus builds a new set, so this instance is
     * left unchanged.
     */
    override fun addVisitedTypeParameter(typeParameter: TypeParameter): TypeAttributes =
        copy(visitedTypeParameters = visitedTypeParameters?.plus(typeParameter) ?: setOf(typeParameter))

    // visitedTypeParameters is not part of equality
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        return other.defaultType == defaultType &&
            other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility &&
            other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    /**
     * Returns a modified copy and leaves the receiver as it is.
     */
    fun withFlexibility(flexibility: Int) = copy(flexibility = flexibility)

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null defaultType. The visited set is left out
        // here as well, so instances that are equal hash alike.
        var result = defaultType.hashCode()
        result += 31 * result + EnumHashes.ordinalHash(howThisTypeIsUsed)
        result += 31 * result + EnumHashes.ordinalHash(flexibility)
        // Each step adds 31 times the running value plus the field's hash, and overflow wraps. For
        // example, a running value of 2 with isRaw true becomes 2 + 62 + 1 = 65.
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }

    /**
     * Unlike equals, this output includes the visited set, so two equal instances can print
     * differently.
     */
    override fun toString(): String =
        "JavaTypeAttributes(howThisTypeIsUsed=${EnumNames.typeUsageName(howThisTypeIsUsed)}" +
            ", flexibility=${e_2.g(flexibility)}, isRaw=$isRaw" +
            ", isForAnnotationParameter=$isForAnnotationParameter" +
            ", visitedTypeParameters=$visitedTypeParameters, defaultType=$defaultType)"
}
