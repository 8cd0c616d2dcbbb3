/*
 * Holds the parsed register response and converts it into a SurveyConfiguration. toAdConfig turns
 * optional custom indicator image URLs into image contents and keeps one of them for the requested
 * side. It also looks up a logo asset by name and fills absent colors, price and intrusion with
 * fixed defaults. Most other fields are copied across unchanged.
 */
package pollfish

import java.net.URL

data class RegisterResponseSchema(
    val responseType: String?,
    val containsSurvey: Boolean?,
    val originEuropeanUnion: Boolean?,
    val intrusion: Int,
    val widthPercentage: Int,
    val heightPercentage: Int,
    val content: String,
    val surveyId: Int,
    val customIndicator: Boolean,
    val indicatorImageUrlLeft: String,
    val indicatorImageUrlRight: String,
    val mobileData: String,
    val assets: List<CacheEntry>,
    val backgroundColor: String,
    val shortSurvey: Boolean,
    val videoEnabled: Boolean,
    val videoColor: String,
    val closeOnTouch: Boolean,
    val clearCache: Boolean,
    val hasAcceptedTerms: Boolean,
    val hasEmail: Boolean,
    val mediationTopViewBackgroundColor: String?,
    val mediationTopViewSeparatorBackgroundColor: String?,
    val mediationTopViewTextColor: String?,
    val mediationTopViewLogo: String,
    val mediationBottomViewBackgroundColor: String?,
    val mediationBottomViewSeparatorBackgroundColor: String?,
    val mediationBottomViewTextColor: String?,
    val mediationTopViewProgressBackgroundColor: String?,
    val surveyLengthOfInterview: Int?,
    val surveyIncidenceRate: Int?,
    val surveyClass: String?,
    val rewardName: String?,
    val rewardValue: Int?,
    val errorHtmlContent: String,
    val remainingCompletes: Int?,
    val surveyPrice: Int?,
    val indicatorRight: String?,
) {
    /**
     * surveyIndicatorLocation picks the indicator: 1 keeps the left one, 2 the right one, and any
     * other value keeps none. A non-empty but malformed indicator URL makes the URL constructor
     * throw MalformedURLException, which this method does not catch.
     */
    fun toAdConfig(surveyIndicatorLocation: Int): SurveyConfiguration {
        var leftIndicator: ImageContent? = null
        var rightIndicator: ImageContent? = null
        val indicators = mutableListOf<ImageContent>()
        if (customIndicator) {
            // An empty string is skipped rather than parsed. The local path keeps only the text
            // after the last slash, so a URL ending in /img/left.png becomes /indicator/left.png.
            val indicatorImageUrlLeftUrl = indicatorImageUrlLeft.takeIf(String::isNotEmpty)?.let(::URL)
            indicatorImageUrlLeftUrl?.let {
                leftIndicator = ImageContent(
                    "/indicator/${it.toString().substringAfterLast('/')}",
                    it.toString(),
                    AssetType.IMAGE,
                ).also(indicators::add)
            }
            val indicatorImageUrlRightUrl = indicatorImageUrlRight.takeIf(String::isNotEmpty)?.let(::URL)
            indicatorImageUrlRightUrl?.let {
                rightIndicator = ImageContent(
                    "/indicator/${it.toString().substringAfterLast('/')}",
                    it.toString(),
                    AssetType.IMAGE,
                ).also(indicators::add)
            }
            // Keep only the indicator for the requested side
            leftIndicator = when (surveyIndicatorLocation) {
                // Both parsed indicators were already added to indicators, so the one not chosen
                // here still ends up in assets.
                1 -> leftIndicator
                2 -> rightIndicator
                else -> null
            }
        }
        // help is the asset whose name equals the logo string. It stays null when the logo is
        // empty or no asset matches, and a matching asset still also appears in assets.
        val topLogoImage = mediationTopViewLogo.takeIf(String::isNotEmpty)?.let { logo ->
            assets.find { asset -> asset.name == logo }
        }
        // When customIndicator is false no indicator is built, so indicatorContent is null and
        // assets holds only the mapped entries. An intrusion value that matches no SurveyIntrusion
        // falls back to NON_INTRUSIVE, and a null surveyPrice becomes 0. Each null color field
        // takes the fixed ARGB string given beside it.
        return SurveyConfiguration(
            containsSurvey = containsSurvey,
            surveyIntrusion = SurveyIntrusion.values().find { it.value == intrusion } ?: SurveyIntrusion.NON_INTRUSIVE,
            widthPercentage = widthPercentage,
            heightPercentage = heightPercentage,
            content = content,
            surveyId = surveyId,
            mobileData = mobileData,
            indicatorContent = leftIndicator,
            backgroundColor = backgroundColor,
            isShortSurvey = shortSurvey,
            surveyPrice = surveyPrice ?: 0,
            isVideoEnabled = videoEnabled,
            videoCircleColor = videoColor,
            exclusiveDismiss = closeOnTouch,
            clearCache = clearCache,
            hasAcceptedTerms = hasAcceptedTerms,
            hasEmail = hasEmail,
            topBackgroundColor = mediationTopViewBackgroundColor ?: "#FFFFFFFF",
            topSeparatorColor = mediationTopViewSeparatorBackgroundColor ?: "#FFE7EBEF",
            topTextColor = mediationTopViewTextColor ?: "#FF000000",
            bottomBackgroundColor = mediationBottomViewBackgroundColor ?: "#FFFFFFFF",
            bottomSeparatorColor = mediationBottomViewSeparatorBackgroundColor ?: "#FFE7EBEF",
            bottomTextColor = mediationBottomViewTextColor ?: "#FF000000",
            progressColor = mediationTopViewProgressBackgroundColor ?: "#FFE44044",
            surveyLengthOfInterview = surveyLengthOfInterview,
            surveyIncidenceRate = surveyIncidenceRate,
            surveyClass = surveyClass,
            rewardName = rewardName,
            rewardValue = rewardValue,
            errorHtmlContent = errorHtmlContent,
            remainingCompletes = remainingCompletes,
            help = topLogoImage?.toContent(),
            assets = indicators + assets.map { it.toContent() },
        )
    }
}
