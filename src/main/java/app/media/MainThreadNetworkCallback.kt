package app.media

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

/**
 * Relays connectivity changes to every listener registered on the monitor; ConnectivityManager
 * calls these methods off the main thread.
 */
class MainThreadNetworkCallback(val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {
    /**
     * Bound to the main looper so listener code can touch UI state without its own thread switch.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onAvailable(network: Network) {
        // Ensure that the callback is dispatched on the main thread
        mainHandler.post { monitor.listeners.forEach { it.onNetworkAvailable() } }
    }

    override fun onLost(network: Network) {
        // Ensure that the callback is dispatched on the main thread
        mainHandler.post { monitor.listeners.forEach { it.onNetworkLost() } }
    }
}
