/*
 * Exposes a download record's request id and URI as strings, read from the record on each access.
 */
package ads

import nk.DownloadRecord

data class DownloadWrapper(val download: DownloadRecord) {
    val id: String
        get() = download.request.id

    val uri: String
        get() = download.request.uri.toString()
}
