/*
 * Runs one deferred action chosen by an integer kind. The actions include list filtering, price
 * display, queue and latch hand-offs, ad view callbacks, access token refresh, app event batching,
 * SDK kit detection and completing a TaskCompletionSource. The creator fixes the kind, a target
 * and a payload, and run() later casts the two objects to what that branch expects and does the
 * work on whatever thread executes it. Branches share nothing through this class. Any shared state
 * is static state in the classes they call, such as the app event collection, the token manager
 * and the renderer's handler. Some branches exist to release a waiter: kind 4 counts down a latch,
 * and kind 28 and the default branch complete a TaskCompletionSource, setting failures on it
 * rather than throwing.
 */
package app.tasks2

import android.animation.Animator
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.r_2
import androidx.lifecycle.m
import app.callbacks.LazyInitializer
import app.callbacks.SizeReducer
import balance.BalanceCallback
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.amazon.aps.ads.util.adview.ApsAdViewImpl
import com.amazon.aps.ads.util.adview.ApsAdViewWebBridge
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.appodeal.ads.d8_2
import com.appodeal.ads.h0_2
import com.appodeal.ads.h4_2
import com.appodeal.ads.m7_2
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.p0_2
import com.appodeal.ads.p6_2
import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener
import com.facebook.AccessToken
import com.facebook.a0_2
import com.facebook.appevents.FlushBehavior
import com.facebook.appevents.FlushReason
import com.facebook.appevents.l_2
import com.facebook.appevents.w_2
import com.facebook.b0_2
import com.facebook.v_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.datepicker.f0_2
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.inappmessaging.ExperimentPayloadProto
import com.google.firebase.messaging.FirebaseMessaging
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.models.iamoffers.IamOffer
import countries.ui.CountryAdapter
import events.ActivityEvent
import experiments.ActivationException
import experiments.SizeConstants
import formatting.OfferFormatter
import app.crash.ExceptionGuard
import app.holder6.TaggedHolder
import java.lang.ref.Reference
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import loading.UriLoader
import numero.base.BaseActivity
import numero.bean.data_packages.v2.Country
import numero.bean.data_packages.v2.Region
import numero.velnovan.mobile_data.BuyDataActivity
import org.json.JSONObject
import org.linphone.R
import app.paymentoptions.PayOptionViewHolder
import priority.PriorityLevel
import receivers.TextReceiver
import settings.SettingsProvider
import tracking.ClickTrackCallback
import transport.DialerClickListener
import transport.QueryParams
import v1.PathBuilder

/**
 * Runnable that performs one of several deferred actions, selected by [taskKind],
 * on [target] with [payload].
 */
class DelayedTask(@JvmField val taskKind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {

    /**
     * The extra argument is discarded. Note that taskKind comes last here, unlike in the primary
     * constructor.
     */
    constructor(target: Any?, extra: Any?, payload: Any?, taskKind: Int) : this(taskKind, target, payload)

    /**
     * Each taskKind casts target and payload to the types its branch expects. A mismatched pair
     * throws ClassCastException when the task runs, not when it is created.
     */
    override fun run() {
        // Branches never fall through. Any exception not caught inside a branch leaves run and
        // reaches whatever thread executed the task.
        when (taskKind) {
            // Both casts are nullable, so a null target or payload reaches receiveParams
            // unchanged; only a non-null value of another type fails here.
            0 -> { ParamsReceiver.receiveParams(target as ParamsReceiver?, payload as HashMap<*, *>?) }
            1 -> {
                // This cast is non-nullable, so a null target fails before any text is formatted.
                val holder = target as PayOptionViewHolder
                val priceView = holder.priceView
                // The currency prefix is fixed here, so every price shown through this branch
                // starts with "EUR " whatever the payload holds.
                OfferFormatter.appendAndShow(StringBuilder("EUR "), payload as String?, priceView)
                // The scale goes to 1.0 on both axes over 250 ms, and the view visibly changes
                // only if its scale was something else when the task ran.
                holder.priceView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(250L).start()
            }
            2 -> {
                // A null payload passes this nullable cast; it fails later at the !! inside the
                // try, after which the finally still runs.
                val runnable = payload as Runnable?
                val executor = target as r_2
                // The finally block makes executor.a() run even if the runnable throws or is null.
                try { runnable!!.run() } finally { executor.a() }
            }
            3 -> {
                val queue = target as m
                // offer returns false when the queue has no room. In that case this throws instead
                // of dropping the runnable, and queue.a() runs only after a successful enqueue.
                if (!queue.d.offer(payload as Runnable?)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                queue.a()
            }
            // Dispatch happens first, then one count of the payload latch is released. The latch
            // cast sits after the try, so a null or non-latch payload throws there and no count is
            // released.
            4 -> {
                val callback = target as BalanceCallback
                // The QueryParams cast is inside the try, so a holder value of another type is
                // swallowed as well and the latch is still counted down.
                try {
                    // Exceptions from dispatching are swallowed so the latch below is still
                    // counted down. A waiting thread would otherwise block. An Error would still
                    // skip the countdown.
                    DialerClickListener.getInstance().dispatcher.dispatch((callback.holder.value as QueryParams).withPriority(PriorityLevel.HIGHEST), 1)
                } catch (e: Exception) { /* ignored */ }
                (payload as CountDownLatch).countDown()
            }
            5 -> {
                // The payload and target casts are outside the try, and the catch only covers
                // ActivationException, so any other failure escapes run.
                val experimentPayload = payload as ExperimentPayloadProto.ExperimentPayload
                val updater = target as SizeReducer
                try {
                    // The whole payload is written to the log before activation is attempted, so
                    // this line appears even when activation then fails.
                    CountryAdapter.log("Updating active experiment: " + experimentPayload.toString())
                    // The start time arrives in epoch milliseconds. If activation fails, the error
                    // is logged and the experiment is not marked active.
                    updater.experimentRegistry.setActive(SizeConstants(experimentPayload.getExperimentId(), experimentPayload.getVariantId(), experimentPayload.getTriggerEvent(), Date(experimentPayload.getExperimentStartTimeMillis()), experimentPayload.getTriggerTimeoutMillis(), experimentPayload.getTimeToLiveMillis()))
                } catch (e: ActivationException) {
                    // After logging, run returns normally, so whoever executed the task sees no
                    // failure.
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.message)
                }
            }
            // The target and its host are dereferenced without null checks, while the event itself
            // may be null.
            6 -> { BaseActivity.dispatchEvent((target as LazyInitializer).host.activity, payload as ActivityEvent?) }
            7 -> {
                val loader = target as UriLoader
                // The pending flag is cleared before loading, so it already reads false while load
                // runs.
                loader.pending = false
                // A null Uri passes the nullable cast and is handed to load as is.
                loader.load(payload as Uri?)
            }
            8 -> {
                val activity = target as BuyDataActivity
                val goneVisibility = View.GONE
                // The loading indicator is hidden first and unconditionally, so it disappears even
                // when both the countries and regions views are null.
                activity.filterLoading.setVisibility(goneVisibility)
                val countriesView = activity.dataFilter
                val query = payload as String?
                val countryCount: Int
                // A null countries view counts as 0 countries, exactly like a view whose data is
                // not loaded.
                if (countriesView != null) {
                    // With no country data loaded, the count is 0 and the progress and offer views
                    // are left unchanged.
                    if (countriesView.countries == null) {
                        countryCount = 0
                    } else {
                        // The progress and offer views are hidden before filtering. The offer
                        // container is shown again below only when the banner conditions pass, so
                        // a banner from an earlier query does not stay up.
                        countriesView.progressView.setVisibility(goneVisibility)
                        countriesView.offerContainer.setVisibility(goneVisibility)
                        // A null or empty query shows the full list. Otherwise, only entries whose
                        // matches(query) is true are shown.
                        if (query != null && query.isNotEmpty()) {
                            // A new list is built on every run, so the filtered adapter never
                            // shares the full countries list object.
                            val list = ArrayList<Country>()
                            for (country in countriesView.countries as ArrayList<Country>) {
                                // The !! cannot fail here because the enclosing condition already
                                // checked that query is not null.
                                if (country.matches(query!!)) list.add(country)
                            }
                            val adapter = countriesView.adapter
                            // items and displayedItems are set to the same list object, so both
                            // names refer to one collection.
                            adapter.items = list
                            adapter.displayedItems = list
                            adapter.notifyDataSetChanged()
                            // With a non-empty query, the offer banner is shown only when at least
                            // one country matched.
                            if (list.isEmpty()) {
                                // No matches hides the country list and skips the banner, leaving
                                // the offer container hidden from the step above.
                                countriesView.listContainer.setVisibility(goneVisibility)
                            } else {
                                countriesView.listContainer.setVisibility(View.VISIBLE)
                                // The offer is fetched again on every run, so a changed or
                                // disabled offer is picked up the next time the filter runs.
                                val iamOffers: IamOffer? = NumeroPrefsManager.getInstance().getIamOffers()
                                // The banner needs an enabled offer that lists eSIM data plans
                                // among its supported products.
                                if (iamOffers != null && iamOffers.isOfferEnabled() &&iamOffers.getSupportedProducts() != null && iamOffers.getSupportedProducts().isEsimDataPlans()) {
                                    // Title, binding and timer are all set before the banner root
                                    // and its container become visible, so the banner first
                                    // appears already filled in.
                                    countriesView.offerBanner.setTitle(iamOffers.getBannerTitleText(), iamOffers.getEndIn())
                                    countriesView.offerBanner.bind(iamOffers)
                                    countriesView.offerBanner.startTimer(iamOffers.getLeftTime())
                                    countriesView.offerBanner.root.setVisibility(View.VISIBLE)
                                    countriesView.offerContainer.setVisibility(View.VISIBLE)
                                }
                            }
                            // With a query, the country count is the number of matches, not the
                            // size of the loaded list.
                            countryCount = list.size
                        } else {
                            val adapter = countriesView.adapter
                            // Without a query, the adapter points at the loaded countries list
                            // itself rather than a copy.
                            adapter.displayedItems = countriesView.countries
                            adapter.items = countriesView.countries
                            adapter.notifyDataSetChanged()
                            // The list container is shown here even when the loaded list is empty;
                            // that case is hidden later through the count being 0.
                            countriesView.listContainer.setVisibility(View.VISIBLE)
                            val iamOffers: IamOffer? = NumeroPrefsManager.getInstance().getIamOffers()
                            // This is the same banner condition as in the filtered case, but it
                            // does not depend on any country matching.
                            if (iamOffers != null && iamOffers.isOfferEnabled() &&iamOffers.getSupportedProducts() != null && iamOffers.getSupportedProducts().isEsimDataPlans()) {
                                countriesView.offerBanner.setTitle(iamOffers.getBannerTitleText(), iamOffers.getEndIn())
                                countriesView.offerBanner.bind(iamOffers)
                                countriesView.offerBanner.startTimer(iamOffers.getLeftTime())
                                countriesView.offerBanner.root.setVisibility(View.VISIBLE)
                                countriesView.offerContainer.setVisibility(View.VISIBLE)
                            }
                            // An empty loaded list gives 0 here, which hides the countries section
                            // at the end of the branch.
                            countryCount = countriesView.countries.size
                        }
                    }
                } else { countryCount = 0 }
                val regionsView = activity.dataProvider
                val size: Int
                // Regions follow the same steps as countries, but a null view and null region data
                // both count as 0, and there is no offer banner or offer container to reset.
                if (regionsView != null && regionsView.regions != null) {
                    // Only the progress view is hidden for regions, because this section has no
                    // offer container.
                    regionsView.progressView.setVisibility(goneVisibility)
                    if (query != null && query.isNotEmpty()) {
                        val list = ArrayList<Region>()
                        for (region in regionsView.regions as ArrayList<Region>) {
                            // As with countries, query is already known to be non-null and
                            // non-empty here.
                            if (region.matches(query!!)) list.add(region)
                        }
                        val adapter = regionsView.adapter
                        // The region adapter may be null, but the region list container is still
                        // shown or hidden.
                        if (adapter != null) {
                            adapter.items = list
                            adapter.displayedItems = list
                            adapter.notifyDataSetChanged()
                        }
                        // The container's visibility follows the match count whether or not the
                        // adapter was present.
                        if (list.isEmpty()) {
                            regionsView.listContainer.setVisibility(goneVisibility)
                        } else {
                            regionsView.listContainer.setVisibility(View.VISIBLE)
                        }
                        // With a query, the region count is the number of matches.
                        size = list.size
                    } else {
                        val adapter = regionsView.adapter
                        if (adapter != null) {
                            adapter.items = regionsView.regions
                            adapter.displayedItems = regionsView.regions
                            adapter.notifyDataSetChanged()
                        }
                        // Without a query, the region container is shown regardless of the list's
                        // size, and the count below decides the section's final visibility.
                        regionsView.listContainer.setVisibility(View.VISIBLE)
                        size = regionsView.regions.size
                    }
                } else { size = 0 }
                // The no-data state appears only for a non-empty query with no matches in either
                // list. An empty or null query always shows the content frame, and each section is
                // hidden when its count is 0. For example, the query "x" with 0 countries and 2
                // regions shows only the regions section.
                if (countryCount == 0 && size == 0 && query != null && query.isNotEmpty()) {
                    activity.filterNoData.setVisibility(View.VISIBLE)
                    activity.contentFrame.setVisibility(goneVisibility)
                } else {
                    activity.filterNoData.setVisibility(goneVisibility)
                    activity.contentFrame.setVisibility(View.VISIBLE)
                    // Each section is toggled twice with the same count: once through a field-held
                    // header view and once through a container found by id. For example, 3
                    // countries and 0 regions shows both country views and hides both region
                    // views.
                    activity.allRegions.setVisibility(if (size > 0) View.VISIBLE else goneVisibility)
                    activity.findViewById<View>(R.id.regions_list_container).setVisibility(if (size > 0) View.VISIBLE else goneVisibility)
                    activity.allCountries.setVisibility(if (countryCount > 0) View.VISIBLE else goneVisibility)
                    activity.findViewById<View>(R.id.countries_list_container).setVisibility(if (countryCount > 0) View.VISIBLE else goneVisibility)
                }
            }
            // Both values are passed on through nullable casts, so null reaches onText unchanged.
            9 -> { TextReceiver.onText(target as TextReceiver?, payload as String?) }
            10 -> {
                // The handler cast is nullable, and the helper takes the payload first and the
                // handler second, the reverse argument order from kind 11.
                val handler = target as ActivityHandler?
                ActivityHandler.U(payload as AdjustThirdPartySharing?, handler)
            }
            // Here the handler comes first and the config second.
            11 -> { ActivityHandler.g((target as ActivityHandler?), payload as AdjustConfig?) }
            // Kinds 12 through 19 only forward target and payload to a static helper through
            // nullable casts, so nulls are not rejected in this class.
            12 -> { ApsAdViewImpl.f((target as ApsAdViewImpl?), payload as String?) }
            13 -> { ApsAdViewWebBridge.a((target as ApsAdViewWebBridge?), payload as String?) }
            14 -> { AppLovinFullscreenActivity.b((target as AppLovinFullscreenActivity?), payload as Long?) }
            15 -> { com.applovin.impl.adview.a_2.o((target as com.applovin.impl.adview.a_2?), payload as AppLovinAd?) }
            16 -> { com.applovin.impl.adview.a_2.a((target as com.applovin.impl.adview.a_2?), payload as MotionEvent?) }
            17 -> { com.applovin.impl.adview.a_2.t(target as com.applovin.impl.adview.a_2?, payload as WebView?) }
            18 -> { com.applovin.impl.sdk.nativeAd.b_2.e((target as com.applovin.impl.sdk.nativeAd.b_2?), payload as AppLovinNativeAdImpl?) }
            19 -> { AppLovinAdapterAdViewListener.a((target as AppLovinAdapterAdViewListener?), payload as AppLovinAd?) }
            20 -> {
                val callback = target as ClickTrackCallback
                val handler: Handler? = h4_2.a
                // The runner thread is renamed for this task and is not renamed back afterwards.
                Thread.currentThread().name = "ApdClickRequestSuccess"
                // The listener is cast nullable. With no listener, the success payload is dropped
                // without any log.
                val listener = callback.listener as UnifiedAdCallbackClickTrackListener?
                if (listener != null) { listener.onTrackSuccess(payload as JSONObject?) }
            }
            21 -> {
                // As in kind 20, the runner thread is renamed and not restored; here the target
                // and its callback are cast non-nullable, so only the LoadingError may be null.
                val handler: Handler? = h4_2.a
                Thread.currentThread().name = "ApdAdObjectLoadAbort"
                ((target as TaggedHolder).callback as p6_2).a(payload as LoadingError?)
            }
            22 -> {
                val adObject = payload as h0_2?
                val renderer = target as d8_2
                // The renderer cast is outside the try, but every later step is caught, logged and
                // dropped, so a failure partway leaves the view in whatever state it had reached.
                try {
                    val handler: Handler? = h4_2.a
                    Thread.currentThread().name = "ApdViewRendererUnrender"
                    val view = renderer.b.get() as View?
                    if (view == null) {
                        // When the reference yields null, the branch only logs and does nothing
                        // else.
                        com.appodeal.ads.utils.Log.debug("ViewAdRenderer", "UnRender", "skip: no current ad view")
                    } else {
                        // The pending task is removed from the shared handler before the view is
                        // hidden, so it cannot run after unrendering.
                        val pendingTask = renderer.h
                        if (pendingTask != null) {
                            d8_2.l.removeCallbacks(pendingTask)
                            renderer.h = null
                        }
                        // A null payload throws at this !!, and the catch below logs it. Hiding
                        // the ad is skipped when any link in this chain is null.
                        val adUnit = adObject!!.v as p0_2?
                        if (adUnit != null) {
                            val adHolder = adUnit.r
                            if (adHolder != null) {
                                val unifiedAd = (adHolder as m7_2).f
                                if (unifiedAd != null) { unifiedAd.onHide() }
                            }
                        }
                        // The view is hidden even when onHide was skipped because a link in the
                        // chain was null.
                        view.setVisibility(View.GONE)
                        // The animator is reached through a reference that may itself be null or
                        // cleared; either case skips cancel.
                        val animatorRef = renderer.g as Reference<*>?
                        if (animatorRef != null && animatorRef.get() != null) { (animatorRef.get() as Animator).cancel() }
                        d8_2.i(view, true, true)
                    }
                } catch (e: Exception) { com.appodeal.ads.utils.Log.log(e) }
            }
            23 -> {
                // Both casts are non-nullable, and a null entry in the callback list throws at
                // pair!! before any token is processed.
                val callbacks = target as ArrayList<Pair<*, *>?>
                val batch = payload as a0_2
                // All queued callbacks run before any token is refreshed.
                for (pair in callbacks) { (pair!!.first as v_2).a(pair.second as b0_2) }
                // Replace the current token with a refreshed copy if it still belongs to the same user.
                for (refresh in batch.f as ArrayList<com.facebook.d_2>) {
                    val oldToken = refresh.b
                    val result = refresh.a
                    val permissionsFetched: AtomicBoolean = refresh.c
                    val permissions = refresh.d as Collection<String>?
                    val declinedPermissions = refresh.e as Collection<String>?
                    val expiredPermissions = refresh.f as Collection<String>?
                    val refresher = refresh.g
                    // This flag is cleared in the finally below for every record, whether the
                    // token was replaced, skipped or an exception was thrown.
                    val refreshing: AtomicBoolean = refresher.d
                    val newTokenString = result.d as String?
                    val expiresAt = result.b
                    val dataAccessExpiry = result.g as Long?
                    val domain = result.f as String?
                    try {
                        val sdk = com.facebook.g_2.f
                        // With no current token the record is skipped, but the finally still
                        // clears the refreshing flag.
                        if (sdk.getTokenManager().c != null) {
                            val currentUserId: String? = sdk.getTokenManager().c?.k
                            // The current token is replaced only when a token is active, it
                            // belongs to the same user as the refreshed one, and the refresh
                            // brought something back: fetched permissions, a new token string or a
                            // nonzero expiry.
                            if (currentUserId == oldToken.k && (permissionsFetched.get() || newTokenString != null || expiresAt != 0)) {
                                // The new expiry comes from an absolute time in seconds if one is
                                // set, otherwise from a lifetime in seconds counted from now,
                                // otherwise it stays as before. For example, with the absolute
                                // time at 0 and the lifetime at 3600, the expiry is one hour from
                                // now.
                                val newExpiry: Date = if (result.b != 0) { Date(result.b * 1000L) } else if (result.c != 0) { Date(Date().time + result.c * 1000L) } else { oldToken.b }
                                // The permission sets are taken from the fetch only when it
                                // succeeded; otherwise the old token's sets are kept. The refresh
                                // time is always set to now, and the data-access expiry arrives in
                                // seconds.
                                val token = AccessToken(newTokenString ?: oldToken.g, oldToken.j, oldToken.k, if (!permissionsFetched.get()) oldToken.c else permissions, if (!permissionsFetched.get()) oldToken.d else declinedPermissions, if (!permissionsFetched.get()) oldToken.f else expiredPermissions, oldToken.h, newExpiry, Date(), if (dataAccessExpiry != null) Date(dataAccessExpiry * 1000L) else oldToken.l, domain ?: oldToken.m)
                                // The replacement keeps the old token's user id and its other
                                // unrefreshed fields, so only the token string, permissions,
                                // expiries, refresh time and domain can change. An exception here
                                // propagates after the flag is cleared, and later records in the
                                // batch are not processed.
                                sdk.getTokenManager().c(token, true)
                            }
                        }
                    } finally { refreshing.set(false) }
                }
            }
            24 -> {
                // Both casts are nullable, so a null key or event is passed on to the collection.
                val tokenAppId = target as com.facebook.appevents.b_2?
                val event = payload as com.facebook.appevents.e_2?
                if (!ExceptionGuard.isDisabled(com.facebook.appevents.i_2::class.java)) {
                    try {
                        // This is one static collection, shared by every task of this kind; its
                        // count is read again for the flush check below.
                        val collection = com.facebook.appevents.i_2.a
                        // Events are added while holding the collection's lock. If no list exists
                        // for this key, the event is dropped.
                        synchronized(collection) {
                            val eventList = collection.d(tokenAppId)
                            if (eventList != null) { eventList.a(event) }
                        }
                        val loggerField = l_2.c
                        // More than 100 queued events forces an immediate flush, unless flushing
                        // is explicit-only. Otherwise a single flush is scheduled 15 seconds out,
                        // and only if none is pending. In explicit-only mode, that timer is still
                        // scheduled.
                        if (SettingsProvider.getFlushBehavior() != FlushBehavior.EXPLICIT_ONLY && com.facebook.appevents.i_2.a.c() > 100) {
                            // The count is read after the lock is released, so other threads may
                            // add events between this task's add and the check.
                            com.facebook.appevents.i_2.d(FlushReason.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.i_2.c == null) {
                            // The scheduled future is kept in a static field, and while it is
                            // non-null no further timer is scheduled, so this path keeps at most
                            // one 15-second flush pending.
                            com.facebook.appevents.i_2.c = com.facebook.appevents.i_2.b.schedule(com.facebook.appevents.i_2.d, 15L, TimeUnit.SECONDS)
                        }
                    } catch (e: Throwable) {
                        // The throwable is handed to the guard instead of being rethrown. The
                        // isDisabled check above skips this work once the guard has disabled the
                        // class.
                        ExceptionGuard.handleThrowable(com.facebook.appevents.i_2::class.java, e)
                    }
                }
            }
            25 -> {
                val tokenAppId = target as com.facebook.appevents.b_2?
                val eventList = payload as w_2?
                if (!ExceptionGuard.isDisabled(com.facebook.appevents.i_2::class.java)) {
                    try {
                        com.facebook.appevents.j_2.n(tokenAppId, eventList)
                    } catch (e: Throwable) {
                        ExceptionGuard.handleThrowable(com.facebook.appevents.i_2::class.java, e)
                    }
                }
            }
            26 -> {
                val context = target as Context
                // The logger is cast nullable and dereferenced only when the mask has changed, so
                // a null logger fails only in that case.
                val logger = payload as l_2?
                val bundle = Bundle()
                val classNames = arrayOf("com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService")
                // The two arrays are parallel and hold 11 entries each, which matches the loop
                // bound below.
                val bundleKeys = arrayOf("core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included")
                // Bitmask of the kits whose classes are present; logged only when it changes.
                var kitsBitmask = 0
                // The two arrays line up by index, and bit i is set when class i loads. For
                // example, if only the first two classes are present, the mask is 0b11 = 3.
                for (index in 0 until 11) {
                    val className = classNames[index]
                    val bundleKey = bundleKeys[index]
                    try {
                        // Class.forName also initializes the class when it is found. Only
                        // ClassNotFoundException is caught, so any other error from loading
                        // escapes run.
                        Class.forName(className)
                        bundle.putInt(bundleKey, 1)
                        // Infix calls group left to right, so this is (1 shl index) or
                        // kitsBitmask. For example, a class found at index 3 adds 8 to the mask.
                        kitsBitmask = 1 shl index or kitsBitmask
                    } catch (e: ClassNotFoundException) { /* expected */ }
                }
                // Mode 0 is Context.MODE_PRIVATE.
                val sharedPreferences: SharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The event is logged only when the mask differs from the stored one. On a first
                // run with no kits found, the mask equals the default 0, so nothing is logged.
                if (sharedPreferences.getInt("kitsBitmask", 0) != kitsBitmask) {
                    // The new mask is stored with apply before logging, so a later run with the
                    // same mask does not log again even if this logging call throws.
                    sharedPreferences.edit().putInt("kitsBitmask", kitsBitmask).apply()
                    // The bundle holds 1 for each kit that was found and has no key at all for the
                    // missing ones.
                    logger!!.g(bundle, "fb_sdk_initialize")
                }
            }
            27 -> {
                // The single-slot array supplies the vararg argument for the example format call
                // below.
                val formatArgs = arrayOfNulls<Any>(1)
                val formatter = target as com.google.android.material.datepicker.h_2
                // The error is set on the layout held by the formatter, and that layout's context
                // supplies the string resources.
                val textInputLayout: TextInputLayout = formatter.b
                val context: Context = textInputLayout.context
                val invalidFormat = context.getString(R.string.mtrl_picker_invalid_format)
                // Spaces become non-breaking spaces so the line break in the error text can't
                // split the pattern.
                val useFormat = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), (payload as String).replace(' ', '\u00a0'))
                val exampleFormat = context.getString(R.string.mtrl_picker_invalid_format_example)
                // The example date is built from the millisecond time of the calendar that
                // f0_2.f() returns.
                val date = Date(f0_2.f().timeInMillis)
                // The example uses the same formatter as the field, and its spaces are made
                // non-breaking as well.
                formatArgs[0] = formatter.d.format(date).replace(' ', '\u00a0')
                // The error has three lines: the invalid-format message, the expected pattern and
                // an example date.
                textInputLayout.error = PathBuilder.join(invalidFormat, "\n", useFormat, "\n", String.format(exampleFormat, *formatArgs))
                formatter.a()
            }
            28 -> {
                // The source is cast non-nullable here. The unchecked cast below lets any result
                // type be set on it.
                val source = payload as TaskCompletionSource<*>
                val sharedField = FirebaseMessaging.l
                val messaging = target as FirebaseMessaging
                // Exceptions from fetching are delivered through the task rather than thrown on
                // this thread.
                try { (source as TaskCompletionSource<Any?>).setResult(messaging.a()) } catch (e: Exception) { source.setException(e) }
            }
            else -> {
                // Every taskKind not matched above, including negative values and values above 28,
                // ends up here.
                val source = payload as TaskCompletionSource<*>
                // The target cast is nullable, so a null target throws at the !! inside the try,
                // and that exception is delivered through the source rather than thrown.
                val messagingTask = target as com.google.firebase.messaging.m?
                try { (source as TaskCompletionSource<Any?>).setResult(messagingTask!!.m()) } catch (e: Exception) { source.setException(e) }
            }
        }
    }
}
