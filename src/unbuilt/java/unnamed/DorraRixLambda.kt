/*
 * Acts as one one-argument function whose branch, fixed at construction, decides how the six
 * stored values are cast and used. Branch 0 registers a UsageStatsLifecycleObserver on a lifecycle
 * owner and returns a LifecycleObserverDisposer holding both. Branches 1 to 3 forward the stored
 * values to other handlers, branch 4 reloads a gif view when its address changes, and any other
 * branch recomputes a slider range and redraws the view. Only branch 1 and the last branch read
 * the argument; the rest ignore it.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.yandex.div.core.view2.divs.widgets.DivGifImageView
import com.yandex.div.core.view2.divs.widgets.DivSliderView
import app.filter2.c4_2
import app.filter2.df
import app.filter2.g5_2
import app.filter2.h8_2
import app.filter2.te_2
import org.linphone.R

// Shared body of several one-argument lambdas; [branch] selects which one runs.
internal class DorraRixLambda(
    val oneDorraRix: Any?,
    val towDorraRix: Any?,
    val threeDorraRix: Any?,
    val fourDorraRix: Any?,
    val acmoUsageStatsController: Any?,
    val fun2: Any?,
    val branch: Int,
) : (Any?) -> Any? {

    /**
     * Builds branch 0. The owner goes to oneDorraRix, visibleState to towDorraRix, the loading state
     * to threeDorraRix and the permission state to fourDorraRix.
     */
    constructor(
        owner: LifecycleOwner,
        visibleState: MutableState<Boolean>,
        usageController: AcmoUsageStatsController,
        onPermissionGranted: () -> Unit,
        loadingState: MutableState<Boolean>,
        permissionState: MutableState<Boolean>,
    ) : this(owner, visibleState, loadingState, permissionState, usageController, onPermissionGranted, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (branch) {
            0 -> {
                // The fields are read back from the slots the secondary constructor filled: the
                // controller from acmoUsageStatsController, the callback from fun2, and the three
                // states from the middle fields.
                val usageController = acmoUsageStatsController as AcmoUsageStatsController
                val onPermissionGranted = fun2 as () -> Unit
                val visibleState = towDorraRix as MutableState<Boolean>
                val loadingState = threeDorraRix as MutableState<Boolean>
                val permissionState = fourDorraRix as MutableState<Boolean>
                // The loading and permission states are passed in this order to match the
                // parameter order of the observer's public constructor.
                val observer = UsageStatsLifecycleObserver(
                    visibleState,
                    usageController,
                    onPermissionGranted,
                    loadingState,
                    permissionState,
                )
                val owner = oneDorraRix as LifecycleOwner
                owner.lifecycle.a(observer)
                return LifecycleObserverDisposer(0, owner, observer)
            }

            1 -> {
                val visible = value as Boolean
                val div = fun2 as te_2
                val actions = oneDorraRix as y30.k_2
                // The argument must be a Boolean; true calls actions.c and false calls actions.d,
                // each with the same four stored values and div.
                if (visible) {
                    val onVisible = actions.c as c20.f0_2
                    val action = acmoUsageStatsController as g40.m0_2
                    onVisible.invoke(towDorraRix as c20.s_2, threeDorraRix as u30.h_2, fourDorraRix as View, action, div)
                } else {
                    val onHidden = actions.d as c20.f0_2
                    val action = acmoUsageStatsController as g40.m0_2
                    onHidden.invoke(towDorraRix as c20.s_2, threeDorraRix as u30.h_2, fourDorraRix as View, action, div)
                }
                return Unit
            }

            2 -> {
                // Branches 2 and 3 pass the stored values on unchanged; in branch 2 the two lists
                // come from acmoUsageStatsController and fun2.
                val first = acmoUsageStatsController as List<*>
                val second = fun2 as List<*>
                (oneDorraRix as op.c_2).m(
                    towDorraRix as View,
                    threeDorraRix as c20.k_2,
                    fourDorraRix as Drawable,
                    first,
                    second,
                )
                return Unit
            }

            3 -> {
                val view = towDorraRix as View
                val div = threeDorraRix as g5_2
                bd.t2_2.I(view, div, fourDorraRix as c4_2, acmoUsageStatsController as u30.h_2, fun2 as u30.h_2)
                return Unit
            }

            4 -> {
                val loader = oneDorraRix as com.google.firebase.messaging.r_2
                val div = acmoUsageStatsController as h8_2
                val resolver = fourDorraRix as u30.h_2
                val uri = div.r.a(resolver) as Uri
                val view = towDorraRix as DivGifImageView
                // Reload only when the gif address changed.
                if (uri != view.gifUrl) {
                    // Before a new load, the loaded-flag tag and n_3 are cleared and cancel() is
                    // called on any earlier load reference; a null reference is skipped.
                    view.setTag(R.id.image_loaded_flag, null)
                    view.n_3 = null
                    view.loadReference?.cancel()
                    val preview = div.A?.a(resolver) as String?
                    val placeholderColor = (div.y.a(resolver) as Number).toInt()
                    val firstCallback = f20.y0_2(view, 0)
                    val secondCallback = f20.y0_2(view, 1)
                    val errorCollector = fun2 as l20.c_2
                    (loader.f as op.c_2).o(
                        view,
                        errorCollector,
                        preview,
                        placeholderColor,
                        false,
                        firstCallback,
                        secondCallback,
                    )
                    // gifUrl is set before the byte load starts, so a later call with the same
                    // address skips the whole reload.
                    view.gifUrl = uri
                    val url = uri.toString()
                    val dorraRix = threeDorraRix as c20.s_2
                    val callback = f20.z0_2(dorraRix, loader, view)
                    val reference = (loader.d as la.c_2).loadImageBytes(url, callback)
                    // The reference is registered with dorraRix and kept on the view, so the next
                    // address change can cancel it.
                    dorraRix.c(reference, view)
                    view.loadReference = reference
                }
                return Unit
            }

            else -> {
                val unit = value as df
                val range = fourDorraRix as q30.f_2
                val start = towDorraRix as u30.e_2?
                val resolver = acmoUsageStatsController as u30.h_2
                val metrics = fun2 as DisplayMetrics
                // A null start or end leaves range.c or range.d as it was; each bound that is
                // present is resolved to a Long and converted with the unit and the display
                // metrics.
                if (start != null) {
                    val startValue = (start.a(resolver) as Number).toLong()
                    range.c = tz.c_2.g(startValue, unit, metrics)
                }
                val end = threeDorraRix as u30.e_2?
                if (end != null) {
                    val endValue = (end.a(resolver) as Number).toLong()
                    range.d = tz.c_2.g(endValue, unit, metrics)
                }
                val divSliderView: View = oneDorraRix as DivSliderView
                // The view is re-laid out and redrawn even when neither bound was present.
                divSliderView.requestLayout()
                divSliderView.invalidate()
                return Unit
            }
        }
    }
}
