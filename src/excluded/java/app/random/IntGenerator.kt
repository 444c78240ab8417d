package app.random

import app.platform.platformImplementations
import java.io.Serializable

/**
 * Base type for integer pseudo-random generators.
 */
public abstract class IntGenerator {

    /**
     * Returns the next pseudorandom, uniformly distributed [Int] value
     * from this random number generator's sequence.
     */
    public abstract fun nextInt(): Int

    /**
     * A serializable stateless default generator.
     */
    internal companion object SerializableGenerator : IntGenerator(), Serializable {
        /**
         * The platform default is chosen once, when the companion is initialised.
         */
        private val defaultGenerator: IntGenerator = platformImplementations.defaultGenerator()

        override fun nextInt(): Int = defaultGenerator.nextInt()

        /**
         * Serialization writes the proxy instead, and readResolve returns this same singleton, so
         * deserializing never creates a second generator.
         */
        private fun writeReplace(): Any = SerializationProxy

        private object SerializationProxy : Serializable {
            private const val serialVersionUID: Long = 0L
            private fun readResolve(): Any = SerializableGenerator
        }
    }
}
