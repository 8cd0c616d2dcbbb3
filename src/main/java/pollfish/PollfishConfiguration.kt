/*
 * Holds one immutable snapshot of survey and display settings: sizes as percentages, colors as
 * strings, survey and reward figures that may be null, and image assets. Equality, hashing and
 * copying come from the data class over all constructor properties, while the text form is written
 * by hand so the intrusion code prints as a name.
 */
package pollfish

import java.util.ArrayList

/**
 * The generated equals and hashCode cover every property, including the assets list, so two
 * instances whose lists hold equal items compare equal; copy hands the same ArrayList to the new
 * instance, so a change made through one is seen through the other. In toString, intrusion 1
 * prints FORCE_SLIDE and 2 prints STANDARD, while any other value, such as 0, prints the text null
 * instead of its number. Nullable fields such as rewardValue also print as null when absent.
 */
internal data class PollfishConfiguration(
    val containsSurvey: Boolean?,
    val intrusion: Int,
    val widthPercentage: Int,
    val heightPercentage: Int,
    val content: String,
    val surveyId: Int,
    val mobileData: String,
    val indicatorAsset: ImageContent?,
    val backgroundColor: String,
    val shortSurvey: Boolean,
    val surveyPrice: Int,
    val videoEnabled: Boolean,
    val videoColor: String,
    val closeOnTouch: Boolean,
    val clearCache: Boolean,
    val hasAcceptedTerms: Boolean,
    val hasEmail: Boolean,
    val mediationTopViewBackgroundColor: String,
    val mediationTopViewSeparatorBackgroundColor: String,
    val mediationTopViewTextColor: String,
    val mediationBottomViewBackgroundColor: String,
    val mediationBottomViewSeparatorBackgroundColor: String,
    val mediationBottomViewTextColor: String,
    val mediationTopViewProgressBackgroundColor: String,
    val surveyLengthOfInterview: Int?,
    val surveyIncidenceRate: Int?,
    val surveyClass: String?,
    val rewardName: String?,
    val rewardValue: Int?,
    val errorHtmlContent: String,
    val remainingCompletes: Int?,
    val mediationTopLogoAsset: ImageContent?,
    val assets: ArrayList<ImageContent>
) {
    // Режим показа хранится числовым кодом, но выводится по имени
    override fun toString(): String =
        "PollfishConfiguration(containsSurvey=$containsSurvey, intrusion=${
            when (intrusion) {
                1 -> "FORCE_SLIDE"
                2 -> "STANDARD"
                else -> "null"
            }
        }, widthPercentage=$widthPercentage, heightPercentage=$heightPercentage, content=$content" +
            ", surveyId=$surveyId, mobileData=$mobileData, indicatorAsset=$indicatorAsset" +
            ", backgroundColor=$backgroundColor, shortSurvey=$shortSurvey, surveyPrice=$surveyPrice" +
            ", videoEnabled=$videoEnabled, videoColor=$videoColor, closeOnTouch=$closeOnTouch" +
            ", clearCache=$clearCache, hasAcceptedTerms=$hasAcceptedTerms, hasEmail=$hasEmail" +
            ", mediationTopViewBackgroundColor=$mediationTopViewBackgroundColor" +
            ", mediationTopViewSeparatorBackgroundColor=$mediationTopViewSeparatorBackgroundColor" +
            ", mediationTopViewTextColor=$mediationTopViewTextColor" +
            ", mediationBottomViewBackgroundColor=$mediationBottomViewBackgroundColor" +
            ", mediationBottomViewSeparatorBackgroundColor=$mediationBottomViewSeparatorBackgroundColor" +
            ", mediationBottomViewTextColor=$mediationBottomViewTextColor" +
            ", mediationTopViewProgressBackgroundColor=$mediationTopViewProgressBackgroundColor" +
            ", surveyLengthOfInterview=$surveyLengthOfInterview, surveyIncidenceRate=$surveyIncidenceRate" +
            ", surveyClass=$surveyClass, rewardName=$rewardName, rewardValue=$rewardValue" +
            ", errorHtmlContent=$errorHtmlContent, remainingCompletes=$remainingCompletes" +
            ", mediationTopLogoAsset=$mediationTopLogoAsset, assets=$assets)"
}
