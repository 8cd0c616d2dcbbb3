/*
 * Bundles the Android context, a shared holder for an SDK config that may still be null, and the
 * main-thread coroutine dispatcher.
 */
package ads

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.atomic.AtomicReference

class SdkContext(
    // Core Android framework dependencies
    val context: Context,

    // Configuration and preferences
    sharedPrefsHelper: SharedPrefsHelper,
    resourcesLoader: ResourcesLoader,
    val sdkConfig: AtomicReference<ConfigResponse?>,
) {
    // Main-thread dispatcher
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
}
