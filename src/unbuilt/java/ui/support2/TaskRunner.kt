/*
 * Runs one of sixteen numbered actions, or a fallback, chosen by arity, casting target to the type
 * that branch needs. The actions include saving state into a bundle, sending a RemoteAction's
 * PendingIntent, flushing invalidated scopes of a StateObserver, and building an ApiClient from
 * stored domains. Others evaluate an App Launched in-app event, return iterators or input-method
 * objects, or close and disconnect resources. Every arity outside 0 to 15 reaches the template
 * cleanup branch, and a target of the wrong type fails with ClassCastException.
 */
package ui.support2

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.compose.foundation.lazy.layout.t1_2
import androidx.lifecycle.m1_2

import api.ApiClient
import app.filter.EventData
import app.inapp2.InAppController
import app.util2.AppUtil
import app.util4.EventConverter
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.stripe.android.analytics.SessionSavedStateHandler

import holders.Holder
import holders.ViewRef

import javax.net.ssl.HttpsURLConnection

import kotlin.jvm.internal.Ref

import network.DomainPreferences
import nodes.AttachableNode
import resources.Defaults
import resources.ResourceHandle

import snapshots.ObservedScopeMap
import snapshots.StateObserver

import storage.CallManager
import storage.PrefsStore
import app.compose.host.Source
import templates.TemplateContext

import wellador.DisplayMeasurement

import util.UiUtil
import work.WorkItem

class TaskRunner (@JvmField val target: Any?, @JvmField val arity: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (arity) {
            0 -> {
                // Starts from an empty bundle and lets the callback's state write into it; if
                // nothing was written the result is null.
                val bundle = AppUtil.bundleOf(*arrayOf<Pair<String, Any?>>())
                (this.target as ActivityResultCallback).state.writeTo(bundle)
                bundle.takeUnless { it.isEmpty }
            }
            1 -> (this.target as Source).style
            2 -> (this.target as ResourceHandle).close()
            3 -> {
                val remoteAction: RemoteAction = this.target as RemoteAction
                val actionIntent: PendingIntent = remoteAction.actionIntent
                // On API 34 and later the intent is sent with options from DisplayMeasurement, and
                // a cancelled intent is only logged. Older versions call send() with no catch, so
                // a cancellation propagates to the caller.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    try {
                        val options = DisplayMeasurement.configure(ActivityOptions.makeBasic())
                        val bundle = options.toBundle()
                        actionIntent.send(bundle)
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e(
                            "TextClassification",
                            "error sending pendingIntent: " + actionIntent + " error: " + e
                        )
                    }
                } else {
                    actionIntent.send()
                }
                Unit
            }
            4 -> {
                val observer: StateObserver = this.target as StateObserver
                // Repeats while drainChanges reports more work. If another pass is already
                // notifying, this pass skips the flush but still checks drainChanges.
                do {
                    synchronized (observer.lock) {
                        if (!observer.notifying) {
                            observer.notifying = true
                            // The finally block resets notifying even when an onChanged callback
                            // throws, so later passes are not locked out.
                            try {
                                val scopeMaps = observer.scopeMaps
                                val content = scopeMaps.content
                                val size = scopeMaps.size
                                for (i in 0 until size) {
                                    val scopeMap = content[i] as ObservedScopeMap
                                    val invalidated = scopeMap.invalidated
                                    val elements = invalidated.elements
                                    // Each metadata Long packs eight one-byte slot markers; a byte
                                    // below 128 marks a slot holding an element.
                                    val metadata = invalidated.metadata
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slot = metadata[group]
                                            // Scan the group unless all eight slots are empty or deleted
                                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // Groups before lastIndex scan 8 slots and the group
                                                // at lastIndex scans 7. For example, with 3 metadata
                                                // words, lastIndex is 1, so group 0 gives (−1).inv()
                                                // ushr 31 = 0 for a count of 8, and group 1 gives
                                                // 0.inv() ushr 31 = 1 for a count of 7.
                                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (j in 0 until count) {
                                                    if ((slot and 0xffL) < 128L) {
                                                        // Slot j of group g maps to element index g*8 + j,
                                                        // so group 2, slot 5 is element 21.
                                                        val element = elements[(group shl 3) + j]
                                                        scopeMap.onChanged.invoke(element)
                                                    }
                                                    slot = slot shr 8
                                                }
                                                if (count != 8) {
                                                    // A count below 8 means the last group was just
                                                    // scanned, so the walk ends.
                                                    break
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // The invalidated set is emptied after each map's callbacks,
                                    // so the same elements are not reported again on the next
                                    // loop.
                                    invalidated.clear()
                                }
                            } finally {
                                observer.notifying = false
                            }
                        }
                    }
                } while (observer.drainChanges())
                Unit
            }
            5 -> {
                val holder = this.target as com.google.firebase.messaging.r_2
                val preferences = holder.c as DomainPreferences
                val config = holder.d as CleverTapInstanceConfig
                val callManager = holder.f as CallManager
                val logger = config.logger
                val accountId = config.accountId
                val httpClient = t1_2(config.w, logger, accountId)
                val prefsConfig = preferences.config
                val context = preferences.context
                // Both domains come from per-account preferences under the keys "comms_dmn" and
                // "comms_dmn_spiky" and are null when nothing is stored.
                val domain = PrefsStore.getString(context, prefsConfig.accountId, "comms_dmn", null)
                val spikyDomain = PrefsStore.getString(context, prefsConfig.accountId, "comms_dmn_spiky", null)
                ApiClient(
                    httpClient,
                    domain,
                    spikyDomain,
                    config.c,
                    config.f,
                    config.g,
                    config.h,
                    accountId,
                    config.accountToken,
                    callManager.state().value.toString(),
                    config.logger,
                    accountId
                )
            }
            6 -> SessionSavedStateHandler.a(this.target as m1_2)
            7 -> {
                val node = this.target as AttachableNode
                // Returns the converted node only while it is attached; otherwise it returns the
                // shared Defaults.none.
                if (node.isAttached) UiUtil.fromNode(node) else Defaults.none
            }
            8 -> (this.target as WorkItem).handle.get()
            9 -> {
                val controller = this.target as InAppController
                // The !! throws if the device metadata cannot be turned into a map, before any
                // evaluation happens.
                val properties = UiUtil.toHashMap(controller.deviceInfo.metaData())!!
                val evaluator = controller.evaluator
                // A single App Launched event is checked against both client-side and server-side
                // rules. Client matches are shown at once, and server-side results trigger a fetch
                // with the flag set to true.
                val events = EventConverter.singletonListOf(
                    EventData(eventName = "App Launched", eventProperties = properties)
                )
                val results = evaluator.clientSideMatches(events)
                val limitingReason = evaluator.serverSideMatches(events)
                if (results.isNotEmpty()) {
                    controller.showInApps(results)
                }
                if (limitingReason.isNotEmpty()) {
                    controller.fetchInApps(limitingReason, true)
                }
                Unit
            }
            10 -> (this.target as Ref.ObjectRef<HttpsURLConnection>).element.disconnect()
            11 -> (this.target as Array<Any?>).iterator()
            12 -> (this.target as Iterable<*>).iterator()
            13 -> this.target
            // Looks up the InputMethodManager through the context of the View stored in the
            // holder's first field.
            14 -> ((this.target as Holder).first as View).context.getSystemService("input_method") as InputMethodManager
            // The false argument creates the connection without full editor support.
            15 -> BaseInputConnection((this.target as ViewRef).view, false)
            else -> {
                val templateContext = this.target as TemplateContext
                // Cleanup runs before finish on the same template context, and the branch returns
                // Unit.
                templateContext.cleanUp()
                templateContext.finish()
                Unit
            }
        }
}
