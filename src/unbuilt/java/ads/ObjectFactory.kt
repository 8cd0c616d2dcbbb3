/*
 * One function class whose behaviour is chosen by a private kind code, with one shared instance
 * per kind in the companion for callers to pass as factories. An input of the wrong type for the
 * kind fails with a ClassCastException.
 */
package ads

import android.content.Context
import org.json.JSONObject

/** Shared stateless function instances for small lambda call sites. */
internal class ObjectFactory private constructor(private val kind: Int) : (Any) -> Any? {
    override fun invoke(input: Any): Any? = when (kind) {
        0 -> {
            val locator = input as ServiceLocator
            // A missing or null stored value becomes "{}", and any read or parse failure is logged
            // and replaced by an empty JSONObject, so kind 0 still returns a ConfigResponse.
            val json = try {
                val stored = locator.sharedPreferences.getString("config", "{}") ?: "{}"
                JSONObject(stored)
            } catch (e: Exception) {
                Logger2.logError("Error reading config from shared preferences", e)
                JSONObject()
            }
            ConfigResponse(json)
        }

        1 -> JSONObject(input as String)
        2 -> ChartboostCacheDirectory(input as Context)
        3 -> ChartboostCacheDirectory(input as Context)
        else -> DefaultAdapter()
    }

    companion object {
        val configParser = ObjectFactory(0)
        val jsonParser = ObjectFactory(1)
        val deviceFieldsFactory = ObjectFactory(2)
        val connectionFactory = ObjectFactory(3)
        val defaultFactory = ObjectFactory(4)
    }
}
