/*
 * Defers a type computation: when invoked, it asks the context's type compiler to compute the type
 * parameter's type with adjusted attributes.
 */
package app.types

import app.descriptors.TypeParameter
import app.javatypes.TypeFlags
import app.typesystem.TypeHead

class DefaultTypeComputer(
    private val context: TypeContext,
    private val typeParameter: TypeParameter,
    private val attributes: JavaTypeAttributes,
    private val typeParameterDescriptor: TypeHead,
    private val typeFlags: TypeFlags
) : () -> Any? {
    /**
     * The default type is null when the descriptor has no classifier, and the second copy keeps
     * that default type while setting the raw flag.
     */
    override fun invoke(): Any? = context.typeCompiler.computeType(
        typeParameter, attributes.copy(defaultType = typeParameterDescriptor.classifier()?.defaultType())
            .copy(isRaw = typeFlags.isRaw())
    )
}
