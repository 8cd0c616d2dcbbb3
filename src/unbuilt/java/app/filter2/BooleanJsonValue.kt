/*
 * Wraps a LocalizedLabel as a JsonValue whose toJson emits an object tagged with type boolean.
 */
package app.filter2

import parser.JsonWriter
import parser.ValueFilter
import json.JsonValue
import expressions.LocalizedLabel
import org.json.JSONException
import org.json.JSONObject

class BooleanJsonValue(
    val value: LocalizedLabel
) : JsonValue {

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        // Both writes go into the new object, which apply then returns.
        return JSONObject().apply {
            JsonWriter.write(this, "type", "boolean", ValueFilter.forValue)
            JsonWriter.writeExpression(this, "value", value, ValueFilter.forExpression)
        }
    }

    var cachedInteger: Int? = null
}
