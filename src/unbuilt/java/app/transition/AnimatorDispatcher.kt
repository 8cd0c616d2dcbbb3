/*
 * Dispatches Animator callbacks for many unrelated widgets through one AnimatorListenerAdapter.
 * animationType, fixed at construction, picks in each callback which class target is cast to and
 * which reset or follow-up action runs. The type must match the target's class, or the cast throws
 * ClassCastException. A type with no branch in a callback falls back to the adapter's default,
 * which does nothing.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.transition.Transition
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.yandex.div.core.view2.divs.widgets.DivStateLayout
import drawables.AnimatedDrawable
import expanders.CollapseAnimator
import expanders.CollapseListener
import java.util.ArrayList
import overlays.FadeController
import sliders.SlideController
import views.ViewSupport

class AnimatorDispatcher : AnimatorListenerAdapter {

    @JvmField
    val animationType: Int

    @JvmField
    val target: Any

    constructor(value: Any, type: Int) : super() {
        this.animationType = type
        this.target = value
    }

    /**
     * A bare View always gets type 4, whose end handler clears its translation and clip bounds.
     */
    constructor(view: View) : super() {
        this.animationType = 4
        this.target = view
    }

    /**
     * Type 1 clears the same two fields on cancel as on end, and type 7 removes every listener
     * from the animation, this one included.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (this.animationType) {
            1 -> {
                val behavior = this.target as ActionBarOverlayLayout
                behavior.y = null
                behavior.l = false
            }
            7 -> {
                super.onAnimationCancel(animation)
                animation.removeAllListeners()
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (this.animationType) {
            1 -> {
                val behavior = this.target as ActionBarOverlayLayout
                behavior.y = null
                behavior.l = false
            }
            2 -> {
                super.onAnimationEnd(animation)
                val binding = (this.target as com.explorestack.iab.vast.activity.r_2).i
                // 8 is View.GONE, so this view is hidden when the animation ends.
                binding.d.setVisibility(8)
            }
            3 -> {
                val view = this.target as com.google.android.material.textfield.l_2
                view.q()
                view.r.start()
            }
            4 -> {
                val view = this.target as View
                view.setTranslationY(0f)
                val viewMap = ViewSupport.viewMap
                view.setClipBounds(null)
            }
            5 -> {
                val behavior = this.target as SideSheetBehavior<View>
                behavior.x(5)
                val ref = behavior.p
                // requestLayout runs only when the reference exists and still yields a view; get()
                // is called again for the call itself.
                if (ref != null && ref.get() != null) {
                    (behavior.p.get() as View).requestLayout()
                }
            }
            6 -> {
                val view = this.target as DivStateLayout
                val callback = view.swipeOutCallback
                callback?.invoke()
            }
            7 -> {
                super.onAnimationEnd(animation)
                val view = (this.target as FadeController).view
                if (view != null) {
                    // A view at alpha 0 stops being clickable, and any other alpha makes it
                    // clickable again.
                    view.setClickable(view.alpha != 0.0f)
                }
            }
            8 -> {
                (this.target as HideBottomViewOnScrollBehavior<*>).h = null
            }
            9 -> {
                val behavior = this.target as BottomSheetBehavior<View>
                behavior.K(5)
                val ref = behavior.U
                if (ref != null && ref.get() != null) {
                    (behavior.U.get() as View).requestLayout()
                }
            }
            10 -> {
                val viewGroup = this.target as Transition
                viewGroup.n()
                // Removing this listener keeps it from reacting to later runs of the same
                // animator.
                animation.removeListener(this)
            }
            11 -> {
                val view = this.target as AnimatedDrawable
                // Callbacks are copied before dispatch, so one that adds or removes callbacks
                // during the loop doesn't disturb the iteration.
                val collection = ArrayList(view.callbacks)
                val it = collection.iterator()
                while (it.hasNext()) {
                    val listener = it.next() as AnimationCallback
                    listener.onAnimationEnd(view)
                }
            }
            12 -> {
                // Animates the height from its current value down to 1.
                val intArray = IntArray(2)
                val view = this.target as CollapseAnimator
                val targetView = view.targetView
                val lp = targetView.layoutParams
                intArray[0] = targetView.height
                val start = intArray[0]
                intArray[1] = 1
                // Ending this animation starts a second one: ValueAnimator.ofInt from the current
                // height down to 1 (e.g. 240 to 1) over view.duration, with CollapseListener given
                // the layout params and the start height.
                val animator = ValueAnimator.ofInt(*intArray).setDuration(view.duration)

                animator.addListener(CollapseListener(view, lp, start))
                animator.addUpdateListener(androidx.swiperefreshlayout.widget.b_2(2, view, lp))
                animator.start()
            }
            13 -> {
                val view = this.target as SlideController
                view.content.setTranslationY(0f)
                view.setOffset(0f)
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (this.animationType) {
            0 -> {
                super.onAnimationRepeat(animation)
                val view = this.target as IndeterminateDelegate
                // colorIndex wraps through the colors, so with three colors it runs 0, 1, 2, 0; an
                // empty color list makes the modulo throw ArithmeticException.
                view.colorIndex = (view.colorIndex + 1) % view.spec.colors.size
                view.colorsDirty = true
            }
            else -> super.onAnimationRepeat(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (this.animationType) {
            // Start mirrors the type 11 end branch, calling onAnimationStart on a copy of the
            // callbacks.
            11 -> {
                val view = this.target as AnimatedDrawable
                val collection = ArrayList(view.callbacks)
                val it = collection.iterator()
                while (it.hasNext()) {
                    val listener = it.next() as AnimationCallback
                    listener.onAnimationStart(view)
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
