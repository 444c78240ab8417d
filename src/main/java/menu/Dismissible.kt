package menu

/**
 * As a functional interface, a lambda can supply the dismiss action.
 */
internal fun interface Dismissible {
    fun dismiss()
}
