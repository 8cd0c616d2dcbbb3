/*
 * Runs preloadData on the IO dispatcher and suspends the caller until the result returns.
 */
package app.dorrarix

import datasource.DataSource
import datasource.preloadData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun preload(dataSource: DataSource, cacheKey: String): Any? {
    return withContext(Dispatchers.IO) { preloadData(dataSource, cacheKey) }
}
