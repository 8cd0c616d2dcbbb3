/*
 * Builds a snapshot of device, network, screen, locale and host-app details as a DeviceSpecs
 * object. The context is held only through a weak reference, so every lookup first reads it and
 * yields null or a fallback once it has been cleared. The user agent is read once at construction,
 * and everything else is read again on each collectParams call. Most probes catch their own
 * exceptions, so one failing system service leaves only its field null or defaulted. The two
 * helper methods supply the language and hardware-acceleration values.
 */
package pollfish

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.net.ConnectivityManager
import android.nfc.NfcManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.Display
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt

internal class SurveyListener(context: Context) {

    /**
     * Weak so this object does not keep an Activity or other context alive; every use goes through
     * get() and may see null.
     */
    private var contextRef: WeakReference<Context?>
    private val userAgent: String?

    init {
        contextRef = WeakReference(context)

        // Computed once here instead of per collection, and stays null if the context is already
        // gone or the WebView lookup throws.
        userAgent = contextRef.get()?.let {
            try {
                WebSettings.getDefaultUserAgent(it)
            } catch (ex: Exception) {
                null
            }
        }
    }

    /**
     * Each value is probed independently and passed by position to DeviceSpecs, so the argument
     * order at the end must match that constructor's parameter order.
     */
    fun collectParams(): DeviceSpecs {
        val screenSize = contextRef.get()?.let {
            try {
                val windowManager = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display: Display? = windowManager.defaultDisplay
                if (display != null) {
                    Point().apply {
                        try {
                            // getSize fills the point in place; if it throws, the point falls back
                            // to the display's width and height.
                            display.getSize(this)
                        } catch (e: Exception) {
                            x = display.width
                            y = display.height
                        }
                    }
                } else null
            } catch (ex: Exception) {
                null
            }
        }

        val systemInfo: String = try {
            "${Build.MODEL} (${Build.PRODUCT})"
        } catch (e: Exception) {
            "unknown"
        }

        // Each telephony probe fetches the manager anew and catches on its own, so one failure
        // does not blank the other telephony fields.
        val networkOperatorName = contextRef.get()?.let {
            try {
                val telephonyManager = it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephonyManager.networkOperatorName
            } catch (ex: Exception) {
                null
            }
        }

        val mobileCountryCode = contextRef.get()?.let {
            try {
                val telephonyManager = it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // networkOperator is the country code followed by the network code; for "310260"
                // the first three characters "310" go here and the remainder "260" becomes the
                // network code below. A string shorter than three characters gives null for both.
                telephonyManager.networkOperator?.takeIf { it.length >= 3 }?.substring(0, 3)
            } catch (ex: Exception) {
                null
            }
        }

        val mobileNetworkCode = contextRef.get()?.let {
            try {
                val telephonyManager = it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephonyManager.networkOperator?.takeIf { it.length >= 3 }?.substring(3)
            } catch (ex: Exception) {
                null
            }
        }

        // Gives false, not null, when no adapter exists or the lookup throws, while nfcExists
        // below gives null on a throw.
        val nfcEnabled = contextRef.get()?.let {
            try {
                val nfcAdapter = (it.getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter
                nfcAdapter?.isEnabled == true
            } catch (ex: Exception) {
                false
            }
        }

        val nfcExists = contextRef.get()?.let {
            try {
                val nfcAdapter = (it.getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter
                nfcAdapter != null
            } catch (ex: Exception) {
                null
            }
        }

        val packageName = contextRef.get()?.let {
            try {
                it.packageName
            } catch (ex: Exception) {
                null
            }
        }

        val androidVersionNumber = Build.VERSION.SDK_INT

        val screenHeight = screenSize?.y
        val screenWidth = screenSize?.x

        // The trailing elvis also catches a null from the platform-typed MANUFACTURER, so the
        // result is never null.
        val systemVendor: String = try {
            Build.MANUFACTURER
        } catch (e: Exception) {
            "unknown"
        } ?: "unknown"

        val version = contextRef.get()?.let {
            val packageInfo = it.packageManager.getPackageInfo(it.packageName, 0)
            // The result is versionName directly followed by the long version code with no
            // separator, so "2.1" and 15 give "2.115".
            val verCode = packageInfo.longVersionCode
            "${packageInfo.versionName}$verCode"
        }

        // Without the network state permission the type stays unknown (null)
        val type = contextRef.get()?.let { ctx ->
            val result =
                ctx.packageManager.checkPermission("android.permission.ACCESS_NETWORK_STATE", ctx.packageName)
            if (result == PackageManager.PERMISSION_GRANTED) {
                val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                // A metered active network is reported as THREEG and an unmetered one as WIFI;
                // this branch never yields NONE.
                if (connectivityManager.isActiveNetworkMetered) {
                    NetworkType.THREEG
                } else NetworkType.WIFI

            } else null

        }

        // A null type, from a missing permission or a cleared context, stays null instead of
        // becoming a string.
        val networkType = when (type) {
            NetworkType.WIFI -> "WIFI"
            NetworkType.THREEG -> "3G"
            NetworkType.NONE -> "NONE"
            null -> null
            else -> "unknown"
        }

        val language = getLanguageTag()

        // The diagonal is the hypotenuse of width and height in inches, each being pixels over
        // densityDpi; 1080x1920 at 480 dpi gives 2.25 and 4.0 inches, and sqrt(5.0625 + 16) is
        // about 4.59.
        val diagonalScreenSizeInches = contextRef.get()?.let {
            val metrics = it.resources.displayMetrics
            val dens = metrics.densityDpi.toDouble()
            val wi = metrics.widthPixels.toDouble() / dens
            val hi = metrics.heightPixels.toDouble() / dens
            val x = wi.pow(2.0)
            val y = hi.pow(2.0)
            sqrt(x + y)
        }

        val roaming = contextRef.get()?.let {
            try {
                val telephonyManager = it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephonyManager.isNetworkRoaming
            } catch (ex: Exception) {
                null
            }
        }

        val accessibilityMode = contextRef.get()?.let {
            try {
                // getInt without a default throws when the setting is absent, which yields null
                // here rather than false.
                Settings.Secure.getInt(it.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED) == 1
            } catch (ex: Exception) {
                null
            }
        }

        val adbMode = contextRef.get()?.let {
            try {
                Settings.Global.getInt(it.contentResolver, Settings.Global.ADB_ENABLED) == 1
            } catch (ex: Exception) {
                null
            }
        }

        val unknownSourcesEnabled = contextRef.get()?.let {
            try {
                it.packageManager.canRequestPackageInstalls()
            } catch (ex: Exception) {
                null
            }
        }

        val hardwareAccelerated = isHardwareAccelerated2()

        // The value stored is the app's targetSdkVersion; -1 marks a missing package manager or
        // info, or any failure, and null only a cleared context.
        val minSDKVersion = contextRef.get()?.let {
            try {
                it.packageManager
                    ?.getApplicationInfo(it.packageName, 0)
                    ?.let { info ->
                        info.targetSdkVersion
                    } ?: -1
            } catch (ex: Exception) {
                -1
            }
        }

        val systemBoard: String? = try {
            Build.BOARD
        } catch (e: Exception) {
            null
        }

        val systemBrand: String? = try {
            // An empty brand string becomes null.
            Build.BRAND.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            null
        }

        // Computed by the same hardware-acceleration check as hardwareAccelerated.
        val videoSupport = isHardwareAccelerated2()

        // Lists every configured locale in preference order as language tags; a cleared context or
        // a failure gives an empty list, never null.
        val preferredLanguages = contextRef.get()?.let {
            try {
                ArrayList<String>().apply {
                    it.resources.configuration.getLocales().let { list ->
                        for (i in 0 until list.size()) {
                            add(list[i].toLanguageTag())
                        }
                    }
                }
            } catch (ex: Exception) {
                null
            }
        } ?: emptyList()

        val displayFormat = contextRef.get()?.let {
            val resources = it.resources
            val configuration = resources?.configuration

            // A missing configuration counts as undefined, and any orientation other than
            // landscape or portrait maps to "unknown".
            var orientation = configuration?.orientation ?: Configuration.ORIENTATION_UNDEFINED
            when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> "landscape"
                Configuration.ORIENTATION_PORTRAIT -> "portrait"
                else -> "unknown"
            }
        } ?: "unknown"

        // Emulator heuristics; any failure while reading build properties counts as an emulator
        val emu = try {
            (Build.FINGERPRINT.startsWith("generic") ||
                    Build.FINGERPRINT.startsWith("unknown") ||
                    Build.MODEL.contains("google_sdk") ||
                    Build.MODEL.contains("Emulator") ||
                    Build.MODEL.contains("Android SDK built for x86") ||
                    Build.MANUFACTURER.contains("Genymotion") ||
                    Build.PRODUCT == "sdk" ||
                    Build.PRODUCT.contains("_sdk") ||
                    Build.PRODUCT.contains("sdk_") ||
                    Build.PRODUCT.matches(Regex(".*_?sdk_?.*")) ||
                    Build.PRODUCT.contains("google_sdk") ||
                    Build.BRAND.startsWith("generic") ||
                    Build.DEVICE.startsWith("generic") ||
                    Build.HARDWARE.equals("goldfish", ignoreCase = true))
        } catch (ex: Exception) {
            true
        }

        val cpuArchitecture = try {
            // The first supported ABI is the preferred one; an empty array throws and yields null.
            Build.SUPPORTED_ABIS[0]
        } catch (ex: Exception) {
            null
        }
        val appName = contextRef.get()?.run {
            applicationInfo.loadLabel(packageManager).toString()
        }
        // The int versionCode is read through the deprecated accessor and turned into a string;
        // unlike version above, it carries no versionName.
        val appVersionCode = contextRef.get()?.let {
            @Suppress("DEPRECATION")
            it.packageManager.getPackageInfo(it.packageName, 0).versionCode.toString()
        }
        return DeviceSpecs(
            systemInfo,
            networkOperatorName,
            mobileCountryCode,
            mobileNetworkCode,
            nfcEnabled,
            nfcExists,
            packageName,
            androidVersionNumber,
            screenHeight,
            screenWidth,
            systemVendor,
            version,
            networkType,
            language,
            diagonalScreenSizeInches,
            roaming,
            accessibilityMode,
            adbMode,
            unknownSourcesEnabled,
            hardwareAccelerated,
            userAgent,
            minSDKVersion,
            systemBoard,
            systemBrand,
            videoSupport,
            preferredLanguages,
            displayFormat,
            emu,
            cpuArchitecture,
            appName,
            appVersionCode,
        )
    }

    // Reports the hardware acceleration of the first view group inside the activity's decor view
    fun isHardwareAccelerated2(): Boolean {
        // return@let leaves at the first child that is a ViewGroup. The result is false when the
        // context is not an Activity, the decor view is not a ViewGroup, no child is a ViewGroup,
        // the lookup throws, or the context is gone.
        return contextRef.get()?.let {
            try {
                ((it as? Activity)?.window?.decorView as? ViewGroup)?.run {
                    for (i in 0 until childCount) {
                        val view = getChildAt(i)
                        if (view != null && view is ViewGroup) {
                            return@let view.isHardwareAccelerated
                        }
                    }
                    false
                }
            } catch (ex: Exception) {
                null
            }
        } ?: false
    }

    fun getLanguageTag(): String? {
        return contextRef.get()?.let {
            try {
                // Takes the configuration's first locale. If the locales API is absent at runtime,
                // it falls back to the default locale's bare language code, such as "en" rather
                // than "en-US". Other exceptions are not caught here.
                it.resources.configuration.locales.get(0).toLanguageTag()
            } catch (e: NoSuchMethodError) {
                Locale.getDefault().language
            }
        }
    }

}
