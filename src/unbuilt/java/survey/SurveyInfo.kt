/*
 * Holds seven optional survey and reward values with value-based equality, a matching hash code
 * and a multi-line text form. equals and hashCode use the same seven fields in the same order, so
 * equal instances always hash alike.
 */
package survey

import pollfish.SurveyState
import unnamed.CollectionUtils

public class SurveyInfo(
  public val surveyCPA: Int?,
  public val surveyClass: String?,
  public val surveyIR: Int?,
  public val rewardName: String?,
  public val surveyLOI: Int?,
  public val rewardValue: Int?,
  public val remainingCompletes: Int?
) {
  public override operator fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is SurveyInfo) return false

    if (surveyCPA != other.surveyCPA) return false

    if (surveyIR != other.surveyIR) return false

    if (surveyLOI != other.surveyLOI) return false

    if (surveyClass != other.surveyClass) return false

    if (rewardName != other.rewardName) return false

    if (rewardValue != other.rewardValue) return false

    if (remainingCompletes != other.remainingCompletes) return false

    return true
  }

  public override fun hashCode(): Int {
    // Null fields count as 0, and each step multiplies by 31. For example, with only surveyCPA 5
    // set, the result is 5 times 31 to the sixth power, which exceeds Int range and wraps.
    var result: Int = surveyCPA?.hashCode() ?: 0
    result = 31 * result + (surveyIR?.hashCode() ?: 0)
    result = 31 * result + (surveyLOI?.hashCode() ?: 0)
    result = 31 * result + (surveyClass?.hashCode() ?: 0)
    result = 31 * result + (rewardName?.hashCode() ?: 0)
    result = 31 * result + (rewardValue?.hashCode() ?: 0)
    result = 31 * result + (remainingCompletes?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String {
    // Only non-null fields get a tab-indented line, in a different order from the constructor, and
    // null fields add nothing. With every field null, the text is just the header and the closing
    // bracket passed to appendAndBuild.
    var stringBuilder: StringBuilder = SurveyState.newStringBuilder("SurveyInfo : [\n")
    stringBuilder = stringBuilder.append(surveyCPA?.let { "\tsurveyCPA: $it\n" } ?: "")
    stringBuilder = stringBuilder.append(surveyIR?.let { "\tsurveyIR: $it\n" } ?: "")
    stringBuilder = stringBuilder.append(surveyLOI?.let { "\tsurveyLOI: $it\n" } ?: "")
    stringBuilder =
        stringBuilder.append(surveyClass?.let {
      SurveyState.newStringBuilder("\tsurveyClass: ").append(it).append('\n').toString()
    } ?: "")
    stringBuilder =
        stringBuilder.append(rewardName?.let {
      SurveyState.newStringBuilder("\trewardName: ").append(it).append('\n').toString()
    } ?: "")
    stringBuilder = stringBuilder.append(rewardValue?.let { "\trewardValue: $it\n" } ?: "")
    return CollectionUtils.appendAndBuild(
        stringBuilder,
        remainingCompletes?.let { "\tremainingCompletes: $it\n" } ?: "",
        ']'
    )
  }
}
