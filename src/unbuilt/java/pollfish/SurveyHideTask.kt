/*
 * Runs one of three panel operations on a SurveyPanelBase when invoked, chosen by the integer kind
 * fixed at construction. Kind 0 only marks the panel hidden. Kind 1 removes both layouts from the
 * container and detaches the web view. Any other kind passes the container to layoutContainer2
 * before detaching the web view. Exceptions from the view work are sent to the panel's view model
 * as ErrorWrapper reports and are not rethrown.
 */
package pollfish

import kotlin.jvm.internal.Lambda

internal class SurveyHideTask(
    private val owner: SurveyPanelBase,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val panel = owner
        when (kind) {
            0 -> {
                panel.hidden = true
                return Unit
            }
            1 -> {
                try {
                    panel.layoutOf()?.let { relativeLayout ->
                        panel.surveyPanelContainer?.removeView(relativeLayout)
                    }
                    panel.secondaryLayout()?.let { relativeLayout ->
                        panel.surveyPanelContainer?.removeView(relativeLayout)
                    }
                    panel.webView?.let { webView ->
                        panel.detachWebView2(webView)
                    }
                    // Requesting layout last lets the container re-measure without the removed
                    // children; because it sits inside the try, a failure here is reported too.
                    panel.surveyPanelContainer?.requestLayout()
                } catch (e: Exception) {
                    panel.viewModel.reportError(ErrorWrapper(e))
                }
                return Unit
            }

            else -> {
                // Every kind other than 0 or 1 lands here, including negative values.
                try {
                    panel.surveyPanelContainer?.let { viewGroup ->
                        panel.layoutContainer2(viewGroup)
                    }
                    panel.webView?.let { webView ->
                        panel.detachWebView2(webView)
                    }
                    panel.surveyPanelContainer?.requestLayout()
                } catch (e: Exception) {
                    panel.viewModel.reportError(ErrorWrapper(e))
                }
                return Unit
            }
        }
    }
}
