/*
 * Pair of checks that sendConnectionState combines into one ConnectionState.
 */
package com.zensavan.common.utils.networkConnection

data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
)
