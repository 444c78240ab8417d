/*
 * Holds the listener list and optional network callback; MainThreadNetworkCallback notifies these
 * listeners on the main thread.
 */
package app.media

import android.content.Context

class NetworkMonitor(val context: Context) {

    interface Listener {
        fun onNetworkAvailable()
        fun onNetworkLost()
    }

    val listeners = ArrayList<Listener>()
    var networkCallback: MainThreadNetworkCallback? = null
}
