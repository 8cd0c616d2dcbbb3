/*
 * SurveyState carrying a SurveyPayload, which toString labels DataReceived.
 */
package pollfish

internal data class DataReceivedState(val data: SurveyPayload) : SurveyState() {

    override fun toString(): String = "DataReceived(data=$data)"
}
