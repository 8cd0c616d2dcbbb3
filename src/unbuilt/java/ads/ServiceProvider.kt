/*
 * Builds one dependency per call for a ServiceLocator passed in as context, choosing the object by
 * the integer type fixed at construction. ServiceProvider is a zero-argument Lambda that also
 * implements Producer, so invoke takes no input. It draws everything from the locator: its Android
 * context, its sharedPreferences, and the .value of members such as eventQueue, trackingClient and
 * sessionStore. Branches that call a constructor return a new object on every invoke, while others
 * hand back objects the Android context already holds.
 */
package ads

import android.content.Context
import android.preference.PreferenceManager
import android.view.WindowManager
import d0.PackageManagerWrapper
import kotlin.jvm.internal.Lambda
import l70.Producer

/**
 * type picks which object invoke builds; any type above 16 returns the window manager.
 */
class ServiceProvider(val context: ServiceLocator, val type: Int) : Lambda<Any?>(0), Producer {
    override fun invoke(): Any? {
        // Negative types match no branch either, so type -1 falls to else just like type 17 and
        // returns the WindowManager.
        when(type) {
            0 -> {
                val serviceLocator = context
                return SettingsProvider(
                        serviceLocator.context,
                        serviceLocator.eventQueue.value
                )
            }
            1 -> {
                val serviceLocator = context
                // DeviceContext here and DeviceTypeDetector under type 10 both receive
                // trackingClient.value, so both draw on the same locator member.
                return DeviceContext(
                        serviceLocator.context,
                        serviceLocator.trackingClient.value,
                        serviceLocator.sessionStore.value
                )
            }
            2 -> {
                val serviceLocator = context
                return AdvertisingIdProvider(
                        serviceLocator.context
                )
            }
            3 -> {
                return PackageManagerWrapper(context.context.packageManager)
            }
            4 -> {
                return AppContextProvider(context.context)
            }
            5 -> {
                return PreferencesStorage(context.sharedPreferences)
            }
            6 -> {
                // Types 6 and 7 both wrap the context's default shared preferences, so PrefsCache
                // and PrefsStore read and write the same preference file.
                return PrefsCache(PreferenceManager.getDefaultSharedPreferences(context.context))
            }
            7 -> {
                return PrefsStore(PreferenceManager.getDefaultSharedPreferences(context.context))
            }
            8 -> {
                val serviceLocator = context
                return ActionDispatcher(
                        serviceLocator.context,
                        serviceLocator.deviceFields.value
                )
            }
            9 -> {
                // Type 9 returns the context's ContentResolver itself rather than a wrapper around
                // it.
                return context.context.contentResolver
            }
            10 -> {
                val serviceLocator = context
                return DeviceTypeDetector(
                        serviceLocator.context,
                        serviceLocator.trackingClient.value
                )
            }
            11 -> {
                val serviceLocator = context
                return DisplayMeasurement(
                        serviceLocator.sdkConfigStore.value,
                        serviceLocator.resourcesCache.value
                )
            }
            // Type 12 returns the DisplayMetrics of the current resources directly, with no
            // wrapper.
            12 -> {       return context.context.resources.displayMetrics           }
            13 -> {
                // The resources result is discarded; ResourcesLoader is built without it.
                context.context.resources
                return ResourcesLoader()
            }
            14 -> {
                // Types 14 and 16 open two separate private preference files, so keys written to
                // one are not visible in the other.
                return context.context.getSharedPreferences("cbPrefs", Context.MODE_PRIVATE)
            }
            15 -> {
                // The returned preferences are discarded; only the call itself takes effect before
                // SharedPrefsHelper is built.
                context.sharedPreferences
                return SharedPrefsHelper()
            }
            16 -> {
                // Mode 0 here equals Context.MODE_PRIVATE, the mode that type 14 names explicitly.
                return context.context.getSharedPreferences("cbPrefsTracking", 0)
            }
            else -> {
                // The cast throws if the system returns no window service.
                return context.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }
        }
    }
}
