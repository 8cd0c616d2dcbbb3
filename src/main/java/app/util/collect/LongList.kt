/*
 * Stores primitive long values in a growable array, where size counts the used slots and the slots
 * past it are spare capacity. The mode given at construction picks how add grows the array: modes
 * other than 1 start with 32 slots and double when full, while mode 1 keeps the values distinct
 * and allocates lazily. contains, get and remove only look at the first size slots.
 */
package app.util.collect

import kotlin.math.max

class LongList(@JvmField val mode: Int) {

    // Mode 1 starts without a backing array.
    lateinit var elements: LongArray

    @JvmField
    var size = 0

    init {
        if (mode != 1) {
            elements = LongArray(32)
        }
    }

    fun add(value: Long) {
        when (mode) {
            0 -> {
                // Doubling from the initial 32 slots gives 64, then 128; copyOf fills the new
                // slots with zero.
                if (size == elements.size) {
                    elements = elements.copyOf(size * 2)
                }
                elements[size++] = value
            }

            // Mode 1 only adds values that are not yet present.
            1 -> {
                if (!contains(value)) {
                    if (!this::elements.isInitialized) {
                        elements = LongArray(0)
                    }
                    if (size >= elements.size) {
                        // The max handles the empty array: from 0 slots the first add grows it to
                        // 1, then to 2, 4 and 8 as it fills.
                        elements = elements.copyOf(max(size + 1, elements.size * 2))
                    }
                    elements[size] = value
                    if (size >= size) {
                        size++
                    }
                }
            }

            else -> {
                if (size == elements.size) {
                    elements = elements.copyOf(size * 2)
                }
                elements[size++] = value
            }
        }
    }

    fun contains(value: Long): Boolean {
        for (i in 0 until size) {
            if (elements[i] == value) {
                return true
            }
        }
        return false
    }

    operator fun get(index: Int): Long {
        when (mode) {
            0, 1 -> {
                if (index < 0 || index >= size) {
                    throw IndexOutOfBoundsException("Invalid index $index, size is ${size}")
                }
                return elements[index]
            }

            else -> {
                if (index < 0 || index >= size) {
                    throw IndexOutOfBoundsException("Invalid index $index, size is ${size}")
                }
                return elements[index]
            }
        }
    }

    fun remove(value: Long) {
        for (i in 0 until size) {
            if (value == elements[i]) {
                // Only the first match is removed and later elements shift left by one; a value
                // that is not present leaves the list unchanged.
                for (j in i until size - 1) {
                    elements[j] = elements[j + 1]
                }
                size--
                return
            }
        }
    }
}
