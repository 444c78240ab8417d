package app.settings

/**
 * Shared through INSTANCE, since it keeps no state.
 */
class NoOpSelector : Function1<Any?, Any?> {
    // Ignores its argument and always yields null
    override fun invoke(ignored: Any?): Any? = null

    companion object {
        @JvmField
        val INSTANCE = NoOpSelector()
    }
}
