/*
 * Connection status with exactly two values, Available or Unavailable.
 */
package com.zensavan.common.utils.networkConnection

sealed class ConnectionState {
    data object Available : ConnectionState()
    data object Unavailable : ConnectionState()
}
