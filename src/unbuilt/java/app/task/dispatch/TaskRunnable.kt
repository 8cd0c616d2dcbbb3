/*
 * Holds a numeric method code with a target object and an info object, and when run it switches on
 * the code to one of many small deferred tasks. These include launching a scan screen, applying
 * batched player state updates and queued messages, swapping a video surface, releasing an audio
 * track, cancelling work, showing a fallback image, reading picked images into support screens,
 * resolving deferred providers, and parsing eSIM response strings. Each branch casts target and
 * info to the types it needs, so the caller must pair them correctly with the code. Some branches
 * chain onward: 14 posts a new instance with code 15 to a view, and 17 and 20 post a UiTask to the
 * activity's UI thread. Any code outside 0 to 28 falls into the final branch, which treats the
 * pair as a not-active eSIM response.
 */
package app.task.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.net.Uri
import android.util.Log
import android.view.Surface
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.media3.common.b_2
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import com.google.android.exoplayer2.offline.DownloadService
import com.my.target.d7_2
import com.my.target.e6_2
import com.my.target.eb_2
import com.my.target.n5
import com.my.target.n6_2
import com.my.target.p2_2
import com.my.target.s1_2
import com.scanlibrary.ScanActivity

import java.io.File
import java.io.FileNotFoundException
import java.util.UUID

import app.model.BaseResponse2
import app.adapter.DispatchAdapter
import app.dispatch5.TicketSubmitter
import ads.render.FallbackLoadRequest
import downloads.DownloadsLoader
import inject.ValueProvider
import media.analytics.CollectorEvent
import media.analytics.EventCollector
import media.audio.AudioOutput
import media.events.LegacyEventCollector
import media.player.PlayerComponentListener
import media.player.VideoSizeEvent
import media.relay.ListenerRelay
import media.session.CombinedTimeline
import media.session.MediaInfo
import media.session.MediaTimeline
import media.session.PlaybackError
import media.session.PlaybackState
import media.session.PlaybackUpdate
import media.session.PlayerEvent
import media.session.PlayerImpl
import media.session.PlayerListener
import media.session.QueuedMessage
import media.session.SourceSnapshot
import media.sync.ReleaseSignal
import media.util.PlayerUtils
import media.video.VideoSizeInfo
import providers.DeferredProvider
import providers.OfferListener
import shared.ListenerWrapper
import sql.BoundQuery
import tasks.UiTask
import work.cancel.CancelWork
import work.manager.WorkController

import numero.api.ActiveEsimsClient
import numero.api.EsimDetailsClient
import numero.api.ExpiredEsimsClient
import numero.api.NotActiveEsimsClient
import numero.bean.ActiveGalteNia
import numero.bean.ActiveGalteNiaResponse
import numero.bean.ActiveSimsResponse
import numero.bean.TaldaVexData
import numero.bean.SIMPackage
import numero.bean.local_esim.PaymentMethods
import numero.support.OtherSupportActivity
import numero.support.TicketDetailsActivity
import numero.velnovan.numbers.documents.DocumentActivity

import org.json.JSONException
import org.json.JSONObject

class TaskRunnable: Runnable {

    /**
     * Codes 0 to 28 each have their own branch. Every other value reaches the final else.
     */
    val method: Int
    val target: Any?
    val info: Any?

    constructor(method: Int, target: Any?, info: Any?) {
        this.method = method
        this.target = target
        this.info = info
    }

    // The third argument is accepted but not stored.
    constructor(target: Any?, info: Any?, extra: Any?, method: Int) {
        this.method = method
        this.target = target
        this.info = info
    }

    override fun run() {
        when (method) {
            0 -> {
                // info is a file on disk. Its Uri is passed to ScanActivity as the imageUri extra,
                // and the result comes back to the activity under request code 99.
                val activity = target as DocumentActivity
                val uri = Uri.fromFile(info as File)
                val intent = Intent(activity, ScanActivity::class.java)
                intent.putExtra("imageUri", uri)
                activity.startActivityForResult(intent, 99)
            }
            1 -> {
                val player = target as PlayerImpl
                val update = info as PlaybackUpdate
                // pendingAcks counts updates still in flight. For example, 3 pending minus 2 acked
                // leaves 1, so this update only records its reasons, and the new state is applied
                // once the count reaches zero.
                player.pendingAcks -= update.acks
                val remainingAcks = player.pendingAcks
                // Reasons are kept even while the state is held back, so the last flagged update
                // in a batch decides them.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.hasPendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyReason) {
                    player.pendingPlayWhenReadyReason = update.playWhenReadyReason
                }
                if (remainingAcks == 0) {
                    val newState = update.state as PlaybackState
                    val timeline = newState.timeline
                    // When the timeline goes from non-empty to empty, the masking window index is
                    // reset to -1 and the masking position to 0.
                    if (!player.state.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // The combined timeline must hold one timeline per source snapshot, and
                        // checkState rejects a mismatch. Each snapshot then takes the timeline at
                        // its own index.
                        val timelines = (timeline as CombinedTimeline).timelines.asList()
                        PlayerUtils.checkState(timelines.size == player.snapshots.size)
                        for (i in timelines.indices) {
                            (player.snapshots[i] as SourceSnapshot).timeline = timelines[i] as MediaTimeline
                        }
                    }
                    var hasDiscontinuity = true
                    val startPositionUs: Long
                    if (player.hasPendingDiscontinuity) {
                        // A pending discontinuity is dropped when the period is unchanged and the
                        // requested position equals the current discontinuity position.
                        if (newState.periodId == player.state.periodId && newState.requestedPositionUs == player.state.discontinuityPositionUs) {
                            hasDiscontinuity = false
                        }
                        if (hasDiscontinuity) {
                            // For content periods, the period's offset is added to move the
                            // position into window time. For example, 2,000,000 us requested in a
                            // period 5,000,000 us into the window gives 7,000,000 us. Ad periods
                            // and empty timelines use the requested position as is.
                            if (!timeline.isEmpty() && !newState.periodId.isAd()) {
                                val periodId = newState.periodId
                                val requestedPositionUs = newState.requestedPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.period
                                timeline.getPeriod(periodUid, period)
                                startPositionUs = requestedPositionUs + period.positionInWindowUs
                            } else {
                                startPositionUs = newState.requestedPositionUs
                            }
                        } else {
                            // Marker for an unset time
                            startPositionUs = -9223372036854775807L
                        }
                    } else {
                        hasDiscontinuity = false
                        startPositionUs = -9223372036854775807L
                    }
                    // Only the flag is cleared here. The stored reasons remain until a later
                    // update overwrites them.
                    player.hasPendingDiscontinuity = false
                    player.updateState(newState, 1, player.pendingPlayWhenReadyReason, false, hasDiscontinuity, player.pendingDiscontinuityReason, startPositionUs, -1, false)
                }
            }
            2 -> {
                val message = info as QueuedMessage
                try {
                    // The cancelled flag is read under the message's monitor; a message cancelled
                    // before delivery is neither handled nor marked processed.
                    synchronized(message) {
                        if (message.isCanceled) {
                            return
                        }
                    }
                    try {
                        // markAsProcessed sits in finally, so the message is marked done even if
                        // handleMessage throws.
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: PlaybackError) {
                    PlayerUtils.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            // Codes 3 to 9 each pass info straight to a single method on target, with no other
            // work.
            3 -> (target as d7_2).a(info as ProgressBar)
            4 -> (target as e6_2).a(info as Context)
            5 -> (target as eb_2).f(info as String)
            6 -> (target as n5).a(info as Context)
            7 -> (target as n6_2.d_2).a(info as String)
            8 -> (target as p2_2).a(info as Context)
            9 -> {
                @Suppress("UNCHECKED_CAST")
                (target as s1_2).a(info as HashMap<String, String>)
            }
            10 -> {
                // The new video size is stored on the player before being queued for listeners as
                // event 25, so listeners that read the player see the new value.
                val relay = target as ListenerRelay
                val player = (relay.listener as PlayerComponentListener).player
                val videoSize = info as VideoSizeInfo
                player.videoSize = videoSize
                player.listeners.queueEvent(25, VideoSizeEvent(videoSize))
            }
            11 -> {
                val relay = target as ListenerRelay
                val listener = relay.listener as PlayerComponentListener
                val commonState = info as b_2
                val player = listener.player
                // The state is stored first and then reported through the analytics collector,
                // stamped with the collector's current event time.
                player.commonState = commonState
                val collector = player.analytics as EventCollector
                collector.sendEvent(collector.currentEventTime(), 1017, CollectorEvent(18))
            }
            12 -> {
                // Cancels one work item, identified by its UUID string, through the WorkController
                // in target.
                val workId = (info as UUID).toString()
                CancelWork.cancelById(target as WorkController, workId)
            }
            13 -> {
                val database = (target as WorkDatabase).u()
                // The single placeholder is bound to the offline_ping_sender_work tag. The query
                // returns ids of work with that tag whose state is not 2, 3 or 5.
                val query = BoundQuery.acquire(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)")
                query.bindString(1, "offline_ping_sender_work")
                val workDatabase: WorkDatabase = database.db as WorkDatabase_Impl
                workDatabase.b()
                val c = workDatabase.m(query)
                // Ids are copied out first so that the cursor is closed and the query released,
                // even if reading fails, before any cancellation runs.
                val ids = ArrayList<String>()
                try {
                    ids.ensureCapacity(c.count)
                    while (c.moveToNext()) {
                        ids.add(c.getString(0))
                    }
                } finally {
                    c.close()
                    query.release()
                }
                for (it in ids) {
                    CancelWork.cancelById(info as WorkController, it)
                }
            }
            14 -> {
                target as FallbackLoadRequest
                // The bitmap is loaded on the current thread, then code 15 is posted to the
                // container view to apply it. The result is passed along as info even when it is
                // null.
                val imageBitmap = target.imageLoader.loadBitmap(info as String)
                val callback = TaskRunnable(15, target, imageBitmap)
                target.container.post(callback)
            }
            15 -> {
                target as FallbackLoadRequest
                // If the request has become disabled by the time this runs, nothing is shown or
                // reported.
                val isDisable = target.isDisabled.invoke()
                if (!isDisable) {
                    val bitmap = info as Bitmap?
                    if (bitmap != null) {
                        val onLoad = target.onBitmapLoaded
                        // onBitmapLoaded can take over display by returning true. If it returns
                        // false or is absent, a center-cropped ImageView filling the container is
                        // added.
                        val isModifies = onLoad?.invoke(bitmap) ?: false
                        if (!isModifies) {
                            val newImage = ImageView(target.container.context)
                            newImage.scaleType = ImageView.ScaleType.CENTER_CROP
                            newImage.setImageBitmap(bitmap)
                            target.container.addView(newImage, ViewGroup.LayoutParams(-1, -1))
                        }
                        val onComplete = target.onSuccess
                        onComplete?.invoke()
                    } else {
                        val fail = target.errorListener
                        if (fail != null) {
                            // The report extends the request's own message. For example, timeout
                            // becomes timeout and fallback failed.
                            fail.report(target.requestKey, "${target.errorMessage} and fallback failed")
                        }
                        val onComplete = target.onFailure
                        onComplete?.invoke()
                    }
                }
            }
            16 -> {
                target as SphericalGLSurfaceView
                // The old texture and surface are released only after every listener's player has
                // been switched to the new surface.
                val oldSurfaceTexture = target.i
                val oldSurface = target.j
                val newSurfaceTexture = info as SurfaceTexture
                val newSurface = Surface(newSurfaceTexture)
                target.i = newSurfaceTexture
                target.j = newSurface
                for (listener in target.b) {
                    (listener as PlayerComponentListener).player.setVideoSurface(newSurface)
                }
                oldSurfaceTexture?.release()
                oldSurface?.release()
            }
            17 -> {
                // imageData ends up as the encoded image, or as empty if opening or decoding
                // throws. A null stream leaves it unchanged.
                val uri = info as Uri
                val targetActivity = target as OtherSupportActivity
                try {
                    try {
                        targetActivity.contentResolver.openInputStream(uri)?.use { inputStream ->
                            val originalBitmap = BitmapFactory.decodeStream(inputStream)
                            targetActivity.imageData = targetActivity.encodeImage(originalBitmap)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        targetActivity.imageData = ""
                    }
                } finally {
                    // The finally block clears imageProcessing and posts UiTask 1 whatever the
                    // outcome, so the screen is told each time processing ends.
                    targetActivity.imageProcessing = false
                    targetActivity.runOnUiThread(UiTask(targetActivity, 1))
                }
            }
            18 -> {
                val targetUri = info as Uri
                // This works like 17, except the activity comes from the adapter, there is no busy
                // flag or UI callback, and only FileNotFoundException is caught.
                val targetActivity = (target as DispatchAdapter).activity as OtherSupportActivity
                try {
                    val inputStream = targetActivity.contentResolver.openInputStream(targetUri)
                    if (inputStream != null) {
                        val originalBitmap = BitmapFactory.decodeStream(inputStream)
                        targetActivity.imageData = targetActivity.encodeImage(originalBitmap)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
            19 -> {
                val callback = (target as TicketSubmitter).callback
                callback?.onResult(info as BaseResponse2)
            }
            20 -> {
                val uri = info as Uri
                // This works like 17 for TicketDetailsActivity, without the processing flag.
                // UiTask 3 is posted from finally.
                val targetActivity = target as TicketDetailsActivity
                try {
                    try {
                        targetActivity.contentResolver.openInputStream(uri)?.use { inputStream ->
                            val originalBitmap = BitmapFactory.decodeStream(inputStream)
                            targetActivity.imageData = targetActivity.encodeImage(originalBitmap)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        targetActivity.imageData = ""
                    }
                } finally {
                    targetActivity.runOnUiThread(UiTask(targetActivity, 3))
                }
            }
            21 -> {
                val wrapper = target as ListenerWrapper
                val listener = wrapper.listener as PlayerListener
                val mediaInfo = info as MediaInfo
                val player = listener.player
                // The media info is stored on the player, then reported through the legacy
                // collector with its current event time.
                player.mediaInfo = mediaInfo
                val collector = player.analytics as LegacyEventCollector
                collector.sendEvent(collector.currentEventTime(), 1009, PlayerEvent(16))
            }
            22 -> {
                val audioTrack = target as AudioTrack
                val releaseSignal = info as ReleaseSignal
                // Signalling and the count update are in finally, so waiters wake even if flush or
                // release throws.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    releaseSignal.signal()
                    synchronized(AudioOutput.releaseLock) {
                        // The shared count is decremented under releaseLock. Whichever release
                        // brings it to zero shuts down the shared executor and clears it; with two
                        // releases queued, only the second does this.
                        if (--AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor.shutdown()
                            AudioOutput.releaseExecutor = null
                        }
                    }
                }
            }
            23 -> {
                val downloads = (target as DownloadsLoader).manager.currentDownloads
                // Hands the loader manager's current downloads to the service passed in info.
                DownloadService.a(info as DownloadService, downloads)
            }
            24 -> {
                val deferred = target as DeferredProvider
                val provider = info as ValueProvider
                // A provider can be set only once. A second call finds delegate no longer equal to
                // NOT_PROVIDED and throws.
                if (deferred.delegate !== DeferredProvider.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and cleared, and the delegate set, inside a single
                // lock. handle is called only after the lock is released.
                val handler = synchronized(deferred) {
                    val pending = deferred.pendingHandler
                    deferred.pendingHandler = null
                    deferred.delegate = provider
                    pending
                }
                handler.handle(provider)
            }
            // Code 25 resolves an OfferListener value now or queues it, as deliverOrQueue decides.
            25 -> deliverOrQueue()
            26 -> {
                val response = info as String
                val client = target as ActiveEsimsClient
                // Once the client's executor is shut down, the response is dropped without a
                // callback.
                if (client.executor.isShutdown) {
                    return
                }

                val baseResponse = BaseResponse2()
                val activeSims = ArrayList<TaldaVexData?>()
                try {
                    val baseJson = JSONObject(response)
                    val responseCode = baseJson.getString("response_code")
                    val responseMessage = baseJson.getString("response_message")
                    baseResponse.message = responseMessage
                    baseResponse.responseCode = responseCode

                    val data = baseJson.getJSONObject("data")

                    val responseObject = ActiveSimsResponse()
                    if (baseJson.has("payment_methods")) {
                        val paymentMethodsJson = baseJson.getJSONObject("payment_methods")
                        val paymentMethod = PaymentMethods(paymentMethodsJson)
                        responseObject.paymentMethods = paymentMethod
                    }

                    // A missing esims array throws after the code, message and payment methods
                    // have been read, and leaves data null.
                    val jsonArray = data.getJSONArray("esims")
                    for (i in 0 until jsonArray.length()) {
                        val esimJson = jsonArray.getJSONObject(i)
                        val esim = TaldaVexData()
                        esim.fromJson(esimJson)
                        activeSims.add(esim)
                    }

                    responseObject.activeSims = activeSims
                    baseResponse.data = responseObject
                } catch (e: JSONException) {
                    Log.e("GetActiveSim", "JSON Parsing error: ", e)
                }

                // The handler is reached even after a parse error, carrying whatever fields were
                // set before the error.
                client.requestHandle?.onResponse(baseResponse)
            }
            27 -> {
                val response = info as String
                val client = target as EsimDetailsClient
                if (client.executor.isShutdown) {
                    return
                }

                val baseResponse = BaseResponse2()
                val responseObject = ActiveGalteNiaResponse()

                try {
                    val baseJson = JSONObject(response)
                    val responseCode = baseJson.getString("response_code")
                    baseResponse.responseCode = responseCode
                    val responseMessage = baseJson.getString("response_message")
                    baseResponse.message = responseMessage

                    val dataObject = baseJson.getJSONObject("data")

                    if (baseJson.has("payment_methods")) {
                        val paymentMethodsJson = baseJson.getJSONObject("payment_methods")
                        val paymentMethod = PaymentMethods(paymentMethodsJson)
                        responseObject.paymentMethods = paymentMethod
                    }

                    // Here esims is one object. If it is missing or JSON null, activeSim is left
                    // unset.
                    if (dataObject.has("esims") && !dataObject.isNull("esims")) {
                        val esim = dataObject.getJSONObject("esims")
                        val activeSim = ActiveGalteNia()
                        activeSim.fromJson(esim)
                        responseObject.activeSim = activeSim
                    }

                    baseResponse.data = responseObject
                } catch (e: JSONException) {
                    Log.e("GetActiveSim", "JSON Parsing error: ", e)
                }

                client.listener?.onResponse(baseResponse)
            }
            28 -> {
                val response = info as String
                val client = target as ExpiredEsimsClient
                if (client.executor.isShutdown) {
                    return
                }

                val baseResponse = BaseResponse2()
                val activeSims = ArrayList<TaldaVexData?>()
                try {
                    val baseJson = JSONObject(response)
                    val responseCode = baseJson.getString("response_code")
                    val responseMessage = baseJson.getString("response_message")
                    baseResponse.message = responseMessage
                    baseResponse.responseCode = responseCode

                    val data = baseJson.getJSONObject("data")

                    val jsonArray = data.getJSONArray("esims")
                    val responseObject = ActiveSimsResponse()

                    for (i in 0 until jsonArray.length()) {
                        val esimJson = jsonArray.getJSONObject(i)
                        val esim = TaldaVexData()
                        esim.fromJson(esimJson)
                        activeSims.add(esim)
                    }

                    responseObject.activeSims = activeSims

                    // payment_methods is taken from inside data here, after the array has been
                    // read.
                    if (data.has("payment_methods")) {
                        val paymentMethodsJson = data.getJSONObject("payment_methods")
                        val paymentMethod = PaymentMethods(paymentMethodsJson)
                        responseObject.paymentMethods = paymentMethod
                    }

                    baseResponse.data = responseObject
                } catch (e: JSONException) {
                    Log.e("GetNotActiveSim", "JSON Parsing error: ", e)
                }

                client.marketingOffers?.onResponse(baseResponse)
            }
            else -> {
                // Every unmatched code lands here, so an unknown code is also cast as a not-active
                // eSIM response.
                val response = info as String
                val client = target as NotActiveEsimsClient
                if (client.executor.isShutdown) {
                    return
                }

                val packages = ArrayList<SIMPackage>()
                val baseResponse = BaseResponse2()
                try {
                    val baseJson = JSONObject(response)
                    // data and esims are read before the code and message, so a response lacking
                    // them arrives with no fields set.
                    val data = baseJson.getJSONObject("data")
                    val jsonArray = data.getJSONArray("esims")
                    val responseCode = baseJson.getString("response_code")
                    val responseMessage = baseJson.getString("response_message")
                    baseResponse.message = responseMessage
                    baseResponse.responseCode = responseCode
                    for (i in 0 until jsonArray.length()) {
                        val esimJson = jsonArray.getJSONObject(i)
                        val esimPack = SIMPackage()
                        // Entries are filled by fillFromJson into SIMPackage objects, and data
                        // becomes the plain list.
                        esimPack.fillFromJson(esimJson)
                        packages.add(esimPack)
                    }
                    baseResponse.data = packages
                } catch (e: JSONException) {
                    Log.e("GetNotActiveSim", "JSON Parsing error: ", e)
                }

                client.result?.onResponse(baseResponse)
            }
        }

    }

    /**
     * Under the listener's lock, a provider is queued in pendingProviders while values is still
     * null. Once values exists, the provider is resolved immediately with get and its value
     * appended.
     */
    private fun deliverOrQueue() {
        val listener = target as OfferListener
        val pending = info as ValueProvider
        synchronized(listener) {
            if (listener.values == null) {
                listener.pendingProviders.add(pending)
            } else {
                listener.values.add(pending.get())
            }
        }
    }
}
