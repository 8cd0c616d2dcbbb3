/*
 * ApiError carrying only a reason string, with no exception passed upward.
 */
package pollfish

internal data class DownloadAssetServerError(val reason: String) : ApiError()
