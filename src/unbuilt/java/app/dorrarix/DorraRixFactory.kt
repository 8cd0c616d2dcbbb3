/*
 * A view factory that builds one fresh widget for each call, choosing the widget class by kind.
 * Kinds 0 through 16 take their context from a ViewCreator host, and any other kind builds a tab
 * item using a TabTitlesView host's context. Most widgets get a null attribute set and a zero
 * default style. Kinds 0, 14 and 15 pass a style attribute instead, and kinds 3 and 13 take only a
 * context.
 */
package app.dorrarix

import android.view.View

import com.yandex.div.core.view2.divs.widgets.DivCustomWrapper
import com.yandex.div.core.view2.divs.widgets.DivFrameLayout
import com.yandex.div.core.view2.divs.widgets.DivGifImageView
import com.yandex.div.core.view2.divs.widgets.DivGridLayout
import com.yandex.div.core.view2.divs.widgets.DivImageView
import com.yandex.div.core.view2.divs.widgets.DivInputView
import com.yandex.div.core.view2.divs.widgets.DivLineHeightTextView
import com.yandex.div.core.view2.divs.widgets.DivLinearLayout
import com.yandex.div.core.view2.divs.widgets.DivPagerIndicatorView
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import com.yandex.div.core.view2.divs.widgets.DivRecyclerView
import com.yandex.div.core.view2.divs.widgets.DivSliderView
import com.yandex.div.core.view2.divs.widgets.DivStateLayout
import com.yandex.div.core.view2.divs.widgets.DivTabsLayout
import com.yandex.div.core.view2.divs.widgets.DivVideoView
import com.yandex.div.internal.widget.tabs.TabItemLayout

import org.linphone.R

import pool.ViewFactory
import tabs.TabTitlesView
import widgets.ContainerView
import widgets.ControlView

/**
 * The kind must match the host's type: a kind from 0 to 16 needs a ViewCreator, and any other
 * value needs a TabTitlesView, or the cast throws.
 */
class DorraRixFactory(@JvmField val host: Any, @JvmField val kind: Int) : ViewFactory {
    override fun createView(): View {
        return when (kind) {
            // The text view takes its defaults from the divTextStyle theme attribute rather than a
            // zero style.
            0 -> DivLineHeightTextView((host as ViewCreator).context, null, R.attr.divTextStyle)
            1 -> DivFrameLayout((host as ViewCreator).context, null, 0)
            2 -> DivLinearLayout((host as ViewCreator).context, null, 0)
            // ContainerView is built from the context alone, with no attribute set or default
            // style.
            3 -> ContainerView((host as ViewCreator).context)
            4 -> DivGridLayout((host as ViewCreator).context, null, 0)
            5 -> DivRecyclerView((host as ViewCreator).context, null, 0)
            6 -> DivPagerView((host as ViewCreator).context, null, 0)
            7 -> DivTabsLayout((host as ViewCreator).context, null)
            8 -> DivStateLayout((host as ViewCreator).context, null, 0)
            9 -> DivCustomWrapper((host as ViewCreator).context, null, 0)
            10 -> DivPagerIndicatorView((host as ViewCreator).context, null, 0)
            11 -> DivSliderView((host as ViewCreator).context, null, 0)
            12 -> DivInputView((host as ViewCreator).context, null)
            13 -> ControlView((host as ViewCreator).context)
            // The video view uses divImageStyle, the same default style attribute as the image
            // view below.
            14 -> DivVideoView((host as ViewCreator).context, null, R.attr.divImageStyle)
            15 -> DivImageView((host as ViewCreator).context, null, R.attr.divImageStyle)
            // The GIF view, unlike the plain image view, gets no default style attribute.
            16 -> DivGifImageView((host as ViewCreator).context, null, 0)
            else -> TabItemLayout((host as TabTitlesView).context, null)
        }
    }
}
