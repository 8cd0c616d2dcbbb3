/*
 * Packs one deferred call into a Runnable: run switches on kind, casts target, payload and extra
 * to the types that branch expects, and passes them on. Most kinds forward straight to a static or
 * instance method. Kinds 10, 11 and 23 to 27 unpack their arguments or do the work inline: they
 * update a playback period queue, report load data, cancel named work, load or save images, or
 * deliver a survey. A wrongly typed argument throws ClassCastException.
 */
package io.bidmachine.media3.exoplayer

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.util.Pair
import android.widget.ImageView
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import io.bidmachine.media3.common.Format
import io.bidmachine.media3.common.Timeline
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.source.MediaLoadData
import io.bidmachine.media3.exoplayer.source.MediaSource
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource
import io.bidmachine.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener
import io.bidmachine.rendering.measurer.BaseCompositeMeasurer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import analytics.DefaultEventCollector
import analytics.EventCollector
import callbacks.SurveyCallbacks
import collect.ImmutableItemList
import collect.ImmutableItemMap
import collect.ListBuilder
import events.EventRelay
import layout.AdConfig
import listeners.ListenerHolder
import mediasource.ListenerEntry
import mediasource.LoadData
import mediasource.PeriodId
import mediasource.SourceEventListener
import playback.PlaybackHost
import player.AnalyticsHost
import player.TimelinePeriod
import ads.render.ImageAdRenderer
import sqlite.SqlQuery
import survey.SurveyInfo
import survey.SurveyReceivedListener
import app.background.tasks.BackgroundTask
import app.dispatch5.TicketImageDialogFragment
import tracking.PeriodQueueTracker
import workimpl.WorkManagerHandle
import workutils.WorkCancellation
import com.inmobi.commons.core.configs.AdConfig as InMobiAdConfig
import com.inmobi.media.Ac
import com.my.target.b3_2
import com.my.target.e6_2
import com.my.target.eb_2
import com.my.target.f8_2
import com.my.target.g7_2
import com.my.target.j3_2
import com.my.target.n5
import com.my.target.p7_2
import com.my.target.x1_2
import com.my.target.xa_2
import com.my.target.common.MyTargetConfig
import com.my.target.nativeads.banners.NativeBanner
import com.my.target.nativeads.banners.NativePromoBanner
import com.my.tracker.campaign.CampaignService

/**
 * Runs one of several deferred callbacks; [kind] selects which one and how
 * [target], [payload] and [extra] are interpreted.
 */
class MediaEventTask(
    private val target: Any?,
    private val payload: Any?,
    private val extra: Any?,
    private val kind: Int
) : Runnable {

    /**
     * Stores error as payload and mediaPeriodId as extra under kind 5; branch 5 reads them back in
     * that arrangement.
     */
    constructor(
        listener: AdsMediaSource.b_2,
        mediaPeriodId: MediaSource.MediaPeriodId,
        error: IOException
    ) : this(listener, error, mediaPeriodId, 5)

    override fun run() {
        when (kind) {
            // Kinds 0 to 9 forward to media and rendering helpers, passing target first and then
            // payload and extra in that order, except kind 5.
            0 -> y_2.a(target as y_2, payload as ListBuilder, extra as MediaSource.MediaPeriodId)
            1 -> MediaSourceList.a_2.b(target as MediaSourceList.a_2, payload as Pair<*, *>, extra as Exception)
            2 -> AudioRendererEventListener.EventDispatcher.c(
                target as AudioRendererEventListener.EventDispatcher,
                payload as Format,
                extra as DecoderReuseEvaluation
            )
            3 -> DrmSessionEventListener.EventDispatcher.c(
                target as DrmSessionEventListener.EventDispatcher,
                payload as DrmSessionEventListener,
                extra as Exception
            )
            4 -> MediaSourceEventListener.EventDispatcher.d(
                target as MediaSourceEventListener.EventDispatcher,
                payload as MediaSourceEventListener,
                extra as MediaLoadData
            )
            // Here extra precedes payload in the call, matching how the secondary constructor
            // stored the period id and the exception.
            5 -> AdsMediaSource.b_2.b(target as AdsMediaSource.b_2, extra as MediaSource.MediaPeriodId, payload as IOException)
            6 -> ServerSideAdInsertionMediaSource.a(
                target as ServerSideAdInsertionMediaSource,
                payload as ImmutableItemMap,
                extra as Timeline
            )
            7 -> VideoRendererEventListener.EventDispatcher.b(
                target as VideoRendererEventListener.EventDispatcher,
                payload as Format,
                extra as DecoderReuseEvaluation
            )
            8 -> io.bidmachine.rendering.internal.adform.html.a_2.h(
                target as io.bidmachine.rendering.internal.adform.html.a_2,
                payload as com.explorestack.iab.mraid.l_2,
                extra as String
            )
            9 -> BaseCompositeMeasurer.a(target as BaseCompositeMeasurer, payload as Handler, extra as Runnable)
            10 -> {
                val mInterstitialListener = target as AnalyticsHost
                // The builder is built once, and that list feeds both the tracker's queue and the
                // playing period below.
                val queue = (payload as ListBuilder).build()
                val collector = mInterstitialListener.analyticsCollector as DefaultEventCollector
                val player = collector.player

                val tracker: PeriodQueueTracker = collector.queueTracker
                tracker.queue = ImmutableItemList.copyOf(queue)
                // With an empty queue, the playing and reading periods keep their old values.
                // Otherwise playing becomes the first queued period and reading comes from extra.
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = queue[0] as PeriodId
                    tracker.readingPeriod = extra as PeriodId
                }
                // A current period is computed only when missing, after the queue and playing
                // period above are updated, so the search sees the new values.
                if (tracker.currentPeriod as PeriodId? == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.queue as ImmutableItemList,
                        tracker.playingPeriod as PeriodId?,
                        tracker.period as TimelinePeriod
                    )
                }
                // Timelines are refreshed last, against the player's current timeline.
                tracker.updateTimelines(player.getCurrentTimeline())
            }

            // payload must be a Pair of Int and PeriodId; both parts are reported together with
            // the LoadData from extra.
            11 -> (((target as EventRelay).host as PlaybackHost).analyticsCollector as EventCollector).let { collector ->
                val pair = payload as Pair<*, *>
                val taskFromQueue = pair.first as Int
                val contentRating = pair.second as PeriodId
                (collector as DefaultEventCollector).reportLoadData(taskFromQueue, contentRating, extra as LoadData)
            }

            // Kinds 12 to 22 forward the arguments unchanged. Their order differs per kind; for
            // example, Context is extra in 12 but payload in 13.
            12 -> (target as b3_2).c(payload as e6_2, extra as Context)
            13 -> (target as eb_2).a(payload as Context, extra as com.my.target.h0_2)
            14 -> (target as f8_2).a(payload as p7_2, extra as Context)
            // Kinds 15 and 16 call the same function name and differ only in payload type, which
            // selects the overload.
            15 -> g7_2.a(target as String, payload as NativeBanner, extra as Context)
            16 -> g7_2.a(target as String, payload as NativePromoBanner, extra as Context)
            17 -> j3_2.c(target as j3_2, payload as e6_2, extra as Context)
            // Kinds 18 and 19 use the same target class but call different methods with different
            // argument types.
            18 -> (target as com.my.target.l_2).a(payload as com.my.target.t_2, extra as com.my.target.m)
            19 -> (target as com.my.target.l_2).b(payload as e6_2, extra as Context)
            20 -> (target as n5).a(payload as Context, extra as AtomicInteger)
            21 -> (target as x1_2).c(payload as MyTargetConfig, extra as Context)
            22 -> (target as xa_2).a(payload as String, extra as Context)
            23 -> {
                // Collects the ids of work specs tied to the work name in payload whose state is
                // not 2, 3 or 5, then cancels each one.
                val workSpecDao = (target as WorkDatabase).u()
                // The statement has one placeholder, so the query is acquired with argument count
                // 1 and the name is bound at index 1.
                val query = SqlQuery.acquire(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)"
                )
                query.bindString(1, payload as String)
                val database: WorkDatabase = workSpecDao.database as WorkDatabase_Impl
                database.b()
                val cursor = database.m(query)
                // The cursor and query are released in finally even if reading throws. The ids are
                // copied out first, so cancellation runs after the cursor is closed.
                val list = try {
                    val ids = ArrayList<String>(cursor.count)
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0))
                    }
                    ids
                } finally {
                    cursor.close()
                    query.release()
                }
                // An empty result cancels nothing; extra must be the WorkManagerHandle passed to
                // every cancel call.
                list.forEach { workSpecId ->
                    WorkCancellation.cancel(extra as WorkManagerHandle, workSpecId)
                }
            }

            24 -> (target as ImageAdRenderer).let { renderer ->
                val adConfig = payload as AdConfig
                val imageView = extra as ImageView
                val iResourceProvider = renderer.resourceProvider
                // The bitmap loads on the thread running this task. Only the follow-up runnable,
                // given renderer, bitmap, view and config, is posted to the ImageView's UI thread.
                val bitmap = iResourceProvider.loadBitmap(adConfig.imageSource)
                imageView.post(io.bidmachine.ads.networks.amazon.b_2(renderer, bitmap, imageView, adConfig, 7))
            }

            25 -> (target as TicketImageDialogFragment).let { dialog ->
                val imageUrl = payload as String
                val bitmapImage = extra as Bitmap

                try {
                    // Images go to a saved_images folder under the shared Pictures directory,
                    // created together with its parents when missing.
                    val dirPicture = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    val appDir = File("$dirPicture/saved_images")
                    if (!appDir.exists()) {
                        appDir.mkdirs()
                    }

                    val fileName = "image_" + imageUrl.substring(
                        imageUrl.lastIndexOf("/"),
                        imageUrl.lastIndexOf(".")
                    ).replace("/", "") + "_" + ".jpg"
                    val file = File(appDir, fileName)

                    // An existing file with that name is deleted first, so the new JPEG replaces
                    // it.
                    if (file.exists()) file.delete()
                    try {
                        file.createNewFile()
                        val fout = FileOutputStream(file)
                        // The bitmap is written as a JPEG at quality 80 and then also inserted
                        // into MediaStore under fileName, with description numero_img.
                        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 80, fout)
                        fout.flush()
                        fout.close()

                        MediaStore.Images.Media.insertImage(
                            dialog.requireActivity().contentResolver,
                            bitmapImage,
                            fileName,
                            "numero_img"
                        )

                    } catch (e: IOException) {
                        // Write failures are logged here. Other exceptions reach the outer catch,
                        // such as substring throwing when the last dot comes before the last
                        // slash.
                        Log.e("IOException", "-" + e.message)
                    }
                } catch (e: java.lang.Exception) {
                    Log.e("Exception", "-" + e.message)
                }

                // The progress dialog is dismissed whether saving succeeded or an Exception was
                // logged.
                dialog.progressDialog?.dismiss()
            }

            26 -> (target as SurveyCallbacks).let { surveyCallbacks ->
                val surveyInfo = payload as SurveyInfo
                // A registered listener that throws is dropped by clearing the holder, so later
                // deliveries skip it.
                try {
                    (surveyCallbacks.listenerHolder as ListenerHolder?)?.listener?.onPollfishSurveyReceived(surveyInfo)
                } catch (e: java.lang.Exception) {
                    surveyCallbacks.listenerHolder = null
                }

                // extra may be null. A non-null activity implementing SurveyReceivedListener is
                // also notified, unless it equals the registered listener, which avoids a second
                // delivery.
                val activity = extra as Activity?
                if (activity is SurveyReceivedListener) {
                    // The holder is read again after the try. If the listener was just cleared,
                    // the activity is notified even when it was that listener.
                    val holder = surveyCallbacks.listenerHolder as ListenerHolder?
                    if (activity != holder?.listener) {
                        activity.onPollfishSurveyReceived(surveyInfo)
                    }
                }
            }

            27 -> (target as ListenerEntry).let { entry ->
                val streamKey = entry.windowIndex
                val mediaPeriodId = entry.periodId
                val startEventTime = extra as LoadData
                (payload as SourceEventListener).reportLoadData(streamKey, mediaPeriodId, startEventTime)
            }

            // Kind 28 forwards to CampaignService. Every other kind, including negatives and
            // values above 28, falls through to the Ac.a call below.
            28 -> CampaignService.a(target as CampaignService, payload as String, extra as BackgroundTask)

            else -> Ac.a(target as InMobiAdConfig.WebAssetCacheConfig, payload as Ac, extra as Context)
        }
    }
}
