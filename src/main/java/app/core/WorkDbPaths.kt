/*
 * Holds a log tag with the WorkManager prefix and the suffixes of the SQLite side files kept
 * beside a database.
 */
package app.core

import androidx.work.Logger

object WorkDbPaths {

    @JvmField
    val tag: String = Logger.tagWithPrefix("WrkDbPathHelper")

    @JvmField
    val databaseFileSuffixes = arrayOf("-journal", "-shm", "-wal")
}
