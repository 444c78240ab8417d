package app.connectivity

/**
 * The connection as the auth screens see it: [Online] is a network with validated internet;
 * every other state counts as offline.
 */
sealed interface NetworkState {
    interface Online : NetworkState
}
