/*
 * Packs one-argument callbacks for cases 0 to 9 plus a default body behind a single class. invoke
 * gives the five stored Any? fields whatever types the chosen case needs, then calls into div
 * widgets, a popup layout, an activity-result registry or a variable lookup. Cases 0 and 8 return
 * a b_2 built from owner; every other case returns Unit. The secondary constructors fix caseIndex
 * to 7 and 8; the other cases are reached only through the primary constructor.
 */
package app.ui

import app.ui.b_2
import app.ui.k0_2
import app.ui.o0_2

import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

import androidx.activity.result.ActivityResultRegistry
import androidx.compose.foundation.lazy.layout.t1_2
import androidx.compose.runtime.h1_2

import com.yandex.div.core.view2.divs.widgets.DivImageView
import com.yandex.div.core.view2.divs.widgets.DivInputView
import com.yandex.div.core.view2.divs.widgets.DivLineHeightTextView
import com.yandex.div.core.view2.divs.widgets.DivTabsLayout
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView

import app.filter2.dd_2
import app.filter2.df
import app.filter2.dg_2
import app.filter2.e4_2
import app.filter2.ke_2
import app.filter2.ph_2
import app.filter2.r8_2
import app.filter2.sc_2
import app.filter2.u9_2

import java.util.ArrayList

import kotlin.jvm.functions.Function1

import org.linphone.R

/** Merged one-argument lambdas; [caseIndex] selects the body that runs. */
class DorraRixUpdateLambda(
    @JvmField val owner: Any?,
    @JvmField val enabledArg: Any?,
    @JvmField val content: Any?,
    @JvmField val processed: Any?,
    @JvmField val wrapContent: Any?,
    @JvmField val caseIndex: Int,
) : kotlin.jvm.internal.o_2(1), Function1<Any?, Any?> {
    constructor(
        binder: t1_2,
        view: DivLineHeightTextView,
        config: ke_2?,
        resolver: u30.h_2,
        metrics: DisplayMetrics,
        div: ph_2,
    ) : this(view, config, resolver, metrics, div, 7)

    /**
     * Sets caseIndex 8. key is stored in processed and contract in content, the reverse of their
     * parameter order, which matches what case 8 reads.
     */
    constructor(
        holder: h.a_2,
        registry: ActivityResultRegistry,
        key: String,
        contract: k.b_2,
        callbackState: h1_2,
    ) : this(holder, registry, contract, key, callbackState, 8)

    override operator fun invoke(viewInfo: Any?): Any? = when (caseIndex) {
        // The view is added to the window with params q before k runs, and this case returns a b_2
        // built from popupLayout and 1 instead of Unit.
        0 -> {
            viewInfo as androidx.compose.runtime.n0_2
            val popupLayout = owner as k0_2
            val params: WindowManager.LayoutParams = popupLayout.q
            popupLayout.p.addView(popupLayout, params)
            val tag = processed as String
            val layoutDirection = wrapContent as w3.m
            popupLayout.k(
                enabledArg as l70.a_2,
                content as o0_2,
                tag,
                layoutDirection,
            )
            b_2(popupLayout, 1)
        }
        1 -> {
            val drawable = processed as Drawable
            val items = wrapContent as List<Any?>
            (owner as op.c_2).l(
                drawable,
                enabledArg as View,
                content as c20.k_2,
                items,
            )
            Unit
        }
        2 -> {
            val state = viewInfo as y10.i_2
            val imageView = owner as DivImageView
            // If imageView.k() is true, the state is ignored. Only y10.g_2 and y10.h_2 states
            // change the view, and any other state does nothing.
            if (!imageView.k()) {
                if (state is y10.g_2) {
                    imageView.`setCurrentBitmapWithoutFilters$div_release`(state.a)
                    val div = processed as r8_2
                    val bindingContext = content as c20.k_2
                    la.i_2.q(imageView, bindingContext, div.r)
                    imageView.setTag(R.id_2.image_loaded_flag, java.lang.Boolean.FALSE)
                    val expression = div.I
                    val resolver = wrapContent as u30.h_2
                    la.i_2.t(
                        imageView,
                        if (expression != null) expression.a(resolver) as Int? else null,
                        div.J.a(resolver) as e4_2,
                    )
                } else if (state is y10.h_2) {
                    imageView.setTag(R.id_2.image_loaded_flag, java.lang.Boolean.FALSE)
                    imageView.setImageDrawable(state.a)
                }
            }
            Unit
        }
        3 -> {
            (viewInfo as Number).toInt()
            val first = processed as u9_2
            val second = wrapContent as u9_2
            (owner as y30.k_2).s(
                enabledArg as DivInputView,
                content as c20.k_2,
                first,
                second,
            )
            Unit
        }
        4 -> {
            // The argument indexes the validator list, so an index outside 0 until size throws
            // IndexOutOfBoundsException.
            val index = (viewInfo as Number).toInt()
            val validator = (enabledArg as ArrayList<*>)[index] as b20.c_2
            val inputView = content as DivInputView
            // Same as String.valueOf: a null text becomes "null".
            val text = (inputView.text as CharSequence?).toString()
            y30.k_2.l(
                owner as y30.k_2,
                validator,
                text,
                inputView,
                processed as c20.s_2,
                wrapContent as u30.h_2,
            )
            Unit
        }
        5 -> {
            val div = enabledArg as ph_2
            val expression = div.C
            val resolver = content as u30.h_2
            val value = if (expression != null) expression.a(resolver) as Long? else null
            val unit = div.u.a(resolver) as df
            val textView = owner as DivLineHeightTextView
            s70.j0_2.i(textView, value, unit)
            if (div.I != null || div.z != null) {
                (processed as t1_2).r(textView, wrapContent as c20.k_2, div)
            }
            Unit
        }
        6 -> {
            val colors = viewInfo as List<Any?>
            val gradient = content as sc_2
            val metrics = processed as DisplayMetrics
            val binder = owner as t1_2
            val spec: dd_2 = gradient.d
            val resolver = wrapContent as u30.h_2
            // gradient.d goes through X, and gradient.a and gradient.b through W, each with the
            // same metrics and resolver, before p receives them with the color list.
            binder.p(
                enabledArg as DivLineHeightTextView,
                t1_2.X(spec, metrics, resolver),
                t1_2.W(gradient.a, metrics, resolver),
                t1_2.W(gradient.b, metrics, resolver),
                colors,
            )
            Unit
        }
        7 -> {
            val config = enabledArg as ke_2?
            val style: q20.c_2? = if (config != null) {
                val metrics = processed as DisplayMetrics
                val expression = (wrapContent as ph_2).R
                val resolver = content as u30.h_2
                t1_2.K(config, resolver, metrics, (expression.a(resolver) as Number).toInt())
            } else {
                null
            }
            t1_2.v(owner as DivLineHeightTextView, style)
            Unit
        }
        8 -> {
            viewInfo as androidx.compose.runtime.n0_2
            val callback = ac0.c_2(wrapContent as h1_2, 11)
            val contract = content as k.b_2
            val launcher: j.h_2 = (enabledArg as ActivityResultRegistry).d(
                processed as String,
                contract,
                callback,
            )
            val holder = owner as h.a_2
            // The launcher returned for the key in processed is kept in holder.a, and this case
            // returns b_2(holder, 5) instead of Unit.
            holder.a = launcher
            b_2(holder, 5)
        }
        9 -> {
            val titleLayout: TabTitlesLayoutView = (enabledArg as DivTabsLayout).titleLayout
            val div = processed as dg_2
            val bindingContext = wrapContent as c20.k_2
            (owner as i20.h_2).a(
                titleLayout,
                content as u30.h_2,
                div,
                bindingContext,
            )
            Unit
        }
        else -> {
            // owner keeps the last value seen and enabledArg caches the looked-up variable across
            // calls. A value equal to the last one returns at once, so receiving 5 twice in a row
            // runs the body only once.
            val lastValue = owner as kotlin.jvm.internal.d0_2
            if (lastValue.b != viewInfo) {
                lastValue.b = viewInfo
                val variableRef = enabledArg as kotlin.jvm.internal.d0_2
                var variable = variableRef.b as u20.r_2?
                if (variable == null) {
                    // The lookup by the name in processed runs only while the cache is null. A
                    // null result is not cached, so it is retried on the next changed value.
                    variable = (content as o10.g_2).a(processed as String)
                    variableRef.b = variable
                }
                if (variable != null) {
                    variable.d((wrapContent as am.p_2).z(viewInfo))
                }
            }
            Unit
        }
    }
}
