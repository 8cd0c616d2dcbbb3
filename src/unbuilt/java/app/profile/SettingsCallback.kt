/*
 * Lets a SettingsProvider act as a Callback4: invoke merges source into target through owner.merge
 * and returns results.Unit.
 */
package app.profile

import org.json.JSONObject

import callbacks.Callback4

import settings.SettingsProvider

import results.Unit

class SettingsCallback(val owner: SettingsProvider, val kind: Int):
    Callback4<JSONObject, JSONObject?, String, Map<String, Any>, Unit> {

    override fun invoke(target: JSONObject, source: JSONObject?, key: String, attributes: Map<String, Any>): Unit {
        // Every kind value falls to else, and a null source skips the merge.
        when(kind) {
                else -> if (source != null) owner.merge(target, source)
            }
        return Unit
    }
}
