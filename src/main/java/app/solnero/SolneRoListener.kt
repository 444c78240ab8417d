package app.solnero

/**
 * Listener that [releaseAll] releases for each view it is held for.
 */
fun interface SolneRoListener {
    /**
     * Releases this listener.
     */
    fun release()
}
