/*
 * An immutable snapshot of device screen size and scale, device type, app package details and
 * orientation, which only this module can construct.
 */
package ads

data class DeviceBodyFields internal constructor(
    val deviceWidth: Int,
    val deviceHeight: Int,
    val width: Int,
    val height: Int,
    val scale: Float,
    val dpi: String?,
    val ortbDeviceType: Int,
    val deviceType: String,
    val packageName: String?,
    val versionName: String?,
    val isPortrait: Boolean
)
