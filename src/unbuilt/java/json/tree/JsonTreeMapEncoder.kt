/*
 * Builds a JsonObject from calls that alternate key and value. The first call's primitive content
 * becomes the pending key, and the next call stores its element under that key. The key argument
 * is never read.
 */
package json.tree

import json.Json
import json.JsonArray
import json.JsonArrayKind
import json.JsonElement
import json.JsonObject
import json.JsonObjectKind
import json.JsonPrimitive

internal class JsonTreeMapEncoder(json: Json, nodeConsumer: (JsonElement) -> Unit, mode: Int) : JsonTreeEncoder(json, nodeConsumer, mode) {
    private lateinit var tag: String
    private var expectingKey: Boolean = true

    override fun putElement(key: String, element: JsonElement) {
        // An object or array key throws before the flag flips, so the next call is still read as a
        // key.
        if (expectingKey) {
            when (element) {
                is JsonPrimitive -> this.tag = element.content // writing tag: it can only be a string
                is JsonObject -> throw JsonExceptions.invalidKeyKind(JsonObjectKind)
                is JsonArray -> throw JsonExceptions.invalidKeyKind(JsonArrayKind)
            }
            expectingKey = false
        } else {
            content.put(tag, element) // writing value
            expectingKey = true
        }
    }

    override fun build(): JsonElement = JsonObject(content)
}
