/*
 * Holds a snapshot of device, network, screen, locale and application attributes as a data class,
 * with its own hashCode and toString. Both walk the fields in declaration order. toString also
 * prints a constant operatingSystem=0 entry between applicationId and operatingSystemVersion, and
 * the hash folds in an extra zero slot at that same position.
 */
package pollfish

/**
 * Nullable fields are attributes that may be absent, while deviceDescription, manufacturer,
 * orientation and localeList must be given at construction.
 */
internal data class DeviceSpecs(
    val deviceDescription: String,
    val provider: String?,
    val mobileCountryCode: String?,
    val mobileNetworkCode: String?,
    val nfcEnabled: Boolean?,
    val nfcExists: Boolean?,
    val applicationId: String?,
    val operatingSystemVersion: Int,
    val screenHeight: Int?,
    val screenWidth: Int?,
    val manufacturer: String,
    val applicationVersion: String?,
    val connectionType: String?,
    val locale: String?,
    val screenSizeDiagonalInches: Double?,
    val isRoaming: Boolean?,
    val accessibilityEnabled: Boolean?,
    val developerEnabled: Boolean?,
    val installNonMarketApps: Boolean?,
    val hardwareAccelerated: Boolean,
    val userAgent: String?,
    val targetSDK: Int?,
    val board: String?,
    val brand: String?,
    val videoSupport: Boolean,
    val localeList: List<*>,
    val orientation: String,
    val isEmulator: Boolean,
    val architecture: String?,
    val applicationName: String?,
    val applicationBuild: String?
) {

    /**
     * Folds each field into an Int by multiplying by 31 and adding, starting from
     * deviceDescription's hash. A null field adds 0 and a Boolean adds 1 or 0, so a null field and
     * a field whose hash is 0 count the same. Every constructor property takes part, so specs that
     * are equal under the generated equals always hash equally. Overflow wraps silently and does
     * not throw.
     */
    override fun hashCode(): Int {
        var result = deviceDescription.hashCode()
        result = result * 31 + (provider?.hashCode() ?: 0)
        result = result * 31 + (mobileCountryCode?.hashCode() ?: 0)
        result = result * 31 + (mobileNetworkCode?.hashCode() ?: 0)
        result = result * 31 + (nfcEnabled?.hashCode() ?: 0)
        result = result * 31 + (nfcExists?.hashCode() ?: 0)
        result = result * 31 + (applicationId?.hashCode() ?: 0)
        // operatingSystem is always 0
        result = result * 31
        // operatingSystemVersion is already an Int, so it is added directly.
        result = result * 31 + operatingSystemVersion
        result = result * 31 + (screenHeight?.hashCode() ?: 0)
        result = result * 31 + (screenWidth?.hashCode() ?: 0)
        result = result * 31 + manufacturer.hashCode()
        result = result * 31 + (applicationVersion?.hashCode() ?: 0)
        result = result * 31 + (connectionType?.hashCode() ?: 0)
        result = result * 31 + (locale?.hashCode() ?: 0)
        result = result * 31 + (screenSizeDiagonalInches?.hashCode() ?: 0)
        result = result * 31 + (isRoaming?.hashCode() ?: 0)
        result = result * 31 + (accessibilityEnabled?.hashCode() ?: 0)
        result = result * 31 + (developerEnabled?.hashCode() ?: 0)
        result = result * 31 + (installNonMarketApps?.hashCode() ?: 0)
        // Example: if result is 5 here and hardwareAccelerated is true, this step yields 5 * 31 +
        // 1 = 156, and false yields 155.
        result = result * 31 + (if (hardwareAccelerated) 1 else 0)
        result = result * 31 + (userAgent?.hashCode() ?: 0)
        result = result * 31 + (targetSDK?.hashCode() ?: 0)
        result = result * 31 + (board?.hashCode() ?: 0)
        result = result * 31 + (brand?.hashCode() ?: 0)
        result = result * 31 + (if (videoSupport) 1 else 0)
        // The list hash depends on element order, so the same locales in another order usually
        // hash differently.
        result = result * 31 + localeList.hashCode()
        result = result * 31 + orientation.hashCode()
        result = result * 31 + (if (isEmulator) 1 else 0)
        result = result * 31 + (architecture?.hashCode() ?: 0)
        result = result * 31 + (applicationName?.hashCode() ?: 0)
        result = result * 31 + (applicationBuild?.hashCode() ?: 0)
        return result
    }

    /**
     * Uses the data-class label=value layout, plus the constant operatingSystem=0 entry, which has
     * no backing property.
     */
    override fun toString(): String =
        "DeviceSpecs(deviceDescription=$deviceDescription, provider=$provider, " +
            "mobileCountryCode=$mobileCountryCode, mobileNetworkCode=$mobileNetworkCode, " +
            "nfcEnabled=$nfcEnabled, nfcExists=$nfcExists, applicationId=$applicationId, " +
            "operatingSystem=0, operatingSystemVersion=$operatingSystemVersion, screenHeight=$screenHeight, " +
            "screenWidth=$screenWidth, manufacturer=$manufacturer, applicationVersion=$applicationVersion, " +
            "connectionType=$connectionType, locale=$locale, screenSizeDiagonalInches=$screenSizeDiagonalInches, " +
            "isRoaming=$isRoaming, accessibilityEnabled=$accessibilityEnabled, developerEnabled=$developerEnabled, " +
            "installNonMarketApps=$installNonMarketApps, hardwareAccelerated=$hardwareAccelerated, " +
            "userAgent=$userAgent, targetSDK=$targetSDK, board=$board, brand=$brand, " +
            "videoSupport=$videoSupport, localeList=$localeList, orientation=$orientation, " +
            "isEmulator=$isEmulator, architecture=$architecture, applicationName=$applicationName, " +
            "applicationBuild=$applicationBuild)"
}
