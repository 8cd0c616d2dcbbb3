/*
 * Holds device details, such as advertising id, screen size, density, locale and color theme, as
 * immutable values.
 */
package com.appodeal.consent.networking

internal class DeviceInfo(
    val idfa: String,
    val limitedTracking: Boolean,
    val type: String,
    val locale: String,
    val screenWidth: Int,
    val screenHeight: Int,
    val density: Float,
    val appVersion: String?,
    val packageName: String?,
    val os: String,
    val userAgent: String?,
    val colorTheme: String,
)
