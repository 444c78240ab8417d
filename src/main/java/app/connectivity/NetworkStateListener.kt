/*
 * Turns connectivity callbacks for one network request into a cold Flow of NetworkState values.
 * Each collection of connectivityFlow registers its own callback, which pushes states into the
 * flow's channel. Ending the collection unregisters that callback.
 */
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

class NetworkStateListener(
    context: Context,
    networkRequest: NetworkRequest
) {
    sealed class NetworkState {
        object Idle : NetworkState()
        object Losing : NetworkState()
        object Lost : NetworkState()
        object Unavailable : NetworkState()
        data class Available(val network: Network) : NetworkState()
    }

    /**
     * Lazy, so the system service is looked up on first collection. If it is null, the flow
     * registers nothing and only waits to be closed.
     */
    private val connectivityManager by lazy {
        context.getSystemService<ConnectivityManager>()
    }

    val connectivityFlow: Flow<NetworkState> = callbackFlow {
        val callback = NetworkCallbackImpl(this)
        connectivityManager?.registerNetworkCallback(networkRequest, callback)

        // Keeps the producer open until the collector cancels. Without it, callbackFlow throws an
        // IllegalStateException when the block returns.
        awaitClose {
            connectivityManager?.unregisterNetworkCallback(callback)
        }
    }

    private class NetworkCallbackImpl(private val channel: SendChannel<NetworkState>) :
        ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            // A network with INTERNET but not VALIDATED maps to Losing, and one without INTERNET
            // maps to Lost, even though the network is still reported.
            val isInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val isValidated = isInternet && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            // trySend does not block the system callback; if the buffer is full or the channel is
            // closed, the state is dropped.
            channel.trySend(
                if (!isInternet) NetworkState.Lost
                else if (isValidated) NetworkState.Available(network)
                else NetworkState.Losing // not validated
            )
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            channel.trySend(NetworkState.Losing)
        }

        override fun onLost(network: Network) {
            channel.trySend(NetworkState.Lost)
        }

        override fun onUnavailable() {
            channel.trySend(NetworkState.Unavailable)
        }
    }
}
