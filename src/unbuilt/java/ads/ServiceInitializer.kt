/*
 * Builds a TrackingClient (kind 0) or a SessionManager2 (any other kind) for ServiceLocator2's
 * lazy slots, taking its inputs from other lazies.
 */
package ads

import android.content.SharedPreferences

internal class ServiceInitializer(
    private val lazyServices: Lazy<Any>,
    private val owner: ServiceLocator2,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val sharedPreferences = (lazyServices.value as ServiceLocator).sdkPreferences.value as SharedPreferences
            val timestamp = owner.clockLazy.value as TrackingBodyBuilder
            TrackingClient(sharedPreferences, timestamp)
        }

        else -> {
            val config = (lazyServices.value as ConfigSource).config()
            // Reading configLazy here creates the TrackingClient first if it does not exist yet,
            // so building SessionManager2 also builds it.
            val tracker = owner.configLazy.value as TrackingClient
            val cache = owner.session
            SessionManager2(config, tracker, cache)
        }
    }
}
