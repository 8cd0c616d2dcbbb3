/*
 * SurveyState holding a SurveyPayload, which toString labels Ready.
 */
package pollfish

internal data class ReadyState(val data: SurveyPayload) : SurveyState() {

    override fun toString(): String = "Ready(data=$data)"
}
