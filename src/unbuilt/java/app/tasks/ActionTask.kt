/*
 * ActionTask runs one of thirteen unrelated jobs, chosen by the integer kind given at
 * construction, and passes it three untyped slots. The task is built first and then run once. Its
 * run method casts the slots to the types that branch needs. Kinds 0 to 7 only forward to static
 * calls on other classes. The remaining kinds do four kinds of work: they start a floating toolbar
 * action mode, refresh a period queue tracker, report DRM errors to a listener, and either build
 * the main activity's apps pager or load emoji font metadata on a given executor.
 */
package app.tasks

import ads.AdsManager
import analytics.AnalyticsCollector
import analytics.DefaultAnalyticsCollector
import android.content.Context
import android.os.Handler
import android.util.Log
import android.util.Pair
import android.view.ViewGroup
import apps.AppAction
import apps.AppsPageLayout
import apps.AppsPagerAdapter
import collect.ListBuilder
import collect.ReadOnlyList
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.C9
import com.inmobi.media.D7
import com.inmobi.media.Kb
import com.inmobi.media.N1
import com.inmobi.media.Nb
import com.inmobi.media.S5
import com.inmobi.media.S9
import com.inmobi.media.T1
import com.inmobi.media.eb_2
import com.inmobi.media.i5_2
import com.inmobi.media.jb_2
import com.inmobi.media.w0_2
import com.inmobi.media.x7_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.models.iamoffers.IamOffer
import com.zensavan.common.utils.tracking.EventLogHelper
import drm.DrmEventDispatcher
import drm.DrmEventListener
import emoji.ExecutorLoaderCallback
import emoji.FontMetadataLoader
import events.ForwardingListener
import fonts.FontConfigs
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Intrinsics
import listeners.AppClickListener
import loader.LoadRequest
import me.relex.circleindicator.CircleIndicator3
import media.Period
import numero.virtualmobile.MainActivity
import numero.virtualmobile.pages.App
import org.json.JSONObject
import org.linphone.R
import playback.PeriodQueue
import source.PeriodId
import sources.SourceList
import toolbar.FloatingActionModeCallback
import toolbar.FloatingToolbar
import toolbar.ToolbarCallback
import toolbar.ToolbarSession
import tracking.PeriodQueueTracker
import java.util.ArrayList
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runnable that dispatches on kind; target, data and extra are cast per branch, so a kind paired
 * with the wrong argument types fails with ClassCastException inside run.
 */
class ActionTask(val target: Any?, val data: Any?, val extra: Any?, val kind: Int) : Runnable {
  /**
   * Fixes kind to 2, so the unified-id callback branch always receives these three values.
   */
  constructor(target: InMobiUnifiedIdInterface?, extra: JSONObject?, data: Error?) : this(target, data, extra, 2)
  /**
   * Only one branch runs per call and nothing is returned. Cast failures and exceptions from
   * callees reach whoever runs the task, except in kind 12, which catches every Throwable itself.
   */
  override fun run() {
    // Kinds 0 to 12 have their own branches. Any other value, including negatives, falls to the
    // else branch, which reads the slots as a DRM dispatcher, a listener and an exception.
    when (kind) {
      // The forwarding branches do not always pass the slots in field order. Kind 2, for example,
      // passes target, then extra, then data.
      0 -> C9.a(target as C9, data as S5, extra as JSONObject)
      1 -> Kb.a(target as w0_2, data as Kb, extra as InMobiAdRequestStatus)
      // This matches the secondary constructor, which stores the JSONObject in extra and the Error
      // in data.
      2 -> Nb.b(target as InMobiUnifiedIdInterface, extra as JSONObject, data as Error)
      3 -> T1.a(target as N1, data as T1, extra as Handler)
      4 -> eb_2.c(target as String, data as Map<String, Any>, extra as jb_2)
      5 -> i5_2.a(target as i5_2, data as S9, extra as Context)
      6 -> w0_2.a(target as w0_2, data as LoadRequest, extra as Function1<Any?, Unit>)
      7 -> x7_2.a(target as x7_2, data as D7, extra as ViewGroup)
      8 -> {
        // Here target is the toolbar, data is the callback wrapped for the new action mode, and
        // extra is the session to close if no mode starts.
        val changePanelActionMode = target as FloatingToolbar
        // The second argument requests a floating action mode; a null mode means the view declined
        // to start one.
        val mode = changePanelActionMode.view.startActionMode(FloatingActionModeCallback(data as ToolbarCallback), 1)
        // The comparison result is discarded, so this line has no effect on the flow below.
        Intrinsics.areEqual(changePanelActionMode.actionMode, mode)
        // When no action mode started, the session is closed here so it is not left open without a
        // toolbar.
        if (mode == null) {
          (extra as ToolbarSession).close()
        }
      }
      9 -> {
        val periodQueue = target as PeriodQueue
        // The queue is built once and copied below, so later edits to the builder do not reach the
        // tracker.
        val tracks = (data as ListBuilder).build()
        // The queue's collector must be a DefaultAnalyticsCollector, or this cast fails before the
        // tracker is touched.
        val collector = periodQueue.analyticsCollector as DefaultAnalyticsCollector
        val player = collector.player
        val tracker = collector.periodTracker
        // The tracker's queue is replaced on every call, even when tracks is empty.
        tracker.queue = ReadOnlyList.copyOf(tracks)
        // Playing and reading periods are only updated for a non-empty queue; an empty one keeps
        // the previous periods.
        if (tracks.isNotEmpty()) {
          // With tracks [A, B] and extra C, the playing period becomes A and the reading period
          // becomes C.
          tracker.playingPeriod = tracks[0] as PeriodId
          tracker.readingPeriod = extra as PeriodId
        }
        // Current period is only derived when none is set yet, and it must run after the queue and
        // playing period are assigned.
        if (tracker.currentPeriod == null) tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, tracker.queue as ReadOnlyList, tracker.playingPeriod as PeriodId?, tracker.period as Period)
        // The timeline update runs last and on every call, so it sees the new queue and periods.
        tracker.updateTimeline(player.currentTimeline)
      }
      10 -> {
        // The collector is reached through the forwarding listener's delegate list, so both casts
        // must hold for the error to be reported.
        val collector = ((target as ForwardingListener).tracksDelegates as SourceList).analyticsCollector as AnalyticsCollector
        // The pair carries the window index first and the period id second, matching the
        // onDrmError parameter order.
        val pair = data as Pair<Int, PeriodId>
        val e = extra as Exception
        (collector as DefaultAnalyticsCollector).onDrmError(pair.first, pair.second, e)
      }
      // Kind 11 builds the activity's apps pager. Target is the activity, data is the page layout
      // and extra is the click listener.
      11 -> {
        val initialState = MainActivity.INITIAL_STATE
        val midActivity: MainActivity = target as MainActivity
        Log.d("innnnnnn", "initAppsList")
        val apps = ArrayList<App>()
        val numbersEntry = App()
        numbersEntry.title = midActivity.getString(R.string.phone_numbers)
        numbersEntry.action = AppAction.buy_numbers
        numbersEntry.iconRes = R.drawable.phone_number
        // Each switch is read once here and reused for every entry below.
        val isCustomIamEnable = NumeroPrefsManager.getInstance().isCustomOfferEnable()
        val isCustomIamEnableNumbers = NumeroPrefsManager.getInstance().isCustomOfferEnableForNumbers()
        val isCustomIamEnableForEsimData = NumeroPrefsManager.getInstance().isCustomOfferEnableForEsimData()
        val isCustomIamEnableForCallingPlan = NumeroPrefsManager.getInstance().isCustomOfferEnableForCallingPlan()
        // These defaults mean that if the offer lookup throws, full eSIM customisation stays off
        // and iconUrl stays null.
        var isCustomIamEnableForFullEsime = false
        var iconUrl: String? = null
        try {
          val iamOffers: IamOffer? = NumeroPrefsManager.getInstance().iamOffers
          // Any null link in offers or supported products leaves full eSIM customisation off
          // instead of throwing.
          isCustomIamEnableForFullEsime = iamOffers != null && iamOffers.supportedProducts != null && iamOffers.supportedProducts.isLormeTro
          if (iamOffers != null) {
            // The inner try keeps the full eSIM flag already computed when reading the icon URL
            // fails.
            try {
              iconUrl = iamOffers.iconUrl
            } catch (ex: Exception) {
              Log.d("iamOffers", "initAppsList: " + ex.message)
            }
          }
        } catch (ex: Exception) {
          Log.d("iamOffers", "initAppsList: " + ex.message)
        }
        // Each entry takes the custom icon only when the global switch and its own per-product
        // switch are both on; otherwise iconUrl stays as built.
        if (isCustomIamEnable && isCustomIamEnableNumbers) {
          numbersEntry.iconUrl = iconUrl
        }
        val callingEntry = App()
        callingEntry.title = midActivity.getString(R.string.calling_plans)
        callingEntry.action = AppAction.calls_credit
        callingEntry.iconRes = R.drawable.calling_plane
        // With the global switch on, numbers on and calling plan off, the numbers entry gets
        // iconUrl and this entry keeps only its drawable.
        if (isCustomIamEnable && isCustomIamEnableForCallingPlan) {
          callingEntry.iconUrl = iconUrl
        }
        val esimEntry = App()
        esimEntry.title = midActivity.getString(R.string.e_sim)
        esimEntry.iconRes = R.drawable.mobile_data
        esimEntry.action = AppAction.mobile_data
        if (isCustomIamEnable && isCustomIamEnableForEsimData) {
          esimEntry.iconUrl = iconUrl
        }
        // The full eSIM entry is always shown. Its eligibility flag only decides whether it takes
        // the custom icon.
        val lormeTroEntry = App()
        lormeTroEntry.title = midActivity.getString(R.string.full_esim_voice_data)
        lormeTroEntry.iconRes = R.drawable.ic_full_esiim
        lormeTroEntry.action = AppAction.full_esim
        if (isCustomIamEnable && isCustomIamEnableForFullEsime) {
          lormeTroEntry.iconUrl = iconUrl
        }
        // The offers, coins, products and support entries never take the custom icon.
        val offersEntry = App()
        offersEntry.title = midActivity.getString(R.string.special_offer_number)
        offersEntry.iconRes = R.drawable.special_offers
        offersEntry.action = AppAction.offers_marketing
        val coinsEntry = App()
        coinsEntry.title = midActivity.getString(R.string.free_coins_center)
        coinsEntry.iconRes = R.drawable.free_coins
        coinsEntry.action = AppAction.free_coins_center
        // Badge counts are read from the activity when the list is built.
        coinsEntry.badgeCount = midActivity.pendingCount
        val productsEntry = App()
        productsEntry.title = midActivity.getString(R.string.title_my_products)
        productsEntry.iconRes = R.drawable.my_product
        productsEntry.action = AppAction.my_products
        val supportEntry = App()
        supportEntry.title = midActivity.getString(R.string.menu_support)
        supportEntry.iconRes = R.drawable.support_center
        supportEntry.action = AppAction.support_center
        supportEntry.badgeCount = midActivity.quotaCount
        val settingsEntry = App()
        settingsEntry.title = midActivity.getString(R.string.menu_settings)
        settingsEntry.action = AppAction.settings
        settingsEntry.iconRes = R.drawable.settings
        val chatEntry = App()
        chatEntry.title = midActivity.getString(R.string.pref_chat_title)
        chatEntry.action = AppAction.SMS
        chatEntry.iconRes = R.drawable.ic_btm_chat_2
        AdsManager.refresh()
        // Settings and chat entries are built but not shown in the pager
        apps.add(numbersEntry)
        // The pager order is numbers, eSIM, full eSIM, calling, offers, coins, products, support.
        // Calling is added after both eSIM entries even though it is built before them.
        apps.add(esimEntry)
        apps.add(lormeTroEntry)
        apps.add(callingEntry)
        apps.add(offersEntry)
        apps.add(coinsEntry)
        apps.add(productsEntry)
        apps.add(supportEntry)

        // A new adapter is created on each run, so setting it below replaces any earlier adapter
        // on the pager.
        val appsAdapter = AppsPagerAdapter(midActivity)
        // Starts at 0 so a layout outside the four handled values leaves the adapter with zero per
        // page.
        appsAdapter.appsPerPage = 0
        appsAdapter.apps = apps
        appsAdapter.listener = extra as AppClickListener
        // For example, Have_6_IN_PAGE gives six apps per page for this list of eight entries.
        when (data as AppsPageLayout) {
          AppsPageLayout.Have_9_IN_PAGE -> {
            appsAdapter.appsPerPage = 9
          }
          AppsPageLayout.Have_6_IN_PAGE -> {
            appsAdapter.appsPerPage = 6
          }
          AppsPageLayout.Have_3_IN_PAGE -> {
            appsAdapter.appsPerPage = 3
          }
          AppsPageLayout.Have_4_IN_PAGE -> {
            appsAdapter.appsPerPage = 4
          }
          else -> {}
        }
        Log.d("numAppsInPage", "numAppsInPage ==> " + appsAdapter.appsPerPage)
        midActivity.appsViewPager.setAdapter(appsAdapter)
        // State saving is off, so the pager is rebuilt from this list instead of restored.
        midActivity.appsViewPager.setSaveEnabled(false)
        // The indicator is bound after the adapter is attached, so it follows the pager holding
        // this list.
        val indicator: CircleIndicator3 = midActivity.findViewById(R.id.indicator1)
        indicator.setViewPager(midActivity.appsViewPager)
        // Launching with ACTION set to OPEN_PHONE_NUMBERS logs the numbers click and loads the
        // balance once the pager is set up.
        if(midActivity.getIntent().hasExtra("ACTION") && midActivity.getIntent().getStringExtra("ACTION").equals("OPEN_PHONE_NUMBERS")){
          EventLogHelper.getInstance().clickNumbersIcon()
          midActivity.loadBalance()
        }
      }
      // Kind 12 takes the loader as target, the callback as data and the executor that the
      // metadata load should use as extra.
      12 -> {
        val loader = target as com.bumptech.glide.load.model.f_2
        val callback = data as com.bumptech.glide.c_2
        val executor = extra as ThreadPoolExecutor
        try {
          // FontConfigs.create receives the loader's c value, and a null result means no font
          // provider was found.
          val emojiCompat = FontConfigs.create(loader.c)
          // A missing font provider goes to the catch below, which reports it to the callback and
          // shuts the executor down.
          if (emojiCompat == null) throw RuntimeException("EmojiCompat font provider not available on this device.")
          // This cast must hold. A different metadata loader type throws here and is handled by
          // the catch below.
          val metadataLoader = emojiCompat.metadataLoader as FontMetadataLoader
          // Executor is set under the loader lock so a concurrent load sees either the old or the
          // new one.
          synchronized(metadataLoader.lock) { metadataLoader.executor = executor }
          // The executor is passed to the callback wrapper as well as stored on the metadata
          // loader. The load starts after the lock is released.
          emojiCompat.metadataLoader.load(ExecutorLoaderCallback(callback, executor))
        } catch (throwable: Throwable) {
          // On any failure the executor is shut down too, since no load will run on it.
          callback.g(throwable)
          executor.shutdown()
        }
      }
      else -> {
        // Unlike kind 10, the window index and period id come from the dispatcher, not from a
        // pair, and the listener is taken straight from data.
        val dispatcher = target as DrmEventDispatcher
        val windowIndex = dispatcher.windowIndex
        val listener = data as DrmEventListener
        val e = extra as Exception
        listener.onDrmError(windowIndex, dispatcher.periodId, e)
      }
    }
  }
}
