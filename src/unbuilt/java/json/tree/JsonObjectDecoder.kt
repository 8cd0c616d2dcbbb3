/*
 * Decodes a JsonObject as a flat run of alternating keys and values: slot 2k yields key k as a
 * primitive, and slot 2k+1 yields its value. For {"a":1,"b":2} the size is 4, and slot 3 maps to
 * keys[1], "b", returning 2. An empty object returns -1 at once.
 */
package json.tree

import json.Json
import json.JsonElement
import json.JsonObject
import json.JsonPrimitive
import type.kinds.TypeDescriptor

internal class JsonObjectDecoder(
    json: Json,
    private val value: JsonObject
) : ValidatorHolderV(json, value) {

    private val keys = value.keys.toList()
    private val size: Int = keys.size * 2
    private var index = -1

    @Override
    override fun currentElement(): JsonElement {
        return value
    }

    override val jsonObject: JsonObject
        get() = value

    @Override
    override fun getTag(descriptor: TypeDescriptor, elementIndex: Int): String {
        return keys[elementIndex / 2]
    }

    @Override
    override fun decodeTaggedElement(tag: String): JsonElement {
        // Whether the slot is odd or even comes from the counter that decodeElementIndex advances,
        // not from the index passed to getTag.
        return if (index % 2 == 0) JsonPrimitive(tag) else value.getValue(tag)
    }

    @Override
    override fun endStructure(descriptor: TypeDescriptor) {
    }

    @Override
    override fun decodeElementIndex(descriptor: TypeDescriptor): Int {
        while (index < size - 1) {
            ++index
            return index
        }
        return -1
    }
}
