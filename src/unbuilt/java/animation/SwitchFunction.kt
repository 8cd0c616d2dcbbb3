/*
 * Packs many small callbacks into one function class. Each instance captures two values and an
 * integer that picks which branch invoke runs. Each branch casts the argument and both captured
 * values to the types it expects, so a type paired with the wrong values fails with a
 * ClassCastException when it is called. Several branches add an entry to a collection on first and
 * return a DisposeAction built from the same objects. Others draw, set semantics actions, update
 * state or forward to screen, payment and network helpers.
 */
package animation

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.appcompat.app.a_2
import androidx.compose.foundation.lazy.layout.n1_2
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.b0_2
import androidx.compose.runtime.g2_2
import androidx.compose.runtime.k3_2
import androidx.compose.runtime.n0_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import collection.KeySet
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ActiveSubscriptionsData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.NewOffersData
import com.zensavan.coinscenter.ui.notifications.NotificationsViewModel
import com.zensavan.coinscenter.ui.notifications.observeLifecycle
import com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterViewModel
import com.zensavan.coinscenter.ui.screens.coinsCenter.coinsCenterScreen
import com.zensavan.coinscenter.ui.screens.coinsCenter.createCoinsCenterScreenEffect
import com.zensavan.coinscenter.ui.screens.offers.buildNewOfferItems
import com.zensavan.coinscenter.ui.screens.offers.buildSubscriptionItems
import com.zensavan.coinscenter.ui.screens.profile.ProfileViewModel
import com.zensavan.coinscenter.ui.screens.profile.createProfileScreenEffect
import com.zensavan.coinscenter.ui.screens.spinWheel.WheelViewModel
import com.zensavan.coinscenter.ui.screens.spinWheel.onReminderCheckedChanged
import com.stripe.android.financialconnections.lite.FinancialConnectionsLiteViewModel
import com.stripe.android.financialconnections.lite.network.FinancialConnectionsLiteRequestExecutor
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.stripe.android.googlepaylauncher.GooglePayLauncherKt
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import coroutines.CoroutineScope
import coroutines.LaunchMode
import coroutines.Launcher
import drawing.DrawingScope
import drawing.FillStyle
import drawing.StrokeStyle
import functions.Callback
import graphics.ColorValue
import graphics.GenericOutline
import graphics.PaintBrush
import graphics.ShapePath
import inapp.SuppressionTracker
import interaction.InteractionEmitter
import interaction.InteractionEvent
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import lists.ItemListScope
import material.BottomSheetModel
import material.LayoutStateHolder
import material.RadioButtonSizes
import material.SheetAction
import material.SheetPosition
import node.NodeDrawScope
import org.json.JSONObject
import overlay.DismissHandle
import saveable.StateHolder
import saveable.StateRegistry
import semantics.SemanticsAction
import semantics.SemanticsActionKeys
import semantics.SemanticsConfig
import semantics.SemanticsReceiver
import serialization.JsonFormat
import text.TextLayoutData
import text.TextLayoutHolder
import text.TextLayoutSource
import ui.DismissCondition
import units.DpValue
import unnamed.CollectionUtils
import unnamed.DisposeAction

// Shared function object; [type] selects which body runs with the captured [first] and [second].
class SwitchFunction(
    val type: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    /**
     * Each call runs exactly one branch, and the argument's expected type differs by branch: n0_2,
     * a map, a draw scope, JSON or a Boolean.
     */
    override fun invoke(value: Any?): Any? {

        return when (type) {
            // Adds the pending entry to the request and sets the request's active state to true.
            // It then returns a DisposeAction tagged 1 that holds the same request and entry.
            0 -> {
                val c = value as n0_2

                val request = first as ServiceRequest
                request.entries.add(second as PendingEntry)
                val b = request.active
                (b as a3_2).setValue(true)
                DisposeAction(1, request, second)

            }

            1 -> {
                val c = value as n0_2

                // Launches FrameLoopTask for the captured frame source on the captured scope with
                // LaunchMode.UNDISPATCHED. Nothing is registered, so the result is a
                // NoOpDisposable.
                Launcher.launch(first as CoroutineScope, null, LaunchMode.UNDISPATCHED, FrameLoopTask(second as FrameCallbackSource, null), 1)
                NoOpDisposable()

            }
            // Adds second to first's transitions, then gives the same pair to a DisposeAction of
            // type 2.
            2 -> {
                val c = value as n0_2
                val d = first as FrameCallbackSource
                d.transitions.add(second as FrameCallbackSource)
                DisposeAction(type, d, second)

            }

            // Registers nothing itself and only hands the frame source and cache store to a
            // DisposeAction of type 3.
            3 -> {
                val c = value as n0_2
                DisposeAction(type, first as FrameCallbackSource, second as CacheStore)
            }

            // Follows the same pattern as branch 2, but the entry goes into animations and the
            // DisposeAction gets type 4.
            4 -> {
                val c = value as n0_2
                val d = first as FrameCallbackSource
                d.animations.add(second as AnimationEntry)
                DisposeAction(type, d, second)

            }

            // Removes second from the captured object's d before building the DisposeAction, the
            // reverse of the adds in branches 0, 2 and 4.
            5 -> {
                val c = value as n0_2
                val d = first as n1_2
                d.d.remove(second)
                DisposeAction(type, d, second)

            }

            // The argument here is a map, not n0_2. It is passed with the registry and holder to
            // the n1_2 constructor, and the new instance is the result.
            6 -> {
                val c = value as Map<*,*>
                n1_2(first as StateRegistry, c , second as StateHolder)
            }

            // Passes the argument to A on first, then adds it to the key set. A null key set skips
            // only the add.
            7 -> {
                val c = value
                (first as b0_2).A(c)
                (second as KeySet?)?.add(c)
                Unit

            }
            8 -> {
                val c = value

                // second is the earlier failure d and the argument is the later failure e; either
                // one may be null.
                val s = first as g2_2
                val d = second as Throwable?
                val e = c as Throwable?
                synchronized(s.b) {
                    // The close cause is set only when there is a first failure; a non-cancellation
                    // completion failure is attached to it as suppressed.
                    s.d = if (d == null) {
                        null
                    } else {
                        // Example: if d is an IOException and e is a CancellationException,
                        // nothing is attached to d. If e is an IllegalStateException, it is
                        // attached to d before d becomes s.d.
                        if (e != null) {
                            val cir = if (e is CancellationException) null else e
                            cir?.let { suppressed -> a_2.d(d, suppressed) }
                        }
                        d
                    }
                    // This still runs inside the lock, so t receives ShutDown only after s.d has
                    // been set.
                    s.t.j(a2_2.ShutDown)
                }
                Unit
            }

            // The callback always runs first. The handle is closed only when there is no condition
            // or the condition returns true, so a condition that returns false leaves it open.
            9 -> {
                val action = value as DismissHandle
                val j = first as Callback
                val condition = second as DismissCondition?
                j.invoke()
                if (condition == null || condition.invoke() as Boolean) {
                    action.close()
                }
                Unit

            }

            // Draws the node's own content first and then the path with the captured brush, so the
            // path is painted over the content.
            10 -> {
                val k = value as NodeDrawScope

                val brush = first as ShapePath
                val p = second as PaintBrush

                k.drawContent()

                DrawingScope.drawPath(
                    k,
                    brush,
                    p,
                    0f,
                    null,
                    60
                )
                Unit

            }

            // Same as branch 10, except the path comes from a GenericOutline instead of a
            // ShapePath.
            11 -> {
                val k = value as NodeDrawScope

                val brush = (first as GenericOutline).path
                val p = second as PaintBrush

                k.drawContent()

                DrawingScope.drawPath(
                    k,
                    brush,
                    p,
                    0f,
                    null,
                    60
                )
                Unit

            }

            // The throwable argument is ignored. The captured event is offered through tryEmit
            // whether the value is null or not, and tryEmit's result is discarded.
            12 -> {
                val c = value as Throwable?
                val k = first as InteractionEmitter
                val n = second as InteractionEvent

                k.tryEmit(n)
                Unit

            }

            // Adds actions only while the sheet is visible. Dismiss is always added; expand is
            // added when the drag state's current value is HalfExpanded; otherwise collapse is
            // added when HalfExpanded is one of the anchor positions.
            13 -> {

                val d = value as SemanticsReceiver
                val l = first as BottomSheetModel
                if (l.isVisible()) {
                    val scope = second as CoroutineScope
                    val g = SheetAction(l, scope, 3)
                    val config = d as SemanticsConfig
                    config.set(SemanticsActionKeys.DISMISS, SemanticsAction(null, g))
                    val drawerState = l.dragState
                    val minHeight = (drawerState.currentValue as a3_2).getValue() == SheetPosition.HalfExpanded
                    if(minHeight) {
                        val b = SheetAction(l, scope, 0)
                        config.set(SemanticsActionKeys.EXPAND, SemanticsAction(null, b))
                    } else {
                        // Example: a sheet at another position whose anchors include HalfExpanded
                        // gets dismiss and collapse; if its anchors lack HalfExpanded, it gets
                        // dismiss only.
                        val b = (drawerState.anchors().positions as Map<*, *>).containsKey(SheetPosition.HalfExpanded)

                        if (b) {
                            val c = SheetAction(l, scope, 1)
                            config.set(SemanticsActionKeys.COLLAPSE, SemanticsAction(null, c))
                        }
                    }
                }
                Unit
            }

            14 -> {
                val f = value as DrawingScope
                val s = second as k3_2
                val g = first  as k3_2
                // The ring's radius is RADIUS minus half the stroke, so the centered stroke ends
                // at RADIUS. For example, with RADIUS at 10px and a 2px stroke, the ring is drawn
                // at 9px.
                val strokeWidth = f.toPx(RadioButtonSizes.STROKE_WIDTH)
                DrawingScope.drawCircle(
                    f,
                    (g.value as ColorValue).packed,
                    f.toPx(RadioButtonSizes.RADIUS) - strokeWidth / 2,
                    0L,
                    StrokeStyle(0, 0, strokeWidth, 0.0f, 30),
                    108
                )
                val elevation = s.value as DpValue
                // The filled circle is drawn only when second holds a positive Dp, with that Dp
                // minus half the stroke as its radius. A zero or negative value draws just the
                // ring.
                if (elevation.value.compareTo(0f) > 0) {
                    DrawingScope.drawCircle(
                        f,
                        (g.value as ColorValue).packed,
                        (s.value as DpValue).value.let { (f.toPx(it)) - strokeWidth / 2 },
                        0L,
                        FillStyle.INSTANCE,
                        108
                    )
                }
                Unit
            }

            15 -> {
                val c = value as TextLayoutData
                val t = first as LayoutStateHolder
                (t.state as a3_2).setValue(TextLayoutHolder(second as TextLayoutSource, c))
                Unit
            }

            16 -> {
                val json = value as JSONObject
                val c = first as SuppressionTracker
                val c0 = second as Ref.BooleanRef
                // Returns true and records the in-app only when the JSON's suppressed flag is
                // true. A missing flag reads as false, so that object returns false and leaves the
                // tracker unchanged.
                if (json.optBoolean("suppressed")) {
                    // The ref is set to true on suppression and never reset here, so once any call
                    // suppresses, it stays true.
                    c0.element = true
                    // Missing keys fall back: ti to an empty string, wzrk_pivot to wzrk_default
                    // and wzrk_cgId to 0. The id comes from joinWith applied to ti, the current
                    // date formatted by the tracker's dateFormat, and an underscore.
                    c.suppressedInApps.add(
                        mapOf(
                            "wzrk_id" to CollectionUtils.joinWith(json.optString("ti"), c.dateFormat.format(Date()), '_'),
                            "wzrk_pivot" to json.optString("wzrk_pivot", "wzrk_default"),
                            "wzrk_cgId" to json.optInt("wzrk_cgId")
                        )
                    )
                    DebugLog.log("c", "Suppressed in-app: ${json.optString("ti")}")
                    true
                } else false
            }
            // Branches 17 to 23 only forward the captured objects and the argument to screen and
            // list helpers, and each returns whatever its helper returns.
            17 ->  {
                val c = value as n0_2
                observeLifecycle(first as LifecycleOwner, second as NotificationsViewModel, c)
            }
            18 -> {
                val c = first as Context
                val viewModel = second as CoinsCenterViewModel
                val scope = value as n0_2
                coinsCenterScreen(
                    context = c,
                    viewModel = viewModel,
                    navController = scope
                )
            }

            19 -> {
                val viewModel = second as CoinsCenterViewModel
                val scope = value as n0_2
                val lifecycleOwner = first as LifecycleOwner
                createCoinsCenterScreenEffect(
                    lifecycleOwner = lifecycleOwner,
                    viewModel = viewModel,
                    navController = scope
                )
            }

            20 ->  {

                // The list scope arrives as the argument while the data and click handler are
                // captured, so one instance builds items into whichever scope it is called with.
                val scope = value as ItemListScope
                buildSubscriptionItems(
                    subscriptions = first as ActiveSubscriptionsData,
                    onClick = second as Function1<Any?, Any?>,
                    scope = scope
                )
            }
            21 -> {
                val c = value as ItemListScope
               buildNewOfferItems(
                    offers = first as NewOffersData,
                    onClick = second as Function1<Any?, Any?>,
                    scope = c
                )
            }
            22 -> {
                val scope = value as n0_2
                createProfileScreenEffect(
                    lifecycleOwner = first as LifecycleOwner,
                    profileViewModel = second as ProfileViewModel,
                    navController = scope
                )
            }

            23 -> {
                // The argument is the new checked state; it goes in third, after the view model
                // and context.
                val isChecked =  value as Boolean
                onReminderCheckedChanged(first as WheelViewModel, second as Context, isChecked)
            }

            // Branches 24 and 25 forward to the financial connections helpers. The state and the
            // URL arrive as arguments; the string, view model, executor and JSON format are
            // captured.
            24 -> {
                val c = value  as FinancialConnectionsLiteViewModel.State
                FinancialConnectionsLiteViewModel.a(first as String, second as FinancialConnectionsLiteViewModel, c)
            }

            25 -> {

                val url =  value as String
                FinancialConnectionsLiteRequestExecutor.a(
                    first as FinancialConnectionsLiteRequestExecutor,
                    second as JsonFormat,
                    url
                )
            }
            // Branches 26 to 28 each pass a different host (an activity, a fragment or a context)
            // to a Google Pay launcher helper, together with the captured config and the
            // environment given at call time.
            26 -> {

                val c = value as GooglePayEnvironment
                val c0 = second as GooglePayLauncher.Config
                GooglePayLauncher.b(first as ComponentActivity, c0, c)


            }
            27 -> {

                val c = value as GooglePayEnvironment
                val c0 = second as GooglePayLauncher.Config

                GooglePayLauncher.c(
                    first as Fragment,
                    c0,
                    c
                )

            }

            28 -> {
                val c = value as GooglePayEnvironment
                val c0 = second  as GooglePayLauncher.Config



                GooglePayLauncherKt.a(
                    first as Context,
                    c0,
                    c
                )
            }

            else -> {
                // Every other type value, including negatives and anything above 28, lands here
                // and calls the payment method launcher helper with a context and its config.
                val c = value as GooglePayEnvironment
                val c0 = second as  GooglePayPaymentMethodLauncher.Config



                GooglePayPaymentMethodLauncher.a(
                    first as Context,
                    c0,
                    c
                )
            }
        }


    }
}
