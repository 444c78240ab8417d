package app.random

import java.util.Random

/**
 * Base class for default random implementation fully implemented via [Random].
 */
public abstract class RandomIntGenerator : IntGenerator() {

    abstract val random: Random

    /**
     * Final, so subclasses only supply a Random, and every value comes from it.
     */
    final override fun nextInt(): Int {
        return random.nextInt()
    }
}
