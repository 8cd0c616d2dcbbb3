package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

internal class PermissionsProtobufConverter : ProtobufConverter<a_2, f_2> {
    /**
     * UTF-8 is used in both directions.
     */
    override fun fromModel(model: a_2): f_2 {
        val message = f_2()
        message.a = model.a
            .map { it.toByteArray() }
            .toTypedArray()
        return message
    }

    /**
     * A null array yields an empty set; duplicates collapse.
     */
    override fun toModel(message: f_2): a_2 {
        return a_2(
            message.a?.map { String(it) }?.toSet() ?: emptySet()
        )
    }
}
