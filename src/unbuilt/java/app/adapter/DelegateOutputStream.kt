/*
 * Adapts a byte sink to OutputStream by forwarding each write, flush and close to target according
 * to kind. Each method casts target when it runs, so a target that does not match its kind fails
 * with ClassCastException at the first call that uses it.
 */
package app.adapter

import buffers.SegmentBuffer
import java.io.FileOutputStream
import java.io.OutputStream

// kind 0 writes through a ByteRangeSink, kind 1 through a FileOutputStream, any other kind through a SegmentBuffer
class DelegateOutputStream(val target: Any, val kind: Int) : OutputStream() {

    /**
     * Wrapping a FileOutputStream directly always selects kind 1.
     */
    constructor(target: FileOutputStream) : this(target, 1)

    override fun write(i: Int) {
        when (kind) {
            // A single byte is sent as a one-byte range, which becomes writeRange(0, 1, array).
            0 -> write(byteArrayOf(i.toByte()), 0, 1)
            1 -> (target as FileOutputStream).write(i)
            else -> (target as SegmentBuffer).writeByte(i)
        }
    }

    override fun write(array: ByteArray, off: Int, len: Int) {
        when (kind) {
            0 -> (target as ByteRangeSink).writeRange(off, len, array)
            1 -> (target as FileOutputStream).write(array, off, len)
            else -> (target as SegmentBuffer).write(array, off, len)
        }
    }

    override fun write(array: ByteArray) {
        // For other kinds, OutputStream.write(array) calls write(array, 0, array.size).
        if (kind == 1) (target as FileOutputStream).write(array) else super.write(array)
    }

    override fun close() {
        when (kind) {
            // Kinds 1 and 2 leave the target open.
            1, 2 -> {}
            else -> super.close()
        }
    }

    override fun flush() {
        when (kind) {
            1 -> (target as FileOutputStream).flush()
            2 -> {}
            else -> super.flush()
        }
    }

    override fun toString(): String =
        when (kind) {
            2 -> "$target.outputStream()"
            else -> super.toString()
        }
}
