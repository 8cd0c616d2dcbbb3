/*
 * Groups app, device and SDK info with a consent JSON object and an optional consent flag as one
 * immutable record.
 */
package com.appodeal.consent.networking

import app.bridge2.MultiBridge
import app.network.core.NetworkCore
import org.json.JSONObject

internal class ConsentRequestData(
    val appInfo: MultiBridge?,
    val deviceInfo: DeviceInfo?,
    val sdkInfo: NetworkCore?,
    val consent: JSONObject,
    val consentFlag: Boolean?,
)
