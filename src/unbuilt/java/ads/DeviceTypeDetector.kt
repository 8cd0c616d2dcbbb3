package ads

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build

class DeviceTypeDetector (
    val context: Context?,
    val displayMeasurement: DisplayMeasurement
) {
        /**
         * Determine the type of device where the process is running.
         *
         * @return chromebook, tablet, tv, watch, or phone.
         */
        fun getDeviceType(): String {
            var resources: Resources? = null
            var configuration: Configuration? = null
            var packageManager: PackageManager? = null
            // A null context, resources, configuration or package manager skips every check and
            // yields "phone".
            context?.let { context ->
                resources = context.resources
                resources?.let { resources ->
                    configuration = resources.configuration
                    configuration?.let { configuration ->
                        packageManager = context.packageManager
                        packageManager?.let { packageManager ->

                            if (packageManager.hasSystemFeature("org.chromium.arc.device_management")) { // Default device string for chromebook devices.
                                return "chromebook"
                            } else if (Build.BRAND == "chromium" && Build.MANUFACTURER.equals("chromium")) { // Chromium brand and manufacturer also indicate a chromebook.
                                return "chromebook"
                            } else if (Build.DEVICE?.matches(".+_cheets".toRegex()) == true) { // A device name ending in _cheets also indicates a chromebook.
                                return "chromebook"
                            } else if (packageManager.hasSystemFeature("android.hardware.type.watch") || configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_WATCH) { // Default device string for wearable devices.
                                return "watch"
                            } else if (packageManager.hasSystemFeature("android.hardware.type.television") || configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION) { // Default device string for television devices.
                                return "tv"
                            } else if ((Build.MANUFACTURER.equals("Amazon", ignoreCase = true)) || (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE)) { // Default device string for tablet devices.
                                return "tablet"
                            }
                        }
                    }
                }
            }
            // Phone is the default when nothing else matches.
            return "phone"
        }

}
