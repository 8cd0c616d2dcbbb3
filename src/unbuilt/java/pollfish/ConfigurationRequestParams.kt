package pollfish

import settings.Config
import pollfish.SurveyState.Companion.toIndex

/**
 * Bundles together the values of a configuration request.
 *
 * @property deviceSpecs    the set of device specifications.
 * @property baseParams     the base set of request data.
 * @property platform       the platform of the register call.
 * @property deviceIdType   the type of device ids used.
 * @property position       the side of the panel: 1 for left, 2 for right.
 */
internal data class ConfigurationRequestParams(
    val deviceSpecs: DeviceSpecs,
    val baseParams: BaseParams,
    val platform: Config,
    val deviceIdType: StorageScope,
    val position: Int
) {

    // The constant terms stand for the fixed values listed in toString.
    override fun hashCode(): Int {
        // Each field is mixed in with factor 31 in order, so swapping two fields changes the hash.
        val i = (deviceSpecs.hashCode() + 919801007) * 31
        // The factor 961 is 31 squared, which folds two fixed fields into one step.
        val i1 = ((baseParams.hashCode() + i) * 31 + 1) * 961
        val i2 = ((platform.hashCode() + i1) * 31 - 1534319379) * 31
        val i4 = (deviceIdType.hashCode() + i2) * 31
        // toIndex throws NullPointerException when position is 0; position 1 gives index 0, and
        // the factor 29791 is 31 cubed.
        return (position.toIndex() + i4) * 29791
    }

    /**
     * {@inheritDoc}
     */
    override fun toString(): String = "PollfishConfigurationRequestParams("
        .plus("apiKey=YOUR_API_KEY")
        .plus(", deviceSpecs=$deviceSpecs")
        .plus(", baseParams=$baseParams")
        .plus(", offerwall=true")
        .plus(", rewardMode=false")
        .plus(", platform=$platform")
        .plus(", flavour=googleplay")
        .plus(", deviceIdType=$deviceIdType")
        .plus(", position=${when (position) {
            1 -> "LEFT"
            2 -> "RIGHT"
            else -> null
        }}")
        .plus(", placementId=null")
        .plus(", rewardInfo=null")
        .plus(", userProperties=null)")
}
