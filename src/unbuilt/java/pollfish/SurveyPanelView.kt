package pollfish

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.holder4.TaggedHolder

/**
 * The SurveyPanelView class represents a full screen panel and is a subclass of [SurveyPanelBase].
 *
 * @param container the view group the panel is added to
 **/
internal class SurveyPanelView(
    val container: ViewGroup,
    errorChannel: ErrorChannel,
    eventDispatcher: EventDispatcher,
    taggedHolder: TaggedHolder
) :
    SurveyPanelBase(container.context, errorChannel, eventDispatcher, taggedHolder) {

    /**
     * Removing before adding keeps the container attached exactly once, so a repeat of this step
     * cannot throw for a child that already has a parent.
     */
    init {
        removeView(surveyPanelContainer)
        addView(surveyPanelContainer)

        // The panel state is read from the view model; the panel is only shown when its state
        // reports open.
        if ((viewModel as SurveyViewModel).panelState.isOpen == true) {
            // The current layer type is saved here before hardware layering is forced.
            previousLayerType = layerType
            setLayerType(View.LAYER_TYPE_HARDWARE, null)

            // Only a panel that is not yet visible gets added; a visible one is assumed to be in
            // the container already.
            if (visibility != View.VISIBLE) {
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )

                // Both dimensions are MATCH_PARENT, so the panel fills the container, in line with
                // the 100 percent size below.
                container.addView(this, params)

                visibility = View.VISIBLE

                // The script runs only once the panel is visible, and is skipped when there is no
                // web view.
                webView?.evaluate("javascript:Pollfish.mobile.interface.panelOpened();")

                (viewModel as SurveyViewModel).refresh()

                // The new child and its visibility change take effect on the next layout pass.
                container.requestLayout()
            }
        }
    }

    /**
     * The visibility observer is registered only between start and stop, so state changes are not
     * delivered to a stopped panel.
     */
    override fun onStart() {
        super.onStart()

        (viewModel as SurveyViewModel).panelState.addObserver(visibilityObserver)
    }

    override fun onStop() {
        super.onStop()

        (viewModel as SurveyViewModel).panelState.removeObserver(visibilityObserver)
    }

    /**
     * A full screen panel always reports 100 for both height and width.
     */
    override fun getHeightPercentage() = 100

    override fun getWidthPercentage() = 100
}
