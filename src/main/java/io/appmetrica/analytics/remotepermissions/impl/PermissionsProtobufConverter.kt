/*
 * Converts permission names between model strings and message byte arrays, using UTF-8 both ways.
 * toModel collapses duplicates into a set and treats a null array as empty.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

internal class PermissionsProtobufConverter : ProtobufConverter<a, f> {
    override fun fromModel(model: a): f {
        val message = f()
        message.a = model.a
            .map { (it as String).toByteArray() }
            .toTypedArray()
        return message
    }

    override fun toModel(message: f): a {
        return a(
            message.a?.map { String(it) }?.toSet() ?: emptySet<String>()
        )
    }
}
