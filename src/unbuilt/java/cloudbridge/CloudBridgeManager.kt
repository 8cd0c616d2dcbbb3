/*
 * Holds process-wide settings for sending app events to a configured endpoint. configure stores
 * the dataset ID, URL and access key together and starts an empty list for transformed events. Two
 * fixed sets name the response codes counted as success or as retryable. The access key never
 * reaches the log, which prints asterisks in its place.
 */
package cloudbridge

import app.logging.SettingsProvider
import com.facebook.LoggingBehavior

object CloudBridgeManager{

    /**
     * Only 200 and 202 count as success; other 2xx codes are not in the set.
     */
    val successCodes: HashSet<Int> = hashSetOf(200, 202)
    /**
     * Requests failing with these codes count as retryable; other codes outside the success set do
     * not.
     */
    val retryCodes: HashSet<Int> = hashSetOf(503, 504, 429)

    var credentials: CloudBridgeCredentials? = null
    /**
     * Reading this before configure() throws UninitializedPropertyAccessException.
     */
    lateinit var transformedEvents: MutableList<Any?>
    var requestCount = 0

    fun configure(datasetID: String, url: String, accessKey: String){
        SettingsProvider.log(
          LoggingBehavior.APP_EVENTS,
            "CAPITransformerWebRequests",
            " \n\nCloudbridge Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n",
            datasetID,
            url,
            "********"
        )
        credentials = CloudBridgeCredentials(datasetID, url, accessKey)
        // Reconfiguring replaces the credentials and discards any events already collected.
        transformedEvents = ArrayList<Any?>()
    }

}
