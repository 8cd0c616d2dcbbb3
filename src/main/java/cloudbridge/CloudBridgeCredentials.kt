/*
 * Holds a dataset ID, endpoint URL and access key together.
 */
package cloudbridge

internal data class CloudBridgeCredentials(
    val datasetID: String,
    val cloudBridgeURL: String,
    val accessKey: String
) {
}
