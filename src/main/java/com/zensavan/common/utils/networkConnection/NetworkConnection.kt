/*
 * Turns Android network callbacks into a Compose State holding a ConnectionState. A callbackFlow
 * registers a callback for Wi-Fi or cellular networks with internet. On each loss or capability
 * change, it re-reads the active network and emits Available only if that network has a listed
 * transport and is validated. The callback stays registered until the collecting coroutine ends.
 */
package com.zensavan.common.utils.networkConnection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import com.zensavan.common.utils.networkConnection.ConnectionState.Available
import com.zensavan.common.utils.networkConnection.ConnectionState.Unavailable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

/**
 * Reads Unavailable until the first event arrives. When the caller leaves composition,
 * produceState cancels the collection, which closes the flow and unregisters the callback.
 */
@Composable
fun connectivityState(): State<ConnectionState> {
    val context = LocalContext.current
    return produceState<ConnectionState>(initialValue = Unavailable) {
        context.observeConnectivityAsFlow().collect {
            value = it
        }
    }
}

/**
 * Returns false when there is no active network, when its capabilities are null, or when the query
 * throws SecurityException, such as when the network-state permission is missing.
 */
private fun ConnectivityManager.isActiveNetworkValidated(): Boolean {
    return try {
        getNetworkCapabilities(activeNetwork)?.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_VALIDATED,
        ) ?: false
    } catch (e: SecurityException) {
        false
    }
}

private fun Context.observeConnectivityAsFlow(): Flow<ConnectionState> = callbackFlow {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val callback = object : ConnectivityManager.NetworkCallback() {
        // Neither override uses the network passed in. Both re-read the active network, so losing
        // a non-default network still reports the current default's state.
        override fun onLost(network: Network) {
            connectivityManager.sendConnectionState(this@observeConnectivityAsFlow, this@callbackFlow)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities,
        ) {
            connectivityManager.sendConnectionState(this@observeConnectivityAsFlow, this@callbackFlow)
        }
    }
    val request = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()
    connectivityManager.registerNetworkCallback(request, callback)
    // Suspends until the collector cancels. Unregistering here keeps the callback from outliving
    // the flow.
    awaitClose {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}.buffer().flowOn(Dispatchers.IO)

private fun ConnectivityManager.sendConnectionState(
    context: Context,
    scope: ProducerScope<ConnectionState>,
) {
    val networkState = activeNetworkState(context)
    // For example, Wi-Fi that has not passed validation gives isConnected true and isValidated
    // false, so Unavailable is sent.
    scope.trySend(
        if (networkState.isConnected && networkState.isValidated) Available
        else Unavailable,
    )
}

private fun ConnectivityManager.activeNetworkState(context: Context): NetworkState {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.getNetworkCapabilities(
        connectivityManager.activeNetwork,
    )
    // Null capabilities give false. Ethernet and Bluetooth count here, even though the request
    // only listens on Wi-Fi and cellular.
    val isConnected = activeNetwork?.run {
        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
    } ?: false
    return NetworkState(
        isConnected = isConnected,
        isValidated = isActiveNetworkValidated(),
    )
}
