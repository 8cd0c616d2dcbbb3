/*
 * Bundles a receiver, two arguments and an integer selector into one Action0, and on invoke runs
 * one of many unrelated small routines chosen by that selector. The routines cover saving and
 * restoring composer state, building ad impression events, relocating scroll requests, expanding
 * or closing sheets, starting or tearing down a picture-in-picture session, writing worker
 * progress, and updating in-app state from a response. Each branch casts the three captured values
 * to the types it needs, so the selector and the values passed at construction must match; a
 * mismatch fails with a ClassCastException inside invoke. The captured values are read-only vals,
 * and no state is shared between branches.
 */
package androidx.compose.runtime

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import checks.Preconditions

import com.appodeal.ads.ShowError
import com.appodeal.ads.analytics.models.AdImpressionEvent
import com.appodeal.ads.analytics.models.GeneralAdImpressionParams
import com.appodeal.ads.b5_2
import com.appodeal.ads.f4_2
import com.appodeal.ads.f6_2
import com.appodeal.ads.h3_2
import com.appodeal.ads.m7_2
import com.appodeal.ads.p0_2
import com.appodeal.ads.segments.e_2
import com.appodeal.ads.utils.Log
import com.clevertap.android.sdk.inapp.CTInAppNotification
import com.zensavan.coinscenter.ui.screens.inviteFriends.inviteFriendsAction
import com.zensavan.coinscenter.ui.screens.registering.RegisteringCoinsCenterViewModel
import com.zensavan.coinscenter.ui.screens.registering.registeringAction
import com.stripe.android.core.networking.DefaultStripeNetworkClient
import com.stripe.android.core.networking.StripeRequest
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import com.stripe.android.paymentsheet.CustomerStateHolder
import com.stripe.android.paymentsheet.DisplayableSavedPaymentMethod
import com.stripe.android.paymentsheet.verticalmode.DefaultPaymentMethodVerticalLayoutInteractor
import com.stripe.android.paymentsheet.verticalmode.ManageScreenInteractor
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel

import composition.CompositionObserver
import composition.SegmentSource

import coroutines.Launcher
import coroutines.TaskScope

import errors.NoMatchException

import evaluation.InAppEvaluator

import flows.ValueFlow

import functions.Action0
import functions.Combiner
import functions.ItemContent

import geometry.Rect

import inappcontrol.InAppCallbacks
import app.inapp2.InAppController
import inappcontrol.InAppListener
import inappcontrol.InAppTask

import itemprovider.LazyItemProvider

import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

import layout.Coordinates

import lazyitems.ItemProvider
import lazyitems.ItemsScope
import lazyitems.ItemsSnapshot
import lazyitems.ItemsState

import links.ClickableLink
import links.LinkRange
import links.UrlLink

import lists.Lists

import listutils.ListOps

import logging.Logger

import network.Endpoint
import network.ResponseDispatcher

import org.json.JSONObject

import panels.ClosePanelJob

import pip.PipClosed
import pip.PipConfig
import pip.PipController
import pip.PipControllerAction
import pip.PipDismissed
import pip.PipReset
import pip.PipResult
import pip.PipShowFailed

import pipsession.PipSession

import pipview.MediaViewHolder
import pipview.PipContentView
import pipview.PipView
import pipview.PipViewAction

import platform.DefaultLinkOpener
import platform.LinkOpener

import ranges.IndexRange

import relocation.ResponderNode

import responses.ResponseBundle

import rules.TriggerEvaluator

import scroll.RelocationNode
import scroll.RelocationRequest
import scroll.ScrollAnimation
import scroll.ScrollConfig

import segments.Segment

import sheets.ExpandJob
import sheets.PanelState
import sheets.SheetState
import sheets.SheetValue

import slotquery.GroupQueries

import textlinks.LinkHandler

import textutils.TextOps

import units.SizeUtils

import unnamed.RectProvider

import vectors.ObjectVector

import workcore.WorkData
import workcore.WorkLogger
import workcore.WorkState

import workdata.InsertAdapter
import workdata.ProgressRecord

import workprogress.ProgressUpdater

// Runs one of several small actions, chosen by switchValue, on the captured values.
public class p_2(
    public val receiver: Any?,
    public val argOne: Any?,
    public val argTwo: Any?,
    public val switchValue: Int,
) : Action0 {
    /**
     * Fixes the selector to 0 so the composer-state branch runs; marker is accepted but not
     * stored.
     */
    public constructor(
        receiver: v_2,
        observer: CompositionObserver,
        content: n2_2,
        marker: e1,
    ) : this(receiver, observer, content, 0)

    /**
     * Branches that only have side effects return Unit, and branches 2 and 19 return null; any
     * selector outside 0..22, negatives included, falls through to the response-handling else
     * branch.
     */
    override fun invoke(): Any? {
        when (switchValue) {
            0 -> {
                val observer = argOne as CompositionObserver
                val content = argTwo as n2_2
                val composer = receiver as v_2
                val state = composer.M
                // The previous observer is read before the outer try, so the finally at the end
                // can put it back however the inner code exits.
                val previousObserver = state.observer
                try {
                    state.observer = observer
                    val previousG = composer.G
                    val previousO = composer.o
                    val previousV = composer.v
                    // o and v are cleared only for the nested call and are restored from the saved
                    // copies in the middle finally.
                    composer.o = null
                    composer.v = null
                    try {
                        composer.G = content
                        val previousActive = state.active
                        try {
                            state.active = false
                            // this call never completes normally; the saved state is restored on the way out
                            throw NullPointerException()
                        } finally {
                            // The restores run innermost first (active, then G, o and v, then
                            // observer), the reverse of the order in which the values were set.
                            state.active = previousActive
                        }
                    } finally {
                        composer.G = previousG
                        composer.o = previousO
                        composer.v = previousV
                    }
                } finally {
                    state.observer = previousObserver
                }
            }
            1 -> {
                // Builds a view-render impression event; the request id comes from h3_2.b for the
                // request's type, while branch 4 takes it from the request itself.
                val adRequest = receiver as b5_2
                val adUnit = argOne as f4_2
                val placement = argTwo as e_2
                val type = adRequest.h()
                val requestId = h3_2.b(type, adRequest)
                // The placement id is the string form of the placement's a field, so it is never
                // null.
                val placementId = placement.a.toString()
                val adUnitData = adUnit.c
                val status = adUnitData.d
                // A null network name becomes an empty string so the impression params always
                // receive a non-null name.
                val networkName = adUnitData.k ?: ""
                val ecpm = adUnitData.f
                val params = GeneralAdImpressionParams(type, requestId, placementId, status, networkName, ecpm)
                return AdImpressionEvent.AdViewRender(params)
            }
            2 -> {
                // Reports a show error for this request and unit through g.d with a null third
                // argument; the branch returns null rather than Unit.
                val error = ShowError.SdkShowError("Ad network onShow callback wasn't triggered")
                (receiver as f6_2).g.d(argOne as b5_2, argTwo as f4_2, null, error)
                return null
            }
            3 -> {
                val str1 = argOne as String
                val str2 = argTwo as String
                // Passes the receiver as the first string, followed by the two captured strings,
                // and returns whatever Log.a returns.
                return Log.a(receiver as String, str1, str2)
            }
            4 -> {
                // Same event construction as branch 1, but for p0_2 and m7_2 types, with the
                // request id taken from adRequest.g().
                val adRequest = receiver as p0_2
                val adUnit = argOne as m7_2
                val placement = argTwo as e_2
                val type = adRequest.h()
                val requestId = adRequest.g()
                val placementId = placement.a.toString()
                val adUnitData = adUnit.c
                val status = adUnitData.d
                val networkName = adUnitData.k ?: ""
                val ecpm = adUnitData.f
                val params = GeneralAdImpressionParams(type, requestId, placementId, status, networkName, ecpm)
                return AdImpressionEvent.AdViewRender(params)
            }
            5 -> {
                // Delegates with the context and two h1_2 holders and returns the delegate's
                // result.
                return inviteFriendsAction(receiver as Context, argOne as h1_2, argTwo as h1_2)
            }
            6 -> {
                // Delegates with the view model, a task scope and a callback; the callback is
                // passed on, not invoked here.
                return registeringAction(
                    receiver as RegisteringCoinsCenterViewModel,
                    argOne as TaskScope,
                    argTwo as Action0)
            }
            7 -> {
                // Forwards the client, the request and the file to the client's static helper a.
                return DefaultStripeNetworkClient.a(
                    receiver as DefaultStripeNetworkClient,
                    argOne as StripeRequest,
                    argTwo as File)
            }
            8 -> {
                // Builds the interactor through the companion factory from the view model, the
                // metadata and the customer state holder.
                return DefaultPaymentMethodVerticalLayoutInteractor.Companion.a(
                    receiver as BaseSheetViewModel,
                    argOne as PaymentMethodMetadata,
                    argTwo as CustomerStateHolder)
            }
            9 -> {
                // Forwards the three values unchanged to the package-level function d and returns
                // its result.
                return com.stripe.android.paymentsheet.verticalmode.d(
                    receiver as k3_2,
                    argOne as ManageScreenInteractor,
                    argTwo as DisplayableSavedPaymentMethod)
            }
            10 -> {
                // Combines the two flows with the given combiner through the utility function b.
                return com.stripe.android.uicore.utils.b(
                    receiver as Combiner,
                    argOne as ValueFlow,
                    argTwo as ValueFlow)
            }
            11 -> {
                val node = receiver as RelocationNode
                val queue = node.requests
                // resumes requests from the end while their bounds are missing or already visible
                while (true) {
                    // The vector is read again on each pass because the resume at the bottom of
                    // the loop removes its last element.
                    val pending = queue.vector as ObjectVector
                    var size = pending.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    // After the decrement, size indexes the last request, so requests are served
                    // from the end of the vector.
                    size--
                    val bounds = (pending.content[size] as RelocationRequest).currentBounds.invoke() as Rect?
                    if (bounds != null && !node.isFullyVisible(bounds, node.viewportSize)) {
                        // Stops at the first request, counting from the end, whose bounds exist
                        // and are not fully visible; that request and all earlier ones stay
                        // queued.
                        break
                    }
                    val remaining = queue.vector as ObjectVector
                    (remaining.removeAt(remaining.size - 1) as RelocationRequest)
                        .continuation.resumeWith(Result.success(Unit))
                }
                // Once the focused bounds are fully inside the viewport the flag is cleared, so
                // later runs no longer track focus.
                if (node.keepFocusedVisible) {
                    val focused = node.focusedBounds()
                    if (focused != null && node.isFullyVisible(focused, node.viewportSize)) {
                        node.keepFocusedVisible = false
                    }
                }
                // The delta computed from the node and the scroll config becomes the animation's
                // new target, so an animation that is already running retargets instead of
                // restarting.
                val delta = RelocationNode.computeScrollDelta(node, argTwo as ScrollConfig)
                (argOne as ScrollAnimation).targetValue = delta
                return Unit
            }
            12 -> {
                // Expansion is launched only if the anchored state's confirm callback accepts
                // Expanded; the branch returns true either way.
                val confirmChange = (receiver as SheetState).anchoredState.confirmValueChange as (Any?) -> Any?
                if (confirmChange.invoke(SheetValue.Expanded) as Boolean) {
                    val sheetState = argTwo as SheetState
                    Launcher.launch(argOne as TaskScope, null, null, ExpandJob(sheetState, null), 3)
                }
                return true
            }
            13 -> {
                val panel = receiver as PanelState
                // Only a visible panel is closed; the holder's value is set to false at once and
                // does not wait for the launched close job to finish.
                if (panel.isVisible()) {
                    Launcher.launch(argOne as TaskScope, null, null, ClosePanelJob(panel, null), 3)
                    (argTwo as h1_2).value = false
                }
                return Unit
            }
            14 -> {
                // Builds an item provider from the current snapshot, the nearest index range of
                // the scroll position, and a key-to-index map derived by p1_2 from those two
                // values.
                val snapshot = (receiver as k0_2).value as ItemsSnapshot
                val state = argOne as ItemsState
                val range = state.scrollPosition.nearestRange.value as IndexRange
                val keyIndexMap = androidx.compose.foundation.lazy.layout.p1_2(range, snapshot)
                val scope = argTwo as ItemsScope
                return ItemProvider(state, snapshot, scope, keyIndexMap)
            }
            15 -> {
                // Tears down a finished picture-in-picture session and then reports the result
                // through the host's callbacks.
                receiver as PipController
                val session = argOne as PipSession
                val result = argTwo as PipResult
                val view = session.view
                // With a view present, the view is released and detached from its ViewGroup
                // parent; without one, only the player is released; the player reference is
                // cleared in both cases.
                if (view != null) {
                    view.release(true)
                    val parent = view.parent
                    val group = if (parent is ViewGroup) parent else null
                    if (group != null) {
                        group.removeView(view)
                    }
                } else {
                    val player = session.player
                    if (player != null) {
                        player.release()
                    }
                }
                session.player = null
                val closed = result == PipClosed
                val callbacks = session.host.callbacks
                // Closed and Dismissed both report an in-app close; ShowFailed logs and schedules
                // an InAppTask on the in-apps executor; Reset does nothing; any other result
                // throws NoMatchException.
                if (!closed && result != PipDismissed) {
                    if (result == PipShowFailed) {
                        val notification = callbacks.first as CTInAppNotification
                        val message = "PIP onShowFailed for campaign: " + notification.c
                        (callbacks.fourth as Logger).verbose("PIPInAppCallbacksBridge", message)
                        // The listener in the third callback slot must be an InAppController,
                        // because its logger, account id and executors are used below.
                        val controller = (callbacks.third as InAppListener) as InAppController
                        val failure = "PIP failed to show: " + notification.c
                        controller.logger.debug(controller.accountId, failure)
                        controller.executors.taskFor("TAG_FEATURE_IN_APPS")
                            .execute("InAppController#onPIPShowFailed", InAppTask(controller, notification, 3))
                    } else if (result != PipReset) {
                        throw NoMatchException()
                    }
                } else {
                    val notification = callbacks.first as CTInAppNotification
                    val message = "PIP onClose for campaign: " + notification.c
                    (callbacks.fourth as Logger).verbose("PIPInAppCallbacksBridge", message)
                    (callbacks.second as InAppCallbacks).onInAppClosed(notification, null)
                }
                return Unit
            }
            16 -> {
                val controller = receiver as PipController
                val activity = argOne as Activity
                val config = argTwo as PipConfig
                // Any current session is first reported as reset, and the showing flag and the
                // pending value are cleared before the new session replaces it.
                controller.notifyResult(PipReset, false)
                controller.showing = false
                controller.pending = null
                val layout = config.layout
                val session = PipSession(config, layout, activity)
                controller.session = session
                // Lifecycle callbacks are registered with the application only once; the flag
                // prevents repeated shows from registering them again.
                if (!controller.callbacksRegistered) {
                    activity.application.registerActivityLifecycleCallbacks(controller.lifecycleCallbacks)
                    controller.application = activity.application
                    controller.callbacksRegistered = true
                }
                val pipView = PipView(activity)
                // Dismiss requests and show failures are routed back to the controller through
                // PipControllerAction with selectors 5 and 6.
                pipView.setOnDismissRequested(PipControllerAction(controller, 5))
                pipView.setOnShowFailed(PipControllerAction(controller, 6))
                session.view = pipView
                pipView.setupBackPressCallback(activity)
                // The view is added to the activity's content frame with -1 for both dimensions,
                // which is MATCH_PARENT, so the content root must be a FrameLayout.
                val root = activity.findViewById<View>(android.R.id.content)
                (root as FrameLayout).addView(pipView, FrameLayout.LayoutParams(-1, -1))
                val evaluator = controller.evaluator.value as TriggerEvaluator
                var executor = controller.executor
                // The single-thread executor is created lazily on the first show and kept on the
                // controller, so later shows reuse it.
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor()
                    controller.executor = executor
                }
                pipView.show(session, false, evaluator, executor)
                return Unit
            }
            17 -> {
                // Reads both holder values and invokes the count callback each time this branch
                // runs, so the provider always reflects the current values.
                val content = (receiver as h1_2).value as ItemContent
                val fn = (argOne as h1_2).value as (Any?) -> Any?
                val count = ((argTwo as Action0).invoke() as Number).toInt()
                return LazyItemProvider(content, fn, count)
            }
            18 -> {
                val writer = argOne as r2_2
                // The anchor step runs before t is read, so currentGroup reflects any change that
                // a makes to the writer.
                val anchor = receiver as a_2?
                if (anchor != null) {
                    writer.a(writer.c(anchor) - writer.t)
                }
                val currentGroup = writer.t
                var lastIndex: Int? = null
                // Collects the existing segments for the current group; the element picked by
                // elementOrNull supplies lastIndex, which stays null when the list is empty.
                val existing = GroupQueries.collectSegments(writer, null, currentGroup, null)
                val last = ListOps.elementOrNull(existing) as Segment?
                if (last != null) {
                    lastIndex = last.index
                }
                // New segments are requested starting at lastIndex, or with null when there are no
                // existing segments.
                var segments: List<*> = (argTwo as SegmentSource).segmentsFrom(lastIndex)
                if (lastIndex != null && !segments.isEmpty()) {
                    // drops the first segment and adds one for lastIndex; the first segment must not be null
                    ListOps.element(segments) as Segment
                    val rest = ListOps.drop(segments as Iterable<*>, 1)
                    val added = Lists.of(Segment(null, lastIndex)) as Collection<*>
                    segments = ListOps.concat(rest as Iterable<*>, added)
                }
                // New segments come before existing ones; for example, existing [s4] and a source
                // returning [a, b] give [b, Segment(null, 4), s4].
                return ListOps.concat(segments as Iterable<*>, existing as Collection<*>)
            }
            19 -> {
                val updater = receiver as ProgressUpdater
                val id = argOne as UUID
                // The work spec is looked up by the UUID's string form.
                val workSpecId = id.toString()
                val logger = WorkLogger.get()
                val progress = argTwo as WorkData
                val tag = ProgressUpdater.TAG
                logger.debug(tag, "Updating progress for $id ($progress)")
                val database = updater.database
                // c, p and k bracket the lookup and the write: c runs first, p runs only after
                // every step succeeds, and k always runs in the finally.
                database.c()
                try {
                    val workSpec = database.u().findWorkSpec(workSpecId)
                    // A missing work spec throws; the catch below logs this and rethrows it, so
                    // the caller still sees the failure.
                    if (workSpec == null) {
                        throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    }
                    // Progress is stored only while the spec is RUNNING; in any other state a
                    // warning is logged and nothing is written, but p still runs.
                    if (workSpec.state == WorkState.RUNNING) {
                        val record = ProgressRecord(workSpecId, progress)
                        val dao = database.t()
                        val progressDatabase: WorkDatabase = dao.first as WorkDatabase_Impl
                        // The progress DAO's own database gets the same bracket nested inside the
                        // outer one, with p only after a successful insert and k always.
                        progressDatabase.b()
                        progressDatabase.c()
                        try {
                            (dao.second as InsertAdapter).insert(record)
                            progressDatabase.p()
                        } finally {
                            progressDatabase.k()
                        }
                    } else {
                        WorkLogger.get().warning(
                            tag,
                            "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state."
                        )
                    }
                    database.p()
                } catch (e: Throwable) {
                    WorkLogger.get().error(tag, "Error updating Worker progress", e)
                    // Each error is logged and then rethrown, and the outer k still runs through
                    // the finally.
                    throw e
                } finally {
                    database.k()
                }
                return null
            }
            20 -> {
                val coordinates = argOne as Coordinates
                val boundsProvider = argTwo as RectProvider
                val responder = receiver as ResponderNode
                // When the local bounds are null the branch returns null without touching the
                // relocation node.
                val rect = ResponderNode.localBounds(responder, coordinates, boundsProvider)
                val relocated: Rect?
                if (rect != null) {
                    val relocationNode = responder.relocationNode
                    // A viewport size equal to packed 0L means the parents have not been placed
                    // yet, which is reported through Preconditions.illegalState.
                    if (SizeUtils.equalSizes(relocationNode.viewportSize, 0L)) {
                        Preconditions.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // xor flips the sign bits of both packed coordinates, negating the offset
                    relocated = rect.translate(
                        relocationNode.relocationOffset(rect, relocationNode.viewportSize) xor -0x7FFFFFFF80000000L
                    )
                } else {
                    relocated = null
                }
                return relocated
            }
            21 -> {
                val holder = receiver as MediaViewHolder
                val contentView = argOne as PipContentView
                val session = argTwo as PipSession
                val media = holder.mediaController
                if (media != null) {
                    // The media starts, when present, before the view is revealed.
                    media.start()
                }
                val container = contentView.`getMediaContainer$clevertap_core_release`()
                val onShown = PipViewAction(session, 0)
                // The content fades from 0 to 1 over 250 ms while the container scales from 0.85
                // to 1 with deceleration, so both start hidden or shrunk.
                contentView.alpha = 0.0f
                contentView.visibility = View.VISIBLE
                container.scaleX = 0.85f
                container.scaleY = 0.85f
                contentView.animate().alpha(1.0f).setDuration(250L).start()
                // The end action wraps PipViewAction(session, 0), so the shown callback runs only
                // after the scale animation completes.
                container.animate().scaleX(1.0f).scaleY(1.0f)
                    .setDuration(250L)
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction(io.bidmachine.media3.exoplayer.offline.g_2(onShown, 13)).start()
                return Unit
            }
            22 -> {
                val opener = argTwo as LinkOpener
                val link = (argOne as LinkRange).item
                receiver as LinkHandler
                // URL links are opened through the opener, which must be a DefaultLinkOpener;
                // clickable links call their listener only when one is set; any other link type is
                // ignored.
                if (link is UrlLink) {
                    try {
                        val url = link.url
                        (opener as DefaultLinkOpener).open(url)
                    } catch (e: IllegalArgumentException) {
                        // links that cannot be opened are ignored
                    }
                } else if (link is ClickableLink) {
                    val listener = link.listener
                    if (listener != null) {
                        com.stripe.android.paymentsheet.addresselement.b(listener.a, link)
                    }
                }
                return Unit
            }

            else -> {
                // Handles every selector not matched above: it updates each in-app evaluator from
                // a response body.
                val dispatcher = receiver as ResponseDispatcher
                val response = argOne as ResponseBundle
                val endpoint = argTwo as Endpoint
                // A null body skips all listeners, and the endpoint is checked separately for each
                // listener.
                val json = response.body as JSONObject?
                if (json != null) {
                    for (element in dispatcher.listeners as ArrayList<InAppEvaluator>) {
                        if (endpoint == Endpoint.ENDPOINT_A1) {
                            val evaluated = json.optJSONArray("inapps_eval")
                            var suppressedChanged = false
                            var evaluatedChanged: Boolean
                            if (evaluated != null) {
                                val length = evaluated.length()
                                evaluatedChanged = false
                                for (i in 0 until length) {
                                    // optLong yields 0 for missing or non-numeric entries, so
                                    // those are skipped; for example, [12, "x", 0] removes only 12
                                    // and marks the set as changed, even if 12 was not present.
                                    val campaignId = evaluated.optLong(i)
                                    if (campaignId != 0L) {
                                        element.evaluatedIds.remove(campaignId)
                                        evaluatedChanged = true
                                    }
                                }
                            } else {
                                evaluatedChanged = false
                            }
                            if (evaluatedChanged) {
                                // The evaluated ids are saved only when at least one nonzero id
                                // was seen.
                                element.saveEvaluated()
                            }
                            val suppressed = json.optJSONArray("inapps_suppressed")
                            if (suppressed != null) {
                                // An explicit iterator is used so that matching entries can be
                                // removed while the list is being walked.
                                val iterator = element.suppressedInApps.iterator()
                                suppressedChanged = false
                                while (iterator.hasNext()) {
                                    val value = (iterator.next() as Map<*, *>)["wzrk_id"]
                                    // Entries whose wzrk_id is missing or not a String are kept
                                    // unchanged.
                                    val inAppId = if (value is String) value else null
                                    if (inAppId != null) {
                                        val suppressedText = suppressed.toString()
                                        // Each id is checked with TextOps.containsText against the
                                        // string form of the whole suppressed array, not element
                                        // by element.
                                        if (TextOps.containsText(suppressedText, inAppId, false)) {
                                            iterator.remove()
                                            suppressedChanged = true
                                        }
                                    }
                                }
                            }
                            if (suppressedChanged) {
                                // The suppressed list is saved only if at least one entry was
                                // removed.
                                element.saveSuppressed()
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
