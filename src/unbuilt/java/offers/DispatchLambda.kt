/*
 * Runs one action chosen by kind on a target that each branch casts to the type it needs, and
 * returns that branch's value or Unit; a target of the wrong type throws ClassCastException. The
 * largest branch gathers classpath roots. File URLs from the class loader become roots directly.
 * Each jar holding a manifest is parsed from its end of central directory record, any zip64 record
 * and its central directory. Other branches open a database under a lock, build a Calendar, test
 * an animation state, run a one-time initializer, or copy a renderer's options.
 */
package offers

import animation.o2_2
import android.database.sqlite.SQLiteDatabase
import androidx.compose.runtime.a3_2
import com.quatano.sdk.acmo.modules.premium_widgets.view_model.TopOffersViewModel
import java.io.File
import java.io.IOException
import java.lang.reflect.Modifier
import java.net.URI
import java.util.Calendar
import java.util.Collections
import app.core2.ObjectHolder

class DispatchLambda(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    /**
     * Any kind outside 0 to 8 falls to the options-copy branch, so an unknown kind is never
     * rejected.
     */
    override operator fun invoke(): Any? = when (kind) {
        // Calls onOfferClick with null and 0, drops any result and yields Unit.
        0 -> {
            (target as TopOffersViewModel).onOfferClick(null, 0)
            Unit
        }
        1 -> {
            ca0.f0_2.l((target as x2.m0_2).d, null)
            Unit
        }
        2 -> {
            target as x2.n0_2
            Unit
        }
        3 -> {
            // Collects the classpath roots from plain directories and from jars that hold a manifest.
            val resourceFileSystem = target as xg0.e_2
            val classLoader = resourceFileSystem.b
            val systemFileSystem = resourceFileSystem.c
            // Each directory root pairs the system file system with a path built from the URL; a
            // URL with any protocol other than file yields null and is dropped.
            val fileRoots = ArrayList<Pair<wg0.o_2, wg0.a0_2>>()
            for (url in Collections.list(classLoader.getResources(""))) {
                val root = if (url.protocol != "file") {
                    null
                } else {
                    Pair(systemFileSystem, rw.m.k(File(url.toURI())))
                }
                if (root != null) {
                    fileRoots.add(root)
                }
            }
            val jarRoots = ArrayList<Pair<wg0.o_2, wg0.a0_2>>()
            // Each manifest found marks one jar; only URLs starting with "jar:file:" are parsed,
            // and any other URL leaves root null and is dropped.
            for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                val urlString = url.toString()
                var root: Pair<wg0.o_2, wg0.a0_2>? = null
                if (urlString.startsWith("jar:file:")) {
                    // A result of -1 leaves root null. Any other value ends the substring taken
                    // below, which starts at 4 to drop the leading "jar:". For example,
                    // "jar:file:/lib/a.jar!/META-INF/MANIFEST.MF" with the value at "!" gives
                    // "file:/lib/a.jar".
                    val suffixStart = q_2.X(urlString, 6, "!")
                    if (suffixStart != -1) {
                        val zipPath = rw.m.k(File(URI.create(urlString.substring(4, suffixStart))))
                        // This handle stays open for every read below and is closed once, whether
                        // parsing ends in a result or an exception; on failure, a close error is
                        // added to the original as suppressed.
                        val fileHandle = systemFileSystem.g(zipPath)
                        val zipFileSystem = try {
                            // Scans backwards for the end of central directory record.
                            var scanOffset = fileHandle.m() - 22
                            // A file shorter than 22 bytes is rejected at once; for example, size
                            // 10 gives -12.
                            if (scanOffset < 0L) {
                                throw IOException("not a zip: size=" + fileHandle.m())
                            }
                            // The backward scan covers at most 65536 bytes below the first
                            // candidate and is clamped at 0: size 100 scans from 78 down to 0, and
                            // size 100000 scans from 99978 down to 34442.
                            val stopOffset = Math.max(scanOffset - 65536L, 0L)
                            var diskNumber = 0
                            var diskWithCentralDirectory = 0
                            var entryCount = 0L
                            var totalEntryCount = 0L
                            // Each offset gets a fresh source, which is closed before stepping
                            // back one byte; on a match the loop breaks with that source still
                            // open, so the remaining fields are read from it.
                            var source = wg0.b_2.d(fileHandle.n(scanOffset))
                            while (true) {
                                try {
                                    if (source.n() == 101010256) {
                                        // The four 16-bit counts are masked with 0xffff so they
                                        // read as unsigned; a raw -1 becomes 65535.
                                        diskNumber = source.q().toInt() and 0xffff
                                        diskWithCentralDirectory = source.q().toInt() and 0xffff
                                        entryCount = (source.q().toInt() and 0xffff).toLong()
                                        totalEntryCount = (source.q().toInt() and 0xffff).toLong()
                                        break
                                    }
                                } catch (e: Throwable) {
                                    source.close()
                                    throw e
                                }
                                source.close()
                                scanOffset--
                                if (scanOffset < stopOffset) {
                                    // No offset in the range matched the signature, so the file is
                                    // rejected and not scanned further.
                                    throw IOException("not a zip: end of central directory signature not found")
                                }
                                source = wg0.b_2.d(fileHandle.n(scanOffset))
                            }
                            var commentByteCount = 0
                            var record = try {
                                // Multi-disk archives are refused: the entry count on this disk
                                // must equal the total, and both disk numbers must be 0.
                                if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                source.skip(4L)
                                // Masking with 0xffffffffL keeps the 32-bit offset positive; a raw
                                // -1 becomes 4294967295.
                                val centralDirectoryOffset = source.n().toLong() and 0xffffffffL
                                commentByteCount = source.q().toInt() and 0xffff
                                val eocdRecord = w8.d_2(entryCount, centralDirectoryOffset, commentByteCount)
                                source.r(commentByteCount.toLong())
                                eocdRecord
                            } catch (e: Throwable) {
                                source.close()
                                throw e
                            }
                            source.close()
                            // A zip64 locator right before the record replaces its counts and offsets.
                            val zip64LocatorOffset = scanOffset - 20
                            // The locator is looked for only when the record starts more than 20
                            // bytes into the file; a locator whose signature does not match leaves
                            // the record from the end record unchanged.
                            if (zip64LocatorOffset > 0L) {
                                val locatorSource = wg0.b_2.d(fileHandle.n(zip64LocatorOffset))
                                var locatorError: Throwable? = null
                                try {
                                    if (locatorSource.n() == 117853008) {
                                        val diskWithZip64Record = locatorSource.n()
                                        val zip64RecordOffset = locatorSource.o()
                                        val diskCount = locatorSource.n()
                                        // A zip64 archive must report exactly one disk, with its
                                        // zip64 record on disk 0, or it is refused as spanned.
                                        if (diskCount != 1 || diskWithZip64Record != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        val zip64Source = wg0.b_2.d(fileHandle.n(zip64RecordOffset))
                                        // Errors are held, not thrown, so close always runs. A
                                        // close error becomes the error when none is held, or is
                                        // attached to the held one as suppressed, and the held
                                        // error is then rethrown. The locator and central
                                        // directory reads follow the same pattern.
                                        var zip64Error: Throwable? = null
                                        try {
                                            val signature = zip64Source.n()
                                            // The record at the locator's offset must carry its
                                            // own signature; otherwise both values, formatted by
                                            // xg0.b_2.c, go into the error message.
                                            if (signature != 101075792) {
                                                throw IOException(
                                                    "bad zip: expected " + xg0.b_2.c(101075792) +
                                                        " but was " + xg0.b_2.c(signature)
                                                )
                                            }
                                            zip64Source.skip(12L)
                                            val zip64DiskNumber = zip64Source.n()
                                            val zip64DiskWithCentralDirectory = zip64Source.n()
                                            val zip64EntryCount = zip64Source.o()
                                            // The first zip64 count must equal the next one read,
                                            // and both zip64 disk numbers must be 0.
                                            if (zip64EntryCount != zip64Source.o() ||
                                                zip64DiskNumber != 0 ||
                                                zip64DiskWithCentralDirectory != 0
                                            ) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            zip64Source.skip(8L)
                                            val zip64CentralDirectoryOffset = zip64Source.o()
                                            // Only the count and offset come from zip64; the
                                            // comment length is kept from the end record.
                                            record = w8.d_2(zip64EntryCount, zip64CentralDirectoryOffset, commentByteCount)
                                        } catch (e: Throwable) {
                                            zip64Error = e
                                        }
                                        try {
                                            zip64Source.close()
                                        } catch (closeError: Throwable) {
                                            if (zip64Error == null) {
                                                zip64Error = closeError
                                            } else {
                                                zip64Error.addSuppressed(closeError)
                                            }
                                        }
                                        if (zip64Error != null) {
                                            throw zip64Error
                                        }
                                    }
                                } catch (e: Throwable) {
                                    // Any zip64 error, including one rethrown from the inner
                                    // block, lands here, so the locator source is closed before
                                    // the error propagates.
                                    locatorError = e
                                }
                                try {
                                    locatorSource.close()
                                } catch (closeError: Throwable) {
                                    if (locatorError == null) {
                                        locatorError = closeError
                                    } else {
                                        locatorError.addSuppressed(closeError)
                                    }
                                }
                                if (locatorError != null) {
                                    throw locatorError
                                }
                            }
                            val entries = ArrayList<xg0.f_2>()
                            val centralDirectorySource = wg0.b_2.d(fileHandle.n(record.c))
                            var centralDirectoryError: Throwable? = null
                            try {
                                // Exactly that many entries are read in sequence from one source;
                                // a count of 0 reads none and leaves the list empty.
                                val totalEntries = record.b
                                var index = 0L
                                while (index < totalEntries) {
                                    val entry = xg0.b_2.d(centralDirectorySource)
                                    // Each entry's h must be below record.c, the same value used
                                    // to open this source; one bad entry fails the whole jar.
                                    if (entry.h >= record.c) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    // Entries for which rw.p_2.l returns false still count toward
                                    // the total but are not kept.
                                    if (rw.p_2.l(entry.a)) {
                                        entries.add(entry)
                                    }
                                    index += 1L
                                }
                            } catch (e: Throwable) {
                                centralDirectoryError = e
                            }
                            try {
                                centralDirectorySource.close()
                            } catch (closeError: Throwable) {
                                if (centralDirectoryError == null) {
                                    centralDirectoryError = closeError
                                } else {
                                    centralDirectoryError.addSuppressed(closeError)
                                }
                            }
                            if (centralDirectoryError != null) {
                                throw centralDirectoryError
                            }
                            wg0.n0_2(zipPath, systemFileSystem, xg0.b_2.b(entries))
                        } catch (e: Throwable) {
                            try {
                                fileHandle.close()
                            } catch (closeError: Throwable) {
                                e.addSuppressed(closeError)
                            }
                            // The exception is rethrown rather than skipped for this jar, so one
                            // unreadable or malformed jar makes the whole branch throw.
                            throw e
                        }
                        try {
                            fileHandle.close()
                        } catch (ignored: Throwable) {
                            // The archive has already been read, so a failing close is ignored.
                        }
                        // Every jar root pairs its archive object with the same constant path,
                        // xg0.e_2.e.
                        root = Pair(zipFileSystem, xg0.e_2.e)
                    }
                }
                if (root != null) {
                    jarRoots.add(root)
                }
            }
            // Both lists go to y60.n.J0 with the jar roots first, and its result is this branch's
            // value.
            y60.n.J0(jarRoots, fileRoots)
        }
        // Builds a Calendar from y20.b_2.g, then sets its time from the target's b value, read as
        // milliseconds.
        4 -> Calendar.getInstance(y20.b_2.g).apply {
            timeInMillis = (target as y20.b_2).b
        }
        5 -> {
            val databaseClient = (target as ObjectHolder).c as com.facebook.applinks.a_2
            val databaseState = databaseClient.b as a40.c_2
            // For callers that lock the same object, this lock makes three updates happen as one
            // step: opening the writable database, incrementing b and adding the calling thread to
            // e. A thread entering twice raises b twice but appears once in the set. Q runs after
            // the lock is released, and its result is returned.
            val database = synchronized(databaseState) {
                databaseState.g = (databaseState.c as a40.a_2).writableDatabase
                databaseState.b++
                (databaseState.e as LinkedHashSet<Thread>).add(Thread.currentThread())
                databaseState.g as SQLiteDatabase
            }
            databaseClient.Q(database)
        }
        6 -> {
            val animation = target as o2_2
            // Yields true only when both animation.a.w0() and the state's current value equal
            // PostExit; either one alone gives false.
            animation.a.w0() == z.f0_2.PostExit && (animation.d as a3_2<*>).value == z.f0_2.PostExit
        }
        7 -> {
            val shared = rw.m.b
            val owner = (target as vo.h_2).c
            rw.m()
        }
        8 -> {
            val jvmBuiltIns = target as z70.k_2
            // The initializer runs at most once: after a successful run it is cleared, so a second
            // call finds null and throws AssertionError. If it throws, f stays set and a later
            // call runs it again.
            val initializer = jvmBuiltIns.f ?: throw AssertionError(
                "JvmBuiltins instance has not been initialized properly"
            )
            val res = initializer.invoke()
            jvmBuiltIns.f = null
            res
        }
        else -> {
            // Copies every delegated option into a fresh instance, then applies the change to it.
            val optionsChange = z80.d_2.r
            val renderer = target as z80.j_2
            val options = renderer.a
            val copy = z80.n()
            // Fields come from the copy's class, so field.get(options) needs options to be an
            // instance of that class, or reflection throws IllegalArgumentException.
            val declaredFields = copy.javaClass.declaredFields
            for (field in declaredFields) {
                // Static fields are skipped, and isAccessible lets private fields be read and
                // written.
                if (!Modifier.isStatic(field.modifiers)) {
                    field.isAccessible = true
                    val fieldValue = field.get(options)
                    // Only fields holding an o70.b_2 delegate are copied; every other field keeps
                    // the value the new instance was created with.
                    if (fieldValue is o70.b_2<*>) {
                        field.name.startsWith("is")
                        val kruleClass = kotlin.jvm.internal.e0_2.a.b(copy.javaClass)
                        val capitalizedName = field.name.replaceFirstChar { Character.toUpperCase(it) }
                        // The getter name is the field name with its first letter uppercased and
                        // "get" in front: isVisible gives getIsVisible, and width gives getWidth.
                        val propertyName = "get$capitalizedName"
                        val value = fieldValue.getValue(options, kotlin.jvm.internal.v_2(kruleClass, field.name, propertyName))
                        // The value read through the old delegate is passed with the copy to
                        // c4.a_2 before being stored.
                        field.set(copy, c4.a_2(value, copy))
                    }
                }
            }
            // The change runs only after all fields are copied; then a is set to true, and the
            // copy is wrapped in a new z80.j_2, which is returned.
            optionsChange.invoke(copy)
            copy.a = true
            z80.j_2(copy)
        }
    }
}
