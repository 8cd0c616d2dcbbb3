/*
 * Runnable that routes a deferred callback to one of many handlers chosen by an integer kind,
 * casting target and data to the types that handler expects. Kinds 0 to 22 and kind 25 forward
 * straight to static methods. Kind 23 appends a page to a PagedListScreen, 24 feeds ItemCache, 26
 * applies a playback info update to a PlayerImpl, 27 delivers a PlayerMessage and 28 sends an
 * event bundle. Every other kind restarts a ViewIndexer's timer. A mismatched argument type throws
 * ClassCastException inside run, and the task keeps no state of its own.
 */
package app.tasks

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.RelativeLayout
import cache.ItemCache
import codeless.CodelessLogger
import codeless.ViewIndexer
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.A4
import com.inmobi.media.J1
import com.inmobi.media.Kb
import com.inmobi.media.L7
import com.inmobi.media.N0
import com.inmobi.media.N1
import com.inmobi.media.O7
import com.inmobi.media.S9
import com.inmobi.media.V6
import com.inmobi.media.W7
import com.inmobi.media.X0
import com.inmobi.media.X5
import com.inmobi.media.Y1
import com.inmobi.media.b2_2
import com.inmobi.media.i1_2
import com.inmobi.media.i5_2
import com.inmobi.media.j7_2
import com.inmobi.media.ja_2
import com.inmobi.media.k3_2
import com.inmobi.media.k7_2
import com.inmobi.media.kc_2
import com.inmobi.media.ma_2
import com.inmobi.media.o0_2
import com.inmobi.media.qb_2
import com.inmobi.media.t5
import com.inmobi.media.w0_2
import com.inmobi.media.x8_2
import com.inmobi.media.y5_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import indexing.IndexingTask
import java.util.Arrays
import java.util.Timer
import org.json.JSONObject
import playback.PlaybackInfoUpdate
import player.PlaybackFailure
import player.PlaybackInfo
import player.PlayerImpl
import player.PlayerMessage
import player.PlaylistTimeline
import screens.PagedListScreen
import shield.CrashShield
import util.PlayerUtil

/**
 * Target and data have no fixed type, and the kind decides how each is cast, so callers must pair
 * them exactly as the matching branch expects.
 */
class CallbackTask(val kind: Int, val target: Any?, val data: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Kinds 0 through 22 only cast and forward, always passing target first and data
            // second.
            0 -> {
                Kb.a(target as Kb, data as AdMetaInfo)
            }
            1 -> {
                Kb.a(target as Kb, data as String)
            }
            2 -> {
                N0.a(target as Context, data as N0)
            }
            3 -> {
                S9.a(target as S9, data as String)
            }
            4 -> {
                V6.a(target as V6, data as kc_2)
            }
            5 -> {
                X0.b(target as com.inmobi.media.k_2, data as String)
            }
            6 -> {
                X5.a(target as X5, data as Context)
            }
            7 -> {
                Y1.a(target as N1, data as A4)
            }
            8 -> {
                b2_2.a(target as b2_2, data as ViewGroup)
            }
            9 -> {
                i1_2.a(target as i1_2, data as RelativeLayout)
            }
            10 -> {
                i5_2.a(target as i5_2, data as com.inmobi.media.k0_2)
            }
            11 -> {
                ja_2.a(target as ja_2, data as ma_2)
            }
            12 -> {
                k3_2.b(target as WindowInsets, data as Context)
            }
            13 -> {
                k3_2.a(target as Map<String, Any>?, data as Context)
            }
            14 -> {
                k3_2.a(target as Int, data as Context)
            }
            15 -> {
                // This is the only forwarding branch that passes target without a cast.
                k7_2.a(target, data as k7_2)
            }
            16 -> {
                o0_2.a(target as j7_2, data as w0_2)
            }
            17 -> {
                t5.a(target as t5, data as W7)
            }
            18 -> {
                w0_2.a(target as Context, data as w0_2)
            }
            19 -> {
                w0_2.a(target as w0_2, data as qb_2)
            }
            20 -> {
                w0_2.a(target as w0_2, data as JSONObject)
            }
            21 -> {
                x8_2.a(target as L7, data as O7)
            }
            22 -> {
                y5_2.a(target as y5_2, data as J1)
            }
            23 -> {
                val imageListResponse = data as List<Nothing>;
                val screen = target as PagedListScreen
                val adapter = screen.adapter
                // Items are added at the end of the current list and only that range is announced.
                // An exception while inserting is swallowed, yet page still advances and isLoading
                // is still cleared.
                try {
                    if (adapter.items != null) {
                        val insertPos = adapter.items.size
                        adapter.items.addAll(imageListResponse)
                        adapter.notifyItemRangeInserted(insertPos, imageListResponse.size)
                    }
                } catch (e: Exception) {
                }
                screen.page = screen.page + 1
                screen.isLoading = false
            }
            24 -> {
                val images = data as Collection<Nothing>
                // Only ids that are tracked and not excluded count. New items are placed at the
                // front of recentItems. Starting from 0, five qualifying calls prepend their items
                // and raise refreshCount to 5, then the sixth clears the list and resets the count
                // without adding its own items.
                if (!ItemCache.excludedIds.contains(target as Int) && ItemCache.trackedIds.contains(target)) {
                    if (ItemCache.refreshCount >= 5) {
                        ItemCache.recentItems().clear()
                        ItemCache.refreshCount = 0
                    } else {
                        ItemCache.recentItems().addAll(0, images)
                        ItemCache.refreshCount++
                    }
                }
            }
            25 -> {
                InMobiSdk.c(target as SdkInitializationListener, data as String)
            }
            26 -> {
                val player = target as PlayerImpl
                val update = data as PlaybackInfoUpdate
                // Each update acknowledges some pending operations, and the update is applied only
                // once the count reaches zero. For example, with 3 pending, an update acking 2
                // leaves 1 and only records its reasons, and the next update acking 1 reaches 0
                // and is applied.
                player.pendingOperationAcks = player.pendingOperationAcks - update.operationAcks
                val i = player.pendingOperationAcks;
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                }
                if (i == 0) {
                    val timeline = (update.playbackInfo as PlaybackInfo).timeline
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0
                    }
                    if (!timeline.isEmpty()) {
                        // The playlist timeline's child timelines are copied onto the media source
                        // holders by index, and checkState requires the two lists to be the same
                        // size.
                        val originalMediaPeriods = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                        PlayerUtil.checkState(originalMediaPeriods.size == player.mediaSourceHolders.size)
                        for (j in originalMediaPeriods.indices) {
                            player.mediaSourceHolders[j].timeline = originalMediaPeriods[j]
                        }
                    }
                    // positionUs keeps this starting value unless a pending discontinuity moved to
                    // another period or to a start position different from the current one.
                    var positionUs = -9223372036854775807L
                    var isInitialSeek = false
                    if (player.pendingDiscontinuity) {
                        if ((update.playbackInfo as PlaybackInfo).periodId != player.playbackInfo.periodId || (update.playbackInfo as PlaybackInfo).discontinuityStartPositionUs != player.playbackInfo.positionUs) {
                            isInitialSeek = true
                        }
                        if (isInitialSeek) {
                            // For a non-ad period in a non-empty timeline, getPeriodByUid fills
                            // player.period and the start position is shifted by that period's
                            // offset within its window; for example, a start of 2,000,000 with an
                            // offset of 500,000 gives 2,500,000. Otherwise the raw start position
                            // is used.
                            if (!timeline.isEmpty() && !(update.playbackInfo as PlaybackInfo).periodId.isAd()) {
                                val mediaPeriodTimeInfo = (update.playbackInfo as PlaybackInfo)
                                timeline.getPeriodByUid(mediaPeriodTimeInfo.periodId.periodUid, player.period)
                                positionUs = mediaPeriodTimeInfo.discontinuityStartPositionUs + player.period.positionInWindowUs
                            } else {
                                positionUs = (update.playbackInfo as PlaybackInfo).discontinuityStartPositionUs
                            }
                        }
                    }
                    // The discontinuity flag is cleared whether or not a discontinuity was found,
                    // so the next fully acknowledged update starts without it unless its own
                    // update sets it again.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(update.playbackInfo as PlaybackInfo, 1, player.pendingPlayWhenReadyChangeReason, isInitialSeek, player.pendingDiscontinuityReason, positionUs, -1, false)
                }
            }
            27 -> {
                val targetMessage = data as PlayerMessage;
                try {
                    // The cancelled flag is read under the message lock; a message cancelled
                    // before delivery is neither handled nor marked processed.
                    synchronized(targetMessage) {
                        if (targetMessage.isCanceled) {
                            return
                        }
                    }
                    // The finally block marks the message processed even when handleMessage
                    // throws, and a PlaybackFailure is logged and then rethrown wrapped in
                    // RuntimeException.
                    try {
                        targetMessage.target.handleMessage(targetMessage.type, targetMessage.payload);
                    } finally {
                        targetMessage.markAsProcessed(true);
                    }
                } catch (e: PlaybackFailure) {
                    PlayerUtil.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            28 -> {
                var handler = target as String
                var bundle = data as Bundle
                // The branch is skipped entirely once CrashShield reports CodelessLogger as
                // crashing. Any Throwable from sending the bundle under the handler string goes to
                // CrashShield instead of out of run.
                if (!CrashShield.isObjectCrashing(CodelessLogger::class.java)) {
                    try {
                        val context: Context = com.facebook.r_2.a()
                        com.facebook.appevents.l_2(context, null as String?).d(bundle, handler)
                    } catch (t: Throwable) {
                        CrashShield.handleThrowable(CodelessLogger::class.java, t)
                    }
                }
            }
            else -> {
                var indexer = target as ViewIndexer
                var task: IndexingTask = data as IndexingTask
                if (!CrashShield.isObjectCrashing(ViewIndexer::class.java)) {
                    try {
                        try {
                            // Any existing indexing timer is cancelled before a new one replaces
                            // it, and previousDigest is reset. The new timer runs the task at once
                            // and then every second, with exceptions logged and other Throwables
                            // passed to CrashShield.
                            val ct: Timer? = indexer.indexingTimer
                            if (ct != null) {
                                ct.cancel()
                            }
                            indexer.previousDigest = null
                            val tt = Timer()
                            val delay: Long = 0
                            val period = 1000L
                            tt.scheduleAtFixedRate(task, delay, period)
                            indexer.indexingTimer = tt
                        } catch (e: Exception) {
                            Log.e(ViewIndexer.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (t: Throwable) {
                        CrashShield.handleThrowable(ViewIndexer::class.java, t)
                    }
                }
            }
        }
    }
}
