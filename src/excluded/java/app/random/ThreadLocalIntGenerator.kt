/*
 * Supplies ints from whichever Random the storage's get() returns on each access.
 */
package app.random

import java.util.Random

internal class ThreadLocalIntGenerator : RandomIntGenerator() {
    private val implStorage = ThreadLocalRandomStorage()

    override val random: Random get() = implStorage.get()
}
