/*
 * Holds SDK services as Kotlin lazy values, each built on first access by an indexed
 * ServiceProvider or a shared ComponentFactory provider; constructing the locator builds none of
 * them.
 */
package ads

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class ServiceLocator(
    val application: Application,
    val context: Context,
) {
    // Core Android framework dependencies (injected parameters)

    private val preferences = lazy(ServiceProvider(this, 14))
    val sdkPreferences = lazy(ServiceProvider(this, 16))

    val reachability = lazy(ComponentFactory.reachabilityProvider)
    val networkInfo =
        lazy(ComponentFactory.networkInfoProvider)

    val deviceFields =
        lazy(ComponentFactory.deviceFieldsProvider)
    val trackingBody = lazy(ServiceProvider(this, 13))
    val openRtbFields = lazy(ServiceProvider(this, 15))
    val sdkConfigStore = lazy(ServiceProvider(this, 17))
    val resourcesCache = lazy(ServiceProvider(this, 12))
    val trackingClient = lazy(ServiceProvider(this, 11))
    val sessionStore = lazy(ServiceProvider(this, 10))
    val eventQueue = lazy(ServiceProvider(this, 9))

    /**
     * Each read goes through the same lazy, so provider 14 runs once; the cast throws if it
     * returns something other than SharedPreferences.
     */
    val sharedPreferences
        get() = preferences.value as SharedPreferences
}
