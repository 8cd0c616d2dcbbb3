/*
 * Supplies many sort orders through one Comparator, with the integer type choosing the expected
 * argument class and the ordering rule. Every branch casts both arguments, so passing the wrong
 * class fails with a cast exception. Types 0 to 4 hand the comparison to u1_2, va_2 or x1_2. The
 * other types order by fields such as time, size, position, priority, layer, key entries, bytes,
 * file dates or names, ascending or, where the operands are swapped, descending.
 */
package app.sort2

import android.net.wifi.ScanResult
import anr.AnrReport
import jalratec.AnrReportUploader
import app.crash.ExceptionGuard
import app.util.collect.CollectionDefaults
import com.my.target.l8_2
import com.my.target.s8_2
import com.my.target.u1_2
import com.my.target.va_2
import com.my.target.x1_2
import config.Limits
import entries.OrderedEntry
import entries.SizedEntry
import java.io.File
import layout.LayoutConstraints
import priority.PriorityItem
import records.KeyedRecord
import reports.OptionalTimestamp
import timing.TimedEntry
import wrappers.Wrapper

class ItemComparator(
    @JvmField val type: Int,
) : Comparator<Any?> {
    override fun compare(p1: Any?, p2: Any?): Int {
        val lhs = p1
        val rhs = p2
        // Most branches produce the returned value, but types 14 and 16 can return from inside
        // their loops.
        val v = when (type) {
            0 -> u1_2.a(lhs as File, rhs as File)
            1 -> va_2.a(lhs as l8_2, rhs as l8_2)
            2 -> va_2.a(lhs as s8_2, rhs as s8_2)
            3 -> va_2.b(lhs as s8_2, rhs as s8_2)
            4 -> x1_2.f_2.a(lhs as ScanResult, rhs as ScanResult)
            5 -> {
                val a = lhs as TimedEntry
                val b = rhs as TimedEntry
                val ba = a.time
                val bb = b.time
                // Field read kept; its value is not used.
                CollectionDefaults.defaultValue
                // Ascending by time. For example, times 3 and 5 give -1.
                if (ba < bb) -1 else if (ba == bb) 0 else 1
            }
            6 -> {
                val a = lhs as AnrReport
                val b = rhs as AnrReport
                var result = 0
                // While ExceptionGuard reports a crash for AnrReportUploader, or when the
                // comparison throws, the result stays 0 and the two reports count as equal.
                if (!ExceptionGuard.isCrashing(AnrReportUploader::class.java)) {
                    try {
                        // Newest first; a missing timestamp sorts before the rest.
                        val ba = a.timestamp
                        result = if (ba == null) {
                            -1
                        } else {
                            val bb = b.timestamp
                            // For example, timestamps a=10 and b=20 give 20.compareTo(10) = 1, so
                            // a sorts after b. A missing b timestamp also gives 1.
                            bb?.compareTo(ba) ?: 1
                        }
                    } catch (e: Throwable) {
                        ExceptionGuard.handleThrowable(AnrReportUploader::class.java, e)
                    }
                }
                result
            }
            7 -> {
                val a = lhs as AnrReport
                val b = rhs as AnrReport
                // Same rule as type 6, without the crash guard or exception handling.
                val ba = a.timestamp
                if (ba == null) {
                    -1
                } else {
                    val bb = b.timestamp
                    bb?.compareTo(ba) ?: 1
                }
            }
            8 -> {
                val a = lhs as SizedEntry
                val b = rhs as SizedEntry
                val ba = a.info.size
                val bb = b.info.size
                // Ascending by info.size.
                ba.compareTo(bb)
            }
            9 -> {
                val a = lhs as OrderedEntry
                val b = rhs as OrderedEntry
                a.position.compareTo(b.position)
            }
            10 -> {
                val a = lhs as OptionalTimestamp
                val b = rhs as OptionalTimestamp
                val ba = a.timestamp
                // Same null handling and descending order as the AnrReport branches.
                if (ba == null) {
                    -1
                } else {
                    val bb = b.timestamp
                    bb?.compareTo(ba) ?: 1
                }
            }
            11 -> {
                val a = lhs as PriorityItem
                val b = rhs as PriorityItem
                // Operands are swapped, so the higher priority sorts first.
                b.priority.compareTo(a.priority)
            }
            12 -> {
                val a = lhs as File
                val b = rhs as File
                // Most recently modified file first.
                b.lastModified().compareTo(a.lastModified())
            }
            13 -> {
                val a = lhs as Wrapper
                val b = rhs as Wrapper
                a.value.compareTo(b.value)
            }
            14 -> {
                val a = lhs as KeyedRecord
                val b = rhs as KeyedRecord
                // With equal keys, entries are compared pairwise by first and then by second
                // component; if one list is a prefix of the other, the shorter sorts first. With
                // different keys, the key difference narrowed to Int is the result. For example,
                // [(1,2)] against [(1,3)] gives 2.compareTo(3) = -1.
                if (a.key == b.key) {
                    val entries = a.entries
                    val otherEntries = b.entries
                    val min = Math.min(entries.size, otherEntries.size)
                    for (index in 0 until min) {
                        val d = entries[index]
                        val e = otherEntries[index]
                        val i1 = d.first.compareTo(e.first)
                        if (i1 != 0) {
                            return i1
                        }
                        val i2 = d.second.compareTo(e.second)
                        if (i2 != 0) {
                            return i2
                        }
                    }
                    return entries.size - otherEntries.size
                }
                (a.key - b.key).toInt()
            }
            15 -> {
                val a = lhs as LayoutConstraints
                val b = rhs as LayoutConstraints
                val ba = a.state.delegate.layer
                val bb = b.state.delegate.layer
                // Lower layer first; within the same layer, order() decides.
                if (ba == bb) {
                    a.order().compareTo(b.order())
                } else {
                    ba.compareTo(bb)
                }
            }
            16 -> {
                val a = lhs as ByteArray
                val b = rhs as ByteArray
                // Shorter arrays sort first. Equal lengths compare byte by byte as signed values,
                // so 0x7F against 0x80 (-128) gives 127 - (-128) = 255.
                if (a.size == b.size) {
                    for (index in a.indices) {
                        val ba = a[index]
                        val bb = b[index]
                        if (ba != bb) {
                            return ba - bb
                        }
                    }
                    0
                } else {
                    a.size - b.size
                }
            }
            17 -> {
                val a = lhs as File
                val b = rhs as File
                // Names in descending order.
                b.name.compareTo(a.name)
            }
            else -> {
                val a = lhs as File
                val b = rhs as File
                // Only the first Limits.prefixLength characters of each name are compared.
                // substring throws StringIndexOutOfBoundsException if a name is shorter than that.
                val prefixLength = Limits.prefixLength
                val ba = a.name.substring(0, prefixLength)
                val bb = b.name.substring(0, prefixLength)
                ba.compareTo(bb)
            }
        }
        return v
    }
}
