/*
 * Runs one of several unrelated background jobs as a Callable, chosen by the integer taskId given
 * at construction. The constructors only store three untyped slots (target, rawData and extra),
 * and call() casts them to whatever types the chosen branch expects. The caller must therefore
 * fill each slot with the matching object, or the cast throws. The branches cover a database
 * lookup, validating and queueing custom and Charged events, resource initialisation, recording an
 * in-app impression, submitting a wrapped callable to an executor, a synchronous queue flush, a
 * forwarded Dc call, and preparing an in-app notification's assets before handing it to a listener
 * on the Main task.
 */
package app.core

import analytics.EventRecorder
import animation.Logger2
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.inapp.CTInAppNotification
import com.facebook.appevents.j_2
import com.google.android.material.datepicker.c_2
import com.inmobi.media.A4
import com.inmobi.media.Dc
import components.ComponentContext
import datastore.NetworkMonitor
import app.adapter.DispatchAdapter
import errors.ErrorFactory
import events.ParcelableData
import executors.ExecutorHolder
import impressions.ImpressionLog
import inapp.InAppDisplayListener
import inapp.InAppType
import inappprep.InAppPreparer
import itemcheck.ChargedItemsValidator
import namecheck.EventNameValidator
import prefs.PrefsUtil
import queue.EventQueueManager
import reporting.ValidationNotifier
import resources.ResourceProvider
import resourcetypes.ResourceKind
import runnables.CallbackRunnable
import sanitizing.PropertySanitizer
import stores.StoreRegistry
import tasking.TaskManager
import tasks.IndexedTask
import templates.TemplatesManager
import time.TimeSource
import validation.DroppedOutcome
import validation.ValidationConfig
import validation.ValidationError
import validation.ValidationFailed
import validation.ValidationOutcome
import validation.ValidationPassed
import android.content.Context
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no state beyond the four constructor values, so each call() repeats the same job with the
 * same inputs.
 */
class MultiTaskCallable : Callable<Any?> {
    /**
     * What target, rawData and extra hold depends entirely on taskId; each branch of call()
     * documents its own use of them.
     */
    @JvmField val target: Any?
    @JvmField val rawData: Any?
    @JvmField val extra: Any?
    @JvmField val taskId: Int

    /**
     * This overload stores its second argument as rawData and is chosen when that argument's
     * static type is Serializable. Callers must check which overload resolves, because the other
     * one stores its second argument as extra.
     */
    constructor(target: Any?, rawData: Serializable?, extra: Any?, taskId: Int) {
        this.taskId = taskId
        this.target = target
        this.rawData = rawData
        this.extra = extra
    }

    /**
     * The second and third arguments are swapped relative to the overload above: here the second
     * becomes extra and the third becomes rawData.
     */
    constructor(target: Any?, extra: Any?, rawData: Any?, taskId: Int) {
        this.taskId = taskId
        this.target = target
        this.extra = extra
        this.rawData = rawData
    }

    /**
     * The slot casts at the top of each branch run outside any try block, so a slot of the wrong
     * type throws ClassCastException out of call().
     */
    override fun call(): Any? {
        when (taskId) {
            // Branch 0 copies every entry from database.v().listFor(name) into the caller-supplied
            // list in extra, then returns database.u().lookup(name), giving the caller two results
            // from one call.
            0 -> { val session = target as WorkSession
                val res = extra as ArrayList<Any?>
                val name = rawData as String
                val database = session.database
                val list = database.v().listFor(name)
                res.addAll(list)
                return database.u().lookup(name)
            }
            // Branch 1 validates a custom event name and its properties, then queues the event; it
            // returns null whether the event was queued, dropped or failed.
            1 -> { val recorder = target as EventRecorder
                val eventName = rawData as String
                val map = extra as HashMap<String, Any>
                val rules = recorder.validationConfig as ValidationConfig
                val components = recorder.validators as ComponentContext
                val loadingJsonObjectFinal = JSONObject()
                try {
                    val event = ((components.eventNameValidator as Lazy<*>).value as EventNameValidator).validate(eventName, rules)
                    val eventOutcome = event.outcome
                    // A dropped name ends the branch quietly; nothing is queued or logged here.
                    if (eventOutcome !is DroppedOutcome) {
                        val eventFinal = event.name
                        val extraRules = rules.extraRules
                        // Builds a copy of the rules with the fifth set replaced by an empty set
                        // and extraRules carried over. Only this event's property sanitizing uses
                        // the copy; the recorder's own config object is left as it was.
                        val relaxedRules = ValidationConfig(
                            rules.eventRules,
                            rules.keyRules,
                            rules.valueRules,
                            rules.itemRules,
                            emptySet(),
                            rules.limits).also { it.extraRules = extraRules }
                        val propsResult = ((components.propertySanitizer as Lazy<*>).value as PropertySanitizer).sanitize(map, relaxedRules)
                        val propsOutcome = propsResult.outcome
                        if (propsOutcome !is DroppedOutcome) {
                            val propsFinal = propsResult.properties
                            val ctFin = EventRecorder.metadataFor(propsFinal)
                            // The payload has the shape {evtName: name, evtData: properties}, the
                            // same shape branch 2 builds for Charged events.
                            loadingJsonObjectFinal.put("evtName", eventFinal)
                            loadingJsonObjectFinal.put("evtData", propsFinal)
                            val context = recorder.context as Context
                            (recorder.eventQueue as EventQueueManager).queueEvent(context, loadingJsonObjectFinal, 4, ctFin)
                        }
                    }
                } catch (_: Throwable) { }
                return null
            }
            // Branch 2 handles a Charged event: rawData holds the event details and extra holds
            // the list of item maps, which may be null.
            2 -> { val recorder = target as EventRecorder
                val map = rawData as HashMap<String, Any>
                val intent = extra as ArrayList<HashMap<String, Any>>?
                if (intent == null) {
                    // A null item list only logs at debug level and queues nothing.
                    val config = recorder.config as CleverTapInstanceConfig
                    Logger2.debug(config.b, "Invalid Charged event: details and or items is null")

                } else {
                    val components = recorder.validators as ComponentContext
                    val itemsValidatorLazy = components.itemsValidator as Lazy<*>
                    val sanitizerLazy = components.propertySanitizer as Lazy<*>
                    val itemsValidator = itemsValidatorLazy.value as ChargedItemsValidator
                    val key = recorder.validationConfig as ValidationConfig

                    val errors = ArrayList<Any?>()
                    // More than 50 items adds a single error: with 51 items the outcome becomes
                    // ValidationFailed, while with 50 it stays ValidationPassed. The list itself
                    // is not trimmed here.
                    if (intent.size > 50) errors.add(ErrorFactory.create(ValidationError.CHARGED_EVENT_TOO_MANY_ITEMS))

                    val outcome: ValidationOutcome = if (errors.isEmpty()) ValidationPassed() else ValidationFailed(errors)
                    // The outcome is recorded and sent to the listener whether or not it passed,
                    // so observers see every Charged items check.
                    itemsValidator.reporter.record(outcome.toReport())
                    ValidationNotifier.dispatch(itemsValidator.listener, "ChargedEventItemsValidation", outcome)
                    if (outcome !is DroppedOutcome) {
                        val loadingJsonObjectFinal = JSONObject()
                        try {
                            // The details map and every item are sanitized with the recorder's own
                            // rules, unlike branch 1, which empties one set first.
                            val chargedEventProps = (sanitizerLazy.value as PropertySanitizer).sanitize(map, key)

                            if (chargedEventProps.outcome !is DroppedOutcome) {
                                val propsFinal = chargedEventProps.properties
                                val itemsFinal = JSONArray()

                                // Items whose sanitizing outcome is DroppedOutcome are skipped.
                                // For example, three items with one dropped give an Items array of
                                // two entries, and the event is still sent even if every item is
                                // dropped.
                                for (item in intent) {
                                    val sanitizedItem = (sanitizerLazy.value as PropertySanitizer).sanitize(item, key)
                                    if (sanitizedItem.outcome is DroppedOutcome) {
                                        continue
                                    }
                                    itemsFinal.put(sanitizedItem.properties)
                                }

                                propsFinal.put("Items", itemsFinal)
                                loadingJsonObjectFinal.put("evtName", "Charged")
                                loadingJsonObjectFinal.put("evtData", propsFinal)
                                val finalMap = EventRecorder.metadataFor(propsFinal)
                                val context = recorder.context as Context
                                (recorder.eventQueue as EventQueueManager).queueEvent(context, loadingJsonObjectFinal, 4, finalMap)
                            }
                        } catch (_: Throwable) { }
                    }
                }
                return null
            }
            // Branch 3 passes the context, the config's c() value and the network monitor to the
            // resource initializer's p(), and returns Unit rather than null.
            3 -> { val context = target as Context
                val networkMonitor = rawData as NetworkMonitor
                val config = extra as CleverTapInstanceConfig
                ResourceProvider.initializer.p(context, config.c(), networkMonitor)
                return Unit
            }
            // Branch 4 records one impression of the in-app id in rawData. It updates, in this
            // order, the in-memory log, the impression store and two preference entries.
            4 -> { val counter = target as c_2
                val impressionLog = counter.e as ImpressionLog
                val inAppId = rawData as String
                // The overall count and the per-id timestamp list each grow by one; an id's list
                // is created on its first impression.
                impressionLog.count = impressionLog.count + 1
                val ts = (impressionLog.clock as TimeSource).now()
                val imInapLoggerMap = impressionLog.timestampsById as LinkedHashMap<String, MutableList<Long>>
                var list = imInapLoggerMap.get(inAppId)
                if (list == null) { list = mutableListOf(); imInapLoggerMap[inAppId] = list }
                list.add(ts)
                val impressionsDetailsMgr = (impressionLog.stores as StoreRegistry).impressionStore
                // Without an impression store the persisted timestamps are skipped, but the
                // preference counters below are still updated.
                if (impressionsDetailsMgr != null) {
                    val inAppIdTs = impressionsDetailsMgr.timestampsFor(inAppId) as Collection<Long>
                    val impressionsTSForInapp = inAppIdTs.toMutableList()
                    impressionsTSForInapp.add(ts)
                    // The stored timestamps plus the new one are written back comma-joined. For
                    // example, stored [100, 200] with now 300 gives "100,200,300" under
                    // __impressions_<id>.
                    val key = "__impressions_$inAppId"
                    val value = impressionsTSForInapp.joinToString(",")
                    impressionsDetailsMgr.storage.put(key, value)
                }

                // Both elements of the per-id array from f() are incremented and saved as
                // "first,second", so [2, 5] is written as "3,6".
                val intArray = counter.f(inAppId)
                intArray[0]++
                intArray[1]++
                val mapKey = c_2.i("counts_per_inapp", counter.d as String)
                val prefsName = counter.s(mapKey)
                val editor = PrefsUtil.get(counter.c as Context, prefsName).edit()
                editor.putString(inAppId, intArray[0].toString() + "," + intArray[1].toString())
                PrefsUtil.apply(editor)

                // Stores h(0, impressionKey) plus one under the key from s(). This write uses the
                // Context in extra, while the edit above uses counter.c.
                val impressionKey = c_2.i("istc_inapp", counter.d as String)
                val impressionCount = counter.h(0, impressionKey) + 1
                val istcIdKey = counter.s(impressionKey)
                PrefsUtil.putInt(
                    impressionCount,
                    istcIdKey,
                    extra as Context
                )
                return null
            }
            // Branch 5 wraps the callable and the dispatch adapter in a CallbackRunnable, then
            // returns whatever the executor's submit gives back.
            5 -> { val executors = target as ExecutorHolder
                val dispatchAdapter = rawData as DispatchAdapter<*, *>
                val callable = extra as Callable<*>
                val execTask = CallbackRunnable(2, callable, dispatchAdapter)
                return executors.executor.submit(execTask)
            }
            // Branch 6 logs which kind of flush is starting, then runs flushQueueSync for this
            // event group directly inside call(), and returns null.
            6 -> { val eventGroup = target as ParcelableData
                val ct = rawData as Context
                val queue = extra as EventQueueManager
                if (eventGroup == ParcelableData.PUSH_NOTIFICATION_VIEWED) {
                    Logger2.verbose(queue.config.b, "Pushing Notification Viewed event onto queue flush sync")
                } else {
                    Logger2.verbose(queue.config.b, "Pushing event onto queue flush sync")
                }
                queue.flushQueueSync(ct, eventGroup, null, false)
                return null
            }
            // Branch 7 forwards the string and callback to Dc.a and returns its result unchanged.
            7 -> { val dc = target as Dc
                val str = rawData as String
                val bitMapCallback = extra as A4
                return Dc.a(dc, str, bitMapCallback)
            }
            else -> { val notification = target as JSONObject
                val preparer = extra as InAppPreparer
                val inAppNotificationActivityWeakReference = rawData as WeakReference<InAppDisplayListener?>
                val ctNotificationGeneric = CTInAppNotification(notification, preparer.videoSupported)
                // If D is already set right after construction, no assets are fetched and the
                // notification goes straight to the listener.
                if (ctNotificationGeneric.D != null) {
                    // The listener is held weakly; if it has been collected, nothing is posted and
                    // the prepared notification is dropped.
                    inAppNotificationActivityWeakReference.get()?.let {
                        val instanceManager = preparer.taskManager as TaskManager
                        instanceManager.taskFor(
                            instanceManager.config,
                            instanceManager.mainHandler,
                            "Main"
                        ).execute(
                            "InAppNotificationInflater:onNotificationReady",
                            IndexedTask(18,
                                it,
                                ctNotificationGeneric)
                        )
                    }
                    return Unit
                }
                else {
                    val resources = preparer.resources as Lazy<*>
                    // Custom code templates download every file the template lists; all other
                    // types walk their media list instead.
                    if (ctNotificationGeneric.d == InAppType.CTInAppTypeCustomCodeTemplate) {
                        val customTemplateFileAssets = ctNotificationGeneric.v
                        val files = if (customTemplateFileAssets == null) {
                            emptyList()
                        } else {
                            val files = ArrayList<String>()
                            customTemplateFileAssets.a(preparer.templatesManager as TemplatesManager, files)
                            files
                        }
                        val stores = preparer.stores as StoreRegistry
                        val storePair = Pair(stores.assetStore, stores.fileStore)
                        // Stops at the first file that comes back null or empty, setting D to an
                        // error message. Files fetched before that one have already been passed to
                        // j_2.o together with the asset and file store pair.
                        for (file in files) {
                            val downloadedFile = (resources.value as ResourceProvider).fetchFile(file)
                            if (downloadedFile == null || downloadedFile.isEmpty()) {
                                ctNotificationGeneric.D = "Error processing the custom code in-app template: file download failed."
                                break
                            }
                            j_2.o(Pair(file, ResourceKind.FILES), storePair)
                        }
                    } else {
                        // Each media entry is checked by kind: e() entries need GIF data, g()
                        // entries need a bitmap, and h() or c() entries fail when video is
                        // unsupported; anything else passes. The first failure sets D and ends the
                        // loop.
                        for (ctMedia in ctNotificationGeneric.L) {
                            if (ctMedia.e()) {
                                val gifData = (resources.value as ResourceProvider).fetchGif(ctMedia.b)
                                if (gifData == null || gifData.isEmpty()) {
                                    ctNotificationGeneric.D =
                                        "Error processing GIF"
                                    break
                                }
                            } else if (ctMedia.g()) {
                                val bitmap =
                                    (resources.value as ResourceProvider).fetchBitmap(ctMedia.b)
                                if (bitmap == null) {
                                    ctNotificationGeneric.D =
                                        "Error processing image as bitmap was NULL"
                                    break
                                }
                            } else if ((ctMedia.h() || ctMedia.c()) && !preparer.videoSupported) {
                                ctNotificationGeneric.D =
                                    "InApp Video/Audio is not supported"
                                break
                            } else {
                                continue
                            }
                        }
                    }
                    // The notification is posted whether or not D was set above, so a failed
                    // preparation still reaches the listener, carrying its message in D.
                    inAppNotificationActivityWeakReference.get()?.let {
                        val instanceManager = preparer.taskManager as TaskManager
                        instanceManager.taskFor(
                            instanceManager.config,
                            instanceManager.mainHandler,
                            "Main"
                        ).execute(
                            "InAppNotificationInflater:onNotificationReady",
                            IndexedTask(18,
                                it,
                                ctNotificationGeneric)
                        )
                    }
                }
                return Unit
            }
        }
    }
}
