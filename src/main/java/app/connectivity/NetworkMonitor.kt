package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.getSystemService
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Network states for the offline banner, from the system callbacks of [networkRequest]; the same
 * callback rules as [NetworkStateListener], with Connecting before the first callback.
 */
class NetworkMonitor(
    context: Context,
    private val networkRequest: NetworkRequest
) {
    sealed class State : NetworkState {
        object Connecting : State()
        object Losing : State()
        object Lost : State()
        object Unavailable : State()
        data class Available(val network: Network) : State(), NetworkState.Online
    }

    private val connectivityManager by lazy {
        context.getSystemService<ConnectivityManager>()
    }

    /**
     * Each collector registers its own callback, and it is unregistered when that collection ends.
     */
    val networkStates: Flow<State> = callbackFlow {
        val callback = Callback(this)
        connectivityManager?.registerNetworkCallback(networkRequest, callback)
        // As the system does on registering: the current network's capabilities come first.
        connectivityManager?.run { activeNetwork?.let { n -> getNetworkCapabilities(n)?.let { callback.onCapabilitiesChanged(n, it) } } }
        awaitClose {
            connectivityManager?.unregisterNetworkCallback(callback)
        }
    }

    private class Callback(private val channel: SendChannel<State>) :
        ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            val isInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val isValidated = isInternet && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            channel.trySend(
                if (!isInternet) State.Lost
                else if (isValidated) State.Available(network)
                else State.Losing
            )
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            channel.trySend(State.Losing)
        }

        override fun onLost(network: Network) {
            channel.trySend(State.Lost)
        }

        override fun onUnavailable() {
            channel.trySend(State.Unavailable)
        }
    }
}
