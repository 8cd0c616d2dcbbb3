/*
 * Forwards observed values to a SurveyPanelBase, with mode selecting progress updates, hiding the
 * panel on done or skipped states, storing survey data with a main-thread action, or showing the
 * panel.
 */
package pollfish

internal class StateCallback(
    val viewRef: SurveyPanelBase,
    val mode: Int
) : ValueObserver<Any?> {

    /**
     * mode sets how o is cast. The wrong type throws ClassCastException, and null is ignored
     * except in mode 2.
     */
    override fun accept(o: Any?) {
        when (mode) {
            0 -> (o as Int?)?.let {
                viewRef.setProgress(it)
            }
            // Listener values other than StateDone or StateSkipped fall through the inner when and
            // change nothing.
            1 -> (o as Listener?)?.let { state ->
                when (state) {
                    is StateDone -> viewRef.setVisibilityState(visible = false, isSurveyDone = true)
                    is StateSkipped -> viewRef.setVisibilityState(visible = false, isSurveyDone = false)
                }
            }
            2 -> (o as SurveyData?)?.let { surveyData ->
                viewRef.surveyData = surveyData
                SurveyState.runOnMainThread(viewRef.context, ActionRunnable(viewRef, 2))
            } ?: run {
                // Null clears the stored data and posts action 1 instead of 2.
                viewRef.surveyData = null
                SurveyState.runOnMainThread(viewRef.context, ActionRunnable(viewRef, 1))
            }
            else -> (o as Boolean?)?.let { isVisible ->
                if (!isVisible) {
                    // Any mode outside 0 to 2 lands in this branch, and only false shows the
                    // panel.
                    viewRef.setVisibilityState(visible = true, isSurveyDone = false)
                }
            }
        }
    }
}
