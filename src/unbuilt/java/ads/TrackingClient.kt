package ads

import android.content.SharedPreferences

/**
 * Holds the preferences, the tracking body builder and
 * the JSON parser used for tracking.
 */
class TrackingClient(
    private val preferences: SharedPreferences,
    private val trackingBodyBuilder: TrackingBodyBuilder,
) {
    /**
     * Shared instance; parsing throws on malformed JSON instead of returning an empty object.
     */
    private val jsonParser = ObjectFactory.jsonParser
}
