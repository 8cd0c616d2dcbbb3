package ads

import android.content.Context

/**
 * Groups device-specific dependencies.
 */
class DeviceContext(
    // Core Android framework dependencies
    val context: Context,

    val displayMeasurement: DisplayMeasurement,

    val deviceFieldsWrapper: DeviceTypeDetector,
)
