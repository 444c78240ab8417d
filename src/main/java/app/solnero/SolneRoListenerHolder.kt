package app.solnero

/**
 * A holder class for storing all [SolneRoListener]s associated with a given
 * [View]. This is stored in a [View]'s tag.
 */
class SolneRoListenerHolder {
    /**
     * The pooling container listeners.
     */
    val listeners = ArrayList<SolneRoListener>()
}
