package app.core

object WorkDbPaths {

    @JvmField
    val tag: String = ca.y_2.f("WrkDbPathHelper")

    /**
     * SQLite side-file suffixes: rollback journal, shared-memory index and write-ahead log.
     */
    @JvmField
    val databaseFileSuffixes = arrayOf("-journal", "-shm", "-wal")
}
