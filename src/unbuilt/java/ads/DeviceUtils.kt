package ads

import android.app.ActivityManager
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.SurfaceView
import android.view.WindowManager
import android.widget.FrameLayout
import com.chartboost.sdk.impl.gd
import com.chartboost.sdk.impl.sd
import ads.AdsManager
import app.network.core.TaggedHolder
import resources.ResourceStore
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * This is a utility class that holds a few common functions related to Device configuration.
 *
 */
internal object DeviceUtils {

    /**
     * Shared guard for init(); once its flag is set, later calls do nothing.
     */
    val initState = InitializationState(0)

    /**
     * Reads every entry of the manager's index, in cursor order.
     */
    @Throws(a7.w_2::class)
    fun queryAll(manager: nk.h_2): ArrayList<Any?> {
        // An empty state array is passed on to nk.a_2.g to build the query argument.
        val states = IntArray(0)
        val index = manager.b
        index.b()
        val cursor: Cursor = index.c(nk.a_2.g(states), null)
        val list = ArrayList<Any?>()
        // A fresh cursor sits before its first row, so stepping from position + 1 visits every row
        // starting at the first. An empty result ends the loop at once and returns an empty list.
        while (cursor.moveToPosition(cursor.position + 1)) {
            list.add(AppUtils.fromCursorEntry(nk.a_2.e(cursor)))
        }
        return list
    }

    /**
     * Performs the one-time setup: registers the activity lifecycle callbacks and the HDMI audio
     * and screen on/off broadcast receivers on the application context.
     *
     * @param context Any context; its application context is used.
     */
    fun init(context: Context) {

        // The application context is resolved and checked before the flag test, so a context with
        // no application context throws on every call.
        with(initState) {
            val applicationContext =
                requireNotNull(context.applicationContext) { "Application Context cannot be null" }
            // The flag is set before any setup runs, so a failure partway through is not retried
            // by a later call.
            if (!initialized) {
                initialized = true

                // An existing holder is reused. Note that the second store is passed as the first
                // constructor argument.
                if (TaggedHolder.instance == null) {
                    val firstStore = ResourceStore()
                    val secondStore = ResourceStore()
                    TaggedHolder.instance = TaggedHolder(secondStore, firstStore)
                }
                val resolvers = TaggedHolder.instance!!

                val resStore = resolvers.first
                val storeWrapper = AdsManager(0)

                HandlerRegistration(Handler(), applicationContext, storeWrapper, resolvers)
                val lifecycleTracker = ActivityLifecycleTracker.instance
                // Activity lifecycle callbacks can only be registered on an Application. Any other
                // context skips both registrations below.
                val isApplication = applicationContext is Application
                if (isApplication) {
                    (applicationContext as Application).registerActivityLifecycleCallbacks(lifecycleTracker)
                }

                // The static reads below only make sure these classes are initialized.
                val uiModeManager = applicationContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                DisplayDefaults.DEFAULT_VALUE
                val density = applicationContext.resources.displayMetrics.density
                DisplayDefaults.DEFAULT_VALUE
                val windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                DisplayDefaults.DEFAULT_VALUE
                PageNavListener.DEFAULT_VALUE

                // Registers the receiver for HDMI audio plug broadcasts.
                gd.a().run {

                    applicationContext.registerReceiver(this, IntentFilter("android.media.action.HDMI_AUDIO_PLUG"))

                }
                applicationContext.applicationContext

                val engine = AuthenticationEngine.DEFAULT
                // The engine keeps its own started flag, so its tracker is wired and registered at
                // most once.
                if (!engine.started) {
                    val tracker = engine.stateTracker
                    if (isApplication) {
                        (applicationContext as Application).registerActivityLifecycleCallbacks(tracker)
                    }
                    // The listener and started flag are set before the foreground state is seeded.
                    tracker.listener = engine
                    tracker.started = true
                    // Reads this process's importance once, here. The tracker and engine both
                    // start with the same foreground value.
                    val processInfo = ActivityManager.RunningAppProcessInfo()
                    ActivityManager.getMyMemoryState(processInfo)
                    val foreground =
                        processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    tracker.isForeground = foreground
                    engine.isForeground = foreground
                    engine.started = true
                }

                PlaybackState.instance
                WeakReference(applicationContext)
                // Screen on and off broadcasts are delivered only to receivers registered at
                // runtime, which is why one filter for both is registered here.
                val filter = IntentFilter(Intent.ACTION_SCREEN_OFF).apply {
                    addAction(Intent.ACTION_SCREEN_ON)

                }
                applicationContext.registerReceiver(sd.a(), filter)

            }
        }
    }

    /**
     * Sizes the view to fit the display while keeping the video aspect ratio, centred. For a
     * 640x480 video on a 1920x1080 display, widthScale is 3 and heightScale is 2.25, giving
     * 1440x1080. For a 1920x1080 video on a 1080x1920 display, the result is 1080x607. Layout
     * params other than FrameLayout's are left unchanged.
     */
    fun fitSurfaceView(surfaceView: SurfaceView?, videoWidth: Int, videoHeight: Int, displayWidth: Int, displayHeight: Int) {
        if (surfaceView != null) {
            val widthScale = displayWidth.toFloat() / videoWidth
            val heightScale = displayHeight.toFloat() / videoHeight
            val ratio = videoWidth.toFloat() / videoHeight
            val params = surfaceView.layoutParams as? FrameLayout.LayoutParams
            if (params != null) {
                if (widthScale > heightScale) {
                    params.width = (displayHeight * ratio).toInt()
                    params.height = displayHeight
                } else {
                    params.width = displayWidth
                    params.height = (displayWidth / ratio).toInt()
                }
                params.gravity = Gravity.CENTER
                surfaceView.layoutParams = params
            }
        }
    }

    /**
     * Returns the active [NetworkInfo] object representing the current network connection
     * of the device or null if it can not be retrieved.
     *
     * @param context The context object required for retrieving the network information.
     * @return The [NetworkInfo] object representing the current network connection or null
     *  if it is not found.
     */
    fun getActiveNetworkInfo(context: Context?): NetworkInfo? {
        val connectivityManager =
            getConnectivityManager(context ?: return null) ?: return null

        // Any exception while reading is logged and turned into null.
        return runCatching { connectivityManager.activeNetworkInfo }
            .onFailure { Logger.logDebug("Cannot retrieve active network info", it) }
            .getOrNull()
    }

    /**
     * Returns the [ConnectivityManager] object or null if it is not found.
     *
     * @param context The context object required for retrieving [ConnectivityManager].
     * @return The [ConnectivityManager] object for connectivity management or null
     * if it is not found.
     */
    fun getConnectivityManager(context: Context?): ConnectivityManager? {
        if (context == null) return null
        // A missing service makes the cast throw. That failure is logged, and null is returned.
        return runCatching {
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }.onFailure { Logger.logDebug("Cannot retrieve connectivity manager", it) }
            .getOrNull()
    }

    /**
     * Returns the [OpenRtbConnectionType] indicating the current network type.
     *
     * @param context The context object required for retrieving current network connection type.
     * @return [OpenRtbConnectionType] indicating the current network type.
     * Returns [OpenRtbConnectionType.UNKNOWN] if connection type is unknown or
     * no internet connection.
     */
    fun getNetworkType(context: Context?): OpenRtbConnectionType {
        val networkInfo = getActiveNetworkInfo(context)

        // A network that is present but not connected counts as UNKNOWN, the same as having none.
        return networkInfo?.takeIf { it.isConnected }
            ?.let {
                when (it.type) {
                    ConnectivityManager.TYPE_WIFI -> OpenRtbConnectionType.WIFI
                    ConnectivityManager.TYPE_MOBILE -> {
                        // Mobile subtypes not listed below map to CELLULAR_UNKNOWN.
                        when (it.subtype) {
                            // Cellular network
                            TelephonyManager.NETWORK_TYPE_1xRTT,
                            TelephonyManager.NETWORK_TYPE_CDMA,
                            TelephonyManager.NETWORK_TYPE_EDGE,
                            TelephonyManager.NETWORK_TYPE_GPRS,
                            TelephonyManager.NETWORK_TYPE_IDEN -> OpenRtbConnectionType.CELLULAR_2G

                            TelephonyManager.NETWORK_TYPE_EVDO_0,
                            TelephonyManager.NETWORK_TYPE_EVDO_A,
                            TelephonyManager.NETWORK_TYPE_EVDO_B,
                            TelephonyManager.NETWORK_TYPE_EHRPD,
                            TelephonyManager.NETWORK_TYPE_HSPA,
                            TelephonyManager.NETWORK_TYPE_HSDPA,
                            TelephonyManager.NETWORK_TYPE_HSPAP,
                            TelephonyManager.NETWORK_TYPE_HSUPA,
                            TelephonyManager.NETWORK_TYPE_UMTS -> OpenRtbConnectionType.CELLULAR_3G

                            TelephonyManager.NETWORK_TYPE_LTE -> OpenRtbConnectionType.CELLULAR_4G
                            TelephonyManager.NETWORK_TYPE_NR -> OpenRtbConnectionType.CELLULAR_5G
                            else -> OpenRtbConnectionType.CELLULAR_UNKNOWN
                        }
                    }
                    // Type unknown
                    else -> OpenRtbConnectionType.UNKNOWN
                }
            } ?: OpenRtbConnectionType.UNKNOWN
    }

    /**
     * Returns a boolean value indicating if network is available.
     *
     * @param context The context object required for retrieving current network connection
     * information.
     * @return A boolean value indicating if network is available.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        val networkInfo = getActiveNetworkInfo(context)
        val connectivityManager = getConnectivityManager(context)
        val networkCapabilities = connectivityManager?.run {
            runCatching { getNetworkCapabilities(activeNetwork) }
                .onFailure { Logger.logDebug("Cannot retrieve network capabilities", it) }
                .getOrNull()
        }

        // Validated capability takes precedence. The legacy isConnected check applies only when
        // capabilities cannot be read.
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            ?: (networkInfo != null && networkInfo.isConnected)
    }

    /**
     * Returns the app version name and caches it. If the lookup fails, the previously cached
     * value is returned.
     */
    fun getAppVersionName(): String? {
        // The weakly held context is preferred, with the application as fallback. If neither
        // exists, no lookup runs and the cached name is returned.
        val context = AppUtils.weakContext?.get() ?: AppUtils.application

        return try {
            val packageManager = context?.packageManager
            val appPackageName = context?.packageName
            if (packageManager != null && appPackageName != null) {
                // From API 33 a different getPackageInfo overload is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(appPackageName, androidx.appcompat.app.z_2.e())
                } else {
                    packageManager.getPackageInfo(appPackageName, 0)
                }?.let { EventStore.versionName = it.versionName }
            }

            // Only NameNotFoundException is caught. Either way the cached value, possibly null, is
            // returned.
            EventStore.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.logError("Exception raised while retrieving appVersionName: ${e.message}", null)

            EventStore.versionName
        }
    }

}
