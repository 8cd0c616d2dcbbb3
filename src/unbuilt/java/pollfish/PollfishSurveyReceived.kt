/*
 * An event carrying survey details, which may be null.
 */
package pollfish

import surveyinfo.SurveyInfo

data class PollfishSurveyReceived(
    val surveyInfo: SurveyInfo?,
) : PollfishEvent()
