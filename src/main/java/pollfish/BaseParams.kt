package pollfish

/**
 * POJO that holds parameters for base requests
 */
internal data class BaseParams(
    /**
     * The device identifier
     */
    val deviceId: String,

    /**
     * The format of the survey
     */
    val surveyFormat: Int,

    /**
     * The request UUID
     */
    val requestUUID: String?,

    /**
     * Debug flag
     */
    val debug: Boolean,

    /**
     * Timestamp as a string
     */
    val timestamp: String,

    /**
     * The Click Id
     */
    val clickId: String?,

    /**
     * The Opt Out flag
     */
    val optOut: Boolean
) {

    /**
     * Must hash the seven properties the generated equals compares, or equal objects could land in
     * different hash buckets.
     */
    override fun hashCode(): Int {
        // apiKey, surveyId, sdkVersion, encryption and ip are fixed, so their hash codes enter as constants
        var result = (deviceId.hashCode() + 919801007) * 31
        // 961 is 31 squared, so this folds in two mixing steps at once.
        result = (surveyFormat.hashCode() + result) * 961
        // A null requestUUID adds 0, as does a null clickId below.
        result = ((result + (requestUUID?.hashCode() ?: 0)) * 31 + 123) * 31
        result = (result + (if (debug) 1 else 0)) * 31
        result = (result + timestamp.hashCode()) * 31
        result = ((result + (clickId?.hashCode() ?: 0)) * 31 + 1845335527) * 31
        return (result + (if (optOut) 1 else 0)) * 31
    }

    override fun toString(): String =
        "BaseParams(apiKey=YOUR_API_KEY, deviceId=$deviceId, surveyFormat=$surveyFormat, surveyId=null, " +
            "requestUUID=$requestUUID, sdkVersion=123, debug=$debug, timestamp=$timestamp, clickId=$clickId, " +
            "encryption=no_encrypt, optOut=$optOut, ip=null)"
}
