/*
 * Supplies values from three shared no-argument instances: kind 0 and any unlisted kind, including
 * kind 2, return a new random UUID per call, and kind 1 always returns DEFAULT_TEST_TAG.
 */
package app.ui

import java.util.UUID

import kotlin.jvm.internal.Lambda

class IdProvider(
    arity: Int,
    val kind: Int
) : Lambda<Any>(arity), () -> Any {
    companion object {
        @JvmField val randomIdFactory = IdProvider(0, 0)
        @JvmField val defaultTestTagFactory = IdProvider(0, 1)
        @JvmField val fallbackIdFactory = IdProvider(0, 2)
    }
    override fun invoke(): Any =
        when (kind) {
            0 -> UUID.randomUUID()
            1 -> "DEFAULT_TEST_TAG"
            else -> UUID.randomUUID()
        }
}
