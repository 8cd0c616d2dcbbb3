/*
 * Implements many unrelated callback and provider interfaces in one class: kind chooses the
 * behaviour inside the methods that share a name, and target holds the object that each method
 * casts and works on. Constructors fix both fields. The general one takes them directly, while the
 * others set a fixed kind (25, 14, 19) or build target themselves as a header array, a map or a
 * JSONArray. Most methods ignore kind and assume a target type, so an instance works only for the
 * methods whose cast matches its target; any other call ends in a ClassCastException. Related
 * methods share one target shape: the loader methods an Array<BufferedLoader>, the view registry a
 * ConcurrentHashMap, the observer callbacks a ForwardingObserver and the offset mapping a
 * DividedTextFormat.
 */
package numero.app.delegates

import obroro.PostbackTask
import android.app.Activity
import android.app.ActivityOptions
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.work.impl.WorkDatabase
import bitmaps.DownloadStatus
import bitmaps.DownloadedBitmap
import cache.ScanCache
import callbacks.SurveyCallback
import cell.CellScanCallback
import cell.CellScanTask
import app.adapter.DispatchAdapter
import classes.ClassLoading
import com.adscendmedia.sdk.ui.MarketResearchActivity
import com.adscendmedia.sdk.ui.OffersActivity
import com.adscendmedia.sdk.ui.RewardedVideoPlayActivity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.iab.omid.library.huawei.walking.TreeWalker
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.VerifyReCaptcha
import core.AnimationStates
import core.DecaySpec
import core.VerboseLog
import numero.assistant.callbacks.ConfirmDialogListener
import disposables.CancelHandle
import display.DisplayConfigurator
import inflation.InterceptingInflater
import kotlinclass.KotlinClassReader
import layout.ViewCreator
import logging.ScanLog
import masks.DividedTextFormat
import media.BufferedLoader
import metadata.ClassIdentifier
import network.RequestFailure
import notifications.BitmapRequestHandler
import notifications.NotificationBitmapRequestData
import numbers.CreditAmountClickListener
import numbers.DialogActionListener
import app.galtenia.dialogs.MultiPurposeCallback
import numero.api.data_packages.promo.PromoCodeDetails
import numero.assistant.auth.ChangeNumberActivity
import numero.velnovan.numbers.details.GalteNia
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity
import numero.velnovan.numbers.details.prices.DalreMexForNumber
import numero.velnovan.numbers.documents.DocumentActivity
import numero.velnovan.pakcages.details.options.PaymentUserData
import numero.velnovan.recharge.RechargeActivity
import observers.ForwardingObserver
import offerwall.CompletedOffersCallback
import org.json.JSONArray
import org.json.JSONObject
import org.linphone.R
import app.paymentoptions.PaymentMethod2
import app.paymentoptions.PaymentOption
import app.paymentoptions.PurchaseListener
import mediapicker.MediaPickerCallback
import pl.aprilapps.easyphotopicker.MediaFile
import playback.LoaderPosition
import reactive.ResultObserver
import reflection.KotlinClassLocator
import research.SurveyEmailFragment
import rewarded.RewardedAdLoader
import scan.ScanResultUtils
import scan.WifiAndCellScanTask
import scroll.ScrollContext
import sessions.SessionRegistry
import settings.NumberSettingsFragment
import slots.HandleSlots
import text.StringChecks
import text.StringReplace
import textinput.OffsetTranslator
import tokens.TokenResult
import ads.AppUtils
import tracking.JsonUtils
import tracking.Logger2
import ads.Request2
import ads.RequestHandler
import ads.TrackingClient
import uploads.DocumentFileTask
import util.RegexConstants
import versions.MetadataVersion
import viewjson.ViewStateJson
import views.ViewProvider
import views.ViewRegistry
import viewstate.ViewStateProcessor
import wifi.WifiScanCallback
import app.cyvaria.ConfirmationListener
import worldcup.RecaptchaPaymentCallback
import app.cyvaria.CyvaRiaDialog
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap

class MultiTypeDelegate :
    TaskLauncher, ViewCreator, RequestHandler, BufferedLoader, ViewStateProcessor, ConfirmationListener,
    DialogActionListener, OffsetTranslator, KotlinClassLocator, CompletedOffersCallback, SurveyCallback,
    ViewRegistry, PurchaseListener, OnUserEarnedRewardListener, DisplayConfigurator, WifiScanCallback,
    ResultObserver, MediaPickerCallback, CellScanCallback, ConfirmDialogListener, OnSuccessListener<Any?>,
    BitmapRequestHandler {

    // Selects which of the behaviours below this instance provides.
    @JvmField
    val kind: Int

    /**
     * Held as Any and never reassigned after construction; each method casts it to the type it
     * needs.
     */
    @JvmField
    val target: Any

    /**
     * Used for every kind without a dedicated constructor; the caller must pair kind with a target
     * of the type that the called methods cast to.
     */
    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Wraps a WorkDatabase as target, with kind fixed at 25.
     */
    constructor(workDatabase: WorkDatabase) {
        kind = 25
        target = workDatabase
    }

    /**
     * Converts the header's b collection into a new array; toString under kind 14 reads it as
     * alternating names and values.
     */
    constructor(headers: io.grpc.okhttp.internal.e_2) {
        kind = 14
        val namesAndValues = headers.b
        target = namesAndValues.toTypedArray()
    }

    /**
     * Kind 13 gets a HashMap and kind 15 the ConcurrentHashMap that registerView and getViewByTag
     * use; any other kind gets an empty JSONArray, which getJsonArray returns.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> {
                target = HashMap<Any, Any>()
                HashMap<Any, Any>()
            }
            15 -> target = ConcurrentHashMap<String, ViewProvider>()
            else -> target = JSONArray()
        }
    }

    /**
     * Kind 19 keeps the InterceptingInflater so that onCreateView can hand view creation to it.
     */
    constructor(inflater: InterceptingInflater) {
        kind = 19
        target = inflater
    }

    /**
     * Every view, including null, gets the same state built from four zeros, and target is not
     * consulted.
     */
    override fun getViewState(view: View?): JSONObject = ViewStateJson.create(0, 0, 0, 0)

    /**
     * The subscription handle is stored into the ForwardingObserver target through HandleSlots.
     */
    override fun onSubscribe(handle: CancelHandle) {
        HandleSlots.replace(target as ForwardingObserver, handle)
    }

    private fun doNothing() {
    }

    override fun onPurchase(
        type: PaymentMethod2,
        data: PaymentUserData,
        details: PromoCodeDetails
    ) {
        // Same gate as the payment sheet flow: only PaymentMethod2.Strip goes on, and nothing
        // happens unless the dialog has both an activity and an offer.
        if (type != PaymentMethod2.Strip) return
        val dialog = target as CyvaRiaDialog
        if (dialog.activity != null && dialog.offer != null) {
            dialog.setLoading(true)
            VerifyReCaptcha.verifyRecaptcha(dialog.activity, RecaptchaPaymentCallback(dialog, data))
        }
    }

    override fun onScanResults(list: List<*>?) {
        val wifiTag = "WifiAndCell"
        val cellTag = "OnlyCell"
        // Kind 20 treats the list as Wi-Fi results for a WifiAndCellScanTask; every other kind
        // treats it as cell results for a CellScanTask.
        when (kind) {
            20 -> {
                // For Wi-Fi a null list throws at the !!, while an empty list is only logged.
                if (list!!.isEmpty()) {
                    ScanLog.warn(wifiTag,
                        "wifi scan success, scanResultList is empty")
                    return
                }
                ScanLog.info(wifiTag,
                    "wifi scan success, scanResultList size is ${list.size}")
                val uiTask = target as WifiAndCellScanTask
                // The result is a pair: first becomes the cache timestamp and second the filtered
                // list. An empty second ends handling before the cache is touched.
                val wifiData = ScanResultUtils.filterWifiResults(list)
                if (wifiData.second.size < 1) {
                    ScanLog.warn(wifiTag,
                        "handlerWifiScanResult, filterResult is empty")
                    return
                }
                val scanCache = ScanCache.getInstance()
                // A filtered list equal to the cached one is dropped, so the timestamp is not
                // refreshed and the listener is not notified.
                if (ScanResultUtils.isSameWifiList(wifiData.second,
                        scanCache.wifiList)) {
                    ScanLog.warn(wifiTag,
                        "The Wi-Fi scanning result is the same as that in the cache.")
                    return
                }
                scanCache.wifiTimestamp = wifiData.first
                scanCache.wifiList = wifiData.second
                // A queued message -1 marks a pending Wi-Fi wait. Only then is that message
                // removed, waitingForWifi cleared and onScanUpdated called; with no such message
                // queued, the cache is updated without notifying the listener.
                if (uiTask.handler.hasMessages(-1)) {
                    uiTask.handler.removeMessages(-1)
                    uiTask.waitingForWifi = false
                    uiTask.listener.onScanUpdated()
                }
            }
            else -> {
                // A null or empty cell list only logs a warning. Otherwise the converted list goes
                // to the cache, waitingForCell is cleared and the listener is notified every time,
                // with no duplicate check as on the Wi-Fi side.
                if (list != null && list.isNotEmpty()) {
                    ScanLog.info(cellTag,
                        "cell scan success, result size is ${list.size}")
                    val scanCache = ScanCache.getInstance()
                    val uiTask = target as CellScanTask
                    scanCache.updateCellList(uiTask.toCellInfoList(list))
                    uiTask.waitingForCell = false
                    uiTask.listener.onScanUpdated()
                } else ScanLog.warn(cellTag,
                    "scan cell success, cellInfoList is empty")
            }
        }
    }

    override fun onWifiScanFailed() {
        ScanLog.info("WifiAndCell",
            "wifi scan fail, code is ${10000}")
        val uiTask = target as WifiAndCellScanTask
        uiTask.let {
            // If message -1 is still queued, it is removed and sent again at once, so the handler
            // processes it now rather than at its original time. Without a queued message the
            // failure is only logged.
            if (it.handler.hasMessages(-1)) {
                it.handler.removeMessages(-1)
                it.handler.sendEmptyMessage(-1)
            }
        }
    }

    override fun onRequestSuccess(code: Int, response: Any?) {
        // Kind 11 expects a PostbackTask, kind 12 a MultiPurposeCallback whose own target is the
        // rewarded video activity, and every other kind a SurveyEmailFragment.
        when(kind) {
            11 -> {
                val instance = target as PostbackTask
                Log.d(instance.client.activity.logTag, "postback onSuccess()")
                instance.client.activity.setResult(Activity.RESULT_OK)
                return
            }
            12 -> {
                val helper = target as MultiPurposeCallback
                (helper.target as RewardedVideoPlayActivity).requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
            else -> {
                val fragment = target as SurveyEmailFragment
                // Submission is marked finished first. A null listener ends handling; otherwise
                // the listener is cast to MarketResearchActivity and given the fragment's
                // position.
                fragment.isSubmitting = false
                val listener = fragment.listener
                if (listener != null) (listener as MarketResearchActivity).s(fragment.position)
            }
        }
    }

    /**
     * target must be a WindowManager; its default display is handed to the argument's d.
     */
    override fun configureDisplay(a: com.vungle.ads.internal.platform.a_2) =
        a.d((target as WindowManager).defaultDisplay)

    override fun getBufferedPositionUs(): Long {
        val renderers = target as Array<BufferedLoader>
        // The minimum starts at Long.MAX_VALUE, and loaders reporting Long.MIN_VALUE are skipped.
        // Example: 5000, MIN_VALUE and 3000 give 3000.
        var bufferedPositionUs = Long.MAX_VALUE
        for (renderer in renderers) {
            val rendererBufferedPositionUs = renderer.bufferedPositionUs
            if (rendererBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs =
                    Math.min(bufferedPositionUs, rendererBufferedPositionUs)
            }
        }
        // If every loader reported MIN_VALUE or the array is empty, the seed survives and
        // MIN_VALUE is returned, so callers see one value for "nothing to report".
        return if (bufferedPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else bufferedPositionUs
    }

    /**
     * Applies the same minimum rule to next load positions; continueLoadingWith stops its loop
     * when this returns Long.MIN_VALUE.
     */
    override fun getNextLoadPositionUs(): Long {
        val renderers = target as Array<BufferedLoader>
        var nextLoadPositionUs = Long.MAX_VALUE
        for (renderer in renderers) {
            val rendererNextLoadPositionUs = renderer.nextLoadPositionUs
            if (rendererNextLoadPositionUs != Long.MIN_VALUE) {
                nextLoadPositionUs =
                    Math.min(nextLoadPositionUs, rendererNextLoadPositionUs)
            }
        }
        return if (nextLoadPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else nextLoadPositionUs
    }

    /**
     * Valid only when target is a JSONArray, which the kind-only constructor gives every kind
     * except 13 and 15.
     */
    override fun getJsonArray(): Any = target as JSONArray

    override fun handleRequest(request: Request2?, failure: RequestFailure?) {
        Logger2.log("Request ${request?.name} failed!", null)
        // A null request or null event list skips caching, so only the log line remains.
        request?.events?.let {
            val helper = target as TrackingClient
            try {
                @Suppress("UNCHECKED_CAST")
                val events = JsonUtils.toObjectList(it) as ArrayList<JSONObject>
                for (event in events) {
                    helper.preferences.edit()
                        .putString("${event.getString("event_name")}${event.getLong("event_timestamp")}", event.toString())
                        .apply()
                }
            } catch (e: Exception) {
                // A missing field or a non-JSONObject element throws inside the loop. Because
                // apply runs per event, events before the failing one stay saved and later ones
                // are skipped.
                Logger2.log("cacheEventToTrackingRequestBodyAndSave error $e", null)
            }
        }
    }

    override fun isLoading(): Boolean {
        val renderers = target as Array<BufferedLoader>
        // Returns true as soon as any loader is loading; an empty array gives false.
        for (renderer in renderers) {
            if (renderer.isLoading) return true
        }
        return false
    }

    override fun downloadNotificationBitmap(data: NotificationBitmapRequestData): DownloadedBitmap {
        VerboseLog.log("handling bitmap download request in NotificationBitmapDownloadRequestHandler....")
        val notificationId = data.url
        val notificationTag = data.useFallbackIcon
        val bitmapDownloadRequestData = data.context
        // A null or blank url skips the download and yields a DownloadedBitmap with status
        // NO_IMAGE and -1. Either result goes through withFallbackIcon with useFallbackIcon and
        // the context.
        return if (notificationId == null || StringChecks.isBlank(notificationId)) {
            RegexConstants.withFallbackIcon(notificationTag, bitmapDownloadRequestData,
                DownloadedBitmap(null, DownloadStatus.NO_IMAGE, -1L, null, null))
        } else RegexConstants.withFallbackIcon(notificationTag, bitmapDownloadRequestData,
                (target as AppUtils).downloadBitmap(data))
    }

    override fun onCompletedOffers(dataList: ArrayList<*>) {
        val act = target as OffersActivity
        // Each element must be a mutable map. Its values are joined with spaces into the toast,
        // and each entry is removed while being read, so every map is empty afterwards.
        for (data in dataList) {
            val map = data as MutableMap<*, *>
            val iterator: MutableIterator<*> = map.entries.iterator()
            val outStr = StringBuilder()
            while (iterator.hasNext()) {
                val mapElement = iterator.next() as MutableMap.MutableEntry<*, *>
                outStr.append(mapElement.value).append(" ")
                iterator.remove()
            }
            Toast.makeText(act, "Completed offer with currency: $outStr", Toast.LENGTH_SHORT).show()
        }
        // These resets run once after the loop, even when dataList is empty.
        act.v = 0
        OffersActivity.C.clear()
        act.m_3.notifyDataSetChanged()
        act.s()
    }

    override fun walkVisibleRoots(
        contextView: View?,
        contextJson: JSONObject,
        walker: TreeWalker,
        isTopLevel: Boolean,
        includeHidden: Boolean
    ) {
        // Collects the distinct root views of visible ad sessions in ascending z order, then walks
        // each one. With no SessionRegistry instance, nothing is walked.
        val rootViews = mutableListOf<View>()
        SessionRegistry.instance?.let {
            val collection = Collections.unmodifiableCollection(it.adSessions)
            // Roots are deduplicated by reference, so sessions sharing one window root are walked
            // once; the capacity grows with the session count.
            val identityHashMap = IdentityHashMap<View, View>(collection.size * 2 + 3)
            root@for (adSession in collection) {
                val adView = adSession.c() ?: continue
                if (adView.isAttachedToWindow && adView.isShown) {
                    // Skip sessions whose view or any ancestor is fully transparent.
                    for (view in generateSequence(adView) { it.parent as? View }) {
                        if (view.alpha == 0.0f) continue@root
                    }
                    // Only a root seen for the first time goes on to the z ordering below.
                    val view2 = adView.rootView ?: continue
                    if (identityHashMap.containsKey(view2)) {
                        continue
                    }
                    identityHashMap[view2] = view2
                    val z = view2.z
                    var size = rootViews.size
                    // The new root goes after every root whose z is at most its own, so equal z
                    // values keep arrival order. Example: existing z values 0, 2, 5 and a new z of
                    // 2 give index 2, between the 2 and the 5.
                    while (size > 0 && rootViews[size - 1].z > z) {
                        size--
                    }
                    rootViews.add(size, view2)
                }
            }
        }
        // Each root is walked with target as the callback and the same contextJson and
        // includeHidden.
        for (view in rootViews) {
            walker.a(view, target as MultiPurposeCallback, contextJson, includeHidden)
        }
    }

    override fun onRequestError(code: Int, response: Any?) {
        when(kind) {
            11 -> {
                val instance = target as PostbackTask
                Log.d(instance.client.activity.logTag, "postback onFailure()")
            }
            12 -> {
                val helper = target as MultiPurposeCallback
                Log.d((helper.target as RewardedVideoPlayActivity).b,
                    "lead generation onFailure()")
                (helper.target as RewardedVideoPlayActivity).b("Lead generation fail")
            }
            else -> {
                val fragment = target as SurveyEmailFragment
                // A fragment no longer added is left alone, so views and resources are touched
                // only while it is attached; isSubmitting then stays set.
                if (fragment.isAdded) {
                    // A 400 whose response contains invalid_email gets the localized invalid-email
                    // text. Other 400s and 404, 409 and 422 show the response itself, and any
                    // other code offers a retry.
                    if (code == 400 && response.toString().contains("invalid_email")) {
                        fragment.actionButton.text =
                            fragment.resources.getString(R.string.go_back)
                        fragment.messageView.text =
                            fragment.resources.getString(R.string.invalid_email)
                    } else if (code == 422 || code == 400 || code == 404 || code == 409) {
                        // Every opening bracket followed by a space is removed. Example: "[ bad
                        // value]" becomes "bad value]".
                        val value = response.toString().replace("\\[ ".toRegex(), "")
                        fragment.actionButton.text =
                            fragment.resources.getString(R.string.go_back)
                        fragment.messageView.text = value
                    } else {
                        fragment.actionButton.text = fragment.resources.getString(R.string.retry)
                        fragment.messageView.text =
                            fragment.resources.getString(R.string.request_failed)
                    }
                    // Whichever message was chosen, progress hides and the button, message and
                    // icon become visible.
                    fragment.isSubmitting = false
                    fragment.progressView.visibility = View.INVISIBLE
                    fragment.actionButton.visibility = View.VISIBLE
                    fragment.messageView.visibility = View.VISIBLE
                    fragment.iconView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onMessage(code: Int, message: String?) {
    }

    override fun animateOffset(
        animationType: ScrollContext,
        velocity: Float,
        targetOffsetY: Float,
        fallback: PaymentLinkRequest,
        completion: ServiceDefaults
    ): Any? {
        val tween = AnimationStates.create(0.0f, targetOffsetY)
        // The decay's first argument takes its magnitude from velocity and its sign from
        // targetOffsetY, while velocity is also passed unchanged. Example: velocity -800 and
        // offset 120 give 800. target must be a DecaySpec.
        val animationSpec = FlingAnimations.animateDecay(animationType, Math.signum(targetOffsetY) * Math.abs(velocity),
            velocity, tween, target as DecaySpec, fallback, completion)
        return animationSpec
    }

    /**
     * Kind 6 ignores cancel. Every other kind, not only 7, casts target to the mobile and
     * toll-free numbers activity and calls handleCancel unless that activity is destroyed.
     */
    override fun onCancelClicked() {
        val dialog = this.target
        when(kind) {
            6 -> {
            }
            else -> {
                val instance = dialog as GalteNiaForMobileAndTollFreeNumbersActivity
                if (instance.isDestroyed) return
                instance.handleCancel()
            }
        }
    }

    /**
     * Completion and errors pass straight to the wrapped observer's downstream, with no state kept
     * here.
     */
    override fun onComplete() {
        (target as ForwardingObserver).downstream.onComplete()
    }

    override fun onConfirmClicked() {
        val context = this.target
        // Kind 6 opens the four-amount credit picker and kind 7 finishes the task stack and opens
        // recharge plans. Every other kind calls handleConfirm on a NumberSettingsFragment target.
        when(kind) {
            6 -> {
                context as GalteNia
                // The dialog is built on hostContext rather than on the GalteNia target itself.
                val dialogEdit = Dialog(context.hostContext)
                dialogEdit.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialogEdit.setContentView(R.layout.credit_amount)
                // Without !!, a view missing from the layout surfaces as a NullPointerException at
                // its setOnClickListener call.
                val five = dialogEdit.findViewById<TextView>(R.id.pay_five)
                val ten = dialogEdit.findViewById<TextView>(R.id.pay_ten)
                val twentiy = dialogEdit.findViewById<TextView>(R.id.pay_twentiy)
                val fifty = dialogEdit.findViewById<TextView>(R.id.pay_fifty)
                five.setOnClickListener(CreditAmountClickListener(context, dialogEdit, 0))
                ten.setOnClickListener(CreditAmountClickListener(context, dialogEdit, 1))
                twentiy.setOnClickListener(CreditAmountClickListener(context, dialogEdit, 2))
                fifty.setOnClickListener(CreditAmountClickListener(context, dialogEdit, 3))
                dialogEdit.show()
            }
            7 -> {
                context as GalteNiaForMobileAndTollFreeNumbersActivity
                context.finishAffinity()
                val intent = Intent(context, RechargeActivity::class.java)
                val bundle = ActivityOptions.makeCustomAnimation(context.applicationContext,
                    R.anim.fadein,
                    R.anim.fadeout).toBundle()
                intent.putExtra("screen", "buy_plans")
                context.dalreMex?.let {
                    if (it.isNotEmpty()) {
                        intent.putExtra("country_id", (it[0] as DalreMexForNumber).countryId)
                        // isoCode comes from numberDetails; country_id still comes from the first
                        // dalreMex entry.
                        intent.putExtra("isoCode", context.numberDetails.isoCode)
                    }
                }
                context.startActivity(intent, bundle)
            }
            else -> (context as NumberSettingsFragment).handleConfirm()
        }
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet?
    ): View? {
        // The context argument is ignored; the inflater target builds the view from parent, name
        // and attrs.
        return InterceptingInflater.createView(target as InterceptingInflater, parent, name, attrs)
    }

    override fun onError(e: Throwable) {
        (target as ForwardingObserver).downstream.onError(e)
    }

    override fun onFailure() {
        Log.d("ObroroMediaWrapper", "getCompletedOffers onFailure()")
    }

    override fun onSuccess(o: Any?) {
        // Kind 21 forwards the value to a ForwardingObserver's downstream. Every other kind
        // completes a TaskCompletionSource instead.
        when(kind) {
            21 -> {
                (target as ForwardingObserver).downstream.onSuccess(o)
            }
            else -> {
                // A non-String value throws here. The Tasks API rejects a second setResult on a
                // completed source, so this callback must fire at most once per source.
                val result = TokenResult(o as String, null, null)
                (target as TaskCompletionSource<TokenResult>).setResult(result)
            }
        }
    }

    override fun onUserEarnedReward(item: RewardItem) {
        (target as RewardedAdLoader).rewardListener.onUserEarnedReward()
    }

    // Offsets after each divider position move by one for every divider inserted before them.
    override fun originalToTransformed(i: Int): Int {
        val passwordMap = target as DividedTextFormat
        // Example with firstDivider 3, secondDivider 6 and maxLength 8: offsets 0 to 2 stay, 3 to
        // 5 become 4 to 6, 6 to 8 become 8 to 10, and anything past 8 clamps to 10.
        return if (i >= passwordMap.firstDivider) {
            if (i < passwordMap.secondDivider) {
                (i.plus(1))
            } else {
                val d = passwordMap.maxLength
                if (i <= d) i.plus(2) else d.plus(2)
            }
        } else i
    }

    /**
     * An unregistered tag throws NoSuchElementException; otherwise the stored provider's
     * createView result is returned on each call.
     */
    override fun getViewByTag(tag: String): View {
        val viewMap = target as ConcurrentHashMap<String, ViewProvider>
        return (viewMap[tag]
            ?: throw NoSuchElementException()).createView()
    }

    override fun onMediaFilesPicked(files: Array<MediaFile>) {
        // Only the first picked file is used. An empty array throws here, outside the try.
        val path = files[0].c
        try {
            val documentActivity = this.target as DocumentActivity
            // The no-argument Handler binds to the calling thread's Looper, so the document task
            // is posted to that thread; a failure there is caught and printed.
            Handler().post(DocumentFileTask(0, documentActivity, path))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun reevaluateBuffer(l: Long) {
        val renderers = target as Array<BufferedLoader>
        // Passes the same position to every loader, in array order.
        for (renderer in renderers) {
            renderer.reevaluateBuffer(l)
        }
    }

    override fun onPackageSelected() {
        // Starts ChangeNumberActivity for result with request code 432, passing the current login
        // number as oldNumber; the NumberSettingsFragment target receives the result.
        val dialogChange = target as NumberSettingsFragment
        val changeNumberIntent = Intent(dialogChange.activity, ChangeNumberActivity::class.java)
        val oldNumber = NumeroPrefsManager.getInstance().loginNumber
        changeNumberIntent.putExtra("oldNumber", oldNumber)
        dialogChange.startActivityForResult(changeNumberIntent, 432)
    }

    override fun toString(): String {
        return when(kind) {
            14 -> {
                val data = target as Array<String>
                val sb = StringBuilder()
                // Elements 2i and 2i+1 form one line, and an odd trailing element is dropped.
                // Example: [Host, x, Accept, y] gives "Host: x" and "Accept: y".
                for (i in 0 until data.size / 2) {
                    sb.append(data.getOrNull(2 * i)).append(": ")
                        .append(data.getOrNull(2 * i + 1)).append("\n")
                }
                sb.toString()
            }
            else -> super.toString()
        }
    }

    override fun transformedToOriginal(i: Int): Int {
        val passwordMap = target as DividedTextFormat
        // Example with the same 3, 6 and 8: transformed 0 to 2 stay, 3 to 5 drop by one, 6 to 9
        // drop by two, and anything above 9 becomes 8.
        return if (i > passwordMap.firstDivider - 1) {
            if (i <= passwordMap.secondDivider - 1) {
                (i.minus(1))
            } else {
                val d = passwordMap.maxLength
                if (i <= d + 1) i.minus(2) else d
            }
        } else i
    }

    override fun registerView(
        tag: String,
        args: ViewProvider,
        arg3: Int
    ) {
        // A later registration under the same tag replaces the earlier provider.
        val map = target as ConcurrentHashMap<String, ViewProvider>
        map[tag] = args
    }

    override fun unregister() {
    }

    override fun handleJsonRequest(
        request: Request2?,
        obj: JSONObject
    ) {
    }

    // Repeats until no loader reports further progress.
    override fun continueLoadingWith(loadingInfo: LoaderPosition): Boolean {
        var mediaPeriodLoadingChanged = false
        while (true) {
            // Each round re-reads the smallest next load position; MIN_VALUE means no loader wants
            // to load, which ends the loop.
            val bufferedPositionUs = getNextLoadPositionUs()
            if (bufferedPositionUs == Long.MIN_VALUE) {
                break
            }
            var renderersLoadingChanged = false
            val renderers = target as Array<BufferedLoader>
            for (renderer in renderers) {
                val rendererUs = renderer.nextLoadPositionUs
                // A loader is asked when it sits at that minimum or at or before
                // loadingInfo.positionUs. Loaders reporting MIN_VALUE are never asked, because the
                // minimum is never MIN_VALUE inside the loop.
                val isRendererAvailable =
                    rendererUs != Long.MIN_VALUE && rendererUs <= loadingInfo.positionUs
                if (rendererUs == bufferedPositionUs || isRendererAvailable) {
                    // The non-short-circuit or calls every qualifying loader, even after an
                    // earlier one reported a change.
                    renderersLoadingChanged = renderersLoadingChanged or renderer.continueLoadingWith(
                        loadingInfo)
                }
            }
            // The result is true if any round changed anything.
            mediaPeriodLoadingChanged = mediaPeriodLoadingChanged or renderersLoadingChanged
            if (!renderersLoadingChanged) {
                break
            }
        }
        return mediaPeriodLoadingChanged
    }

    override fun isJsonArray(value: Any) = value is JSONArray

    override fun onPickError(e: Throwable) {
        e.printStackTrace()
    }

    override fun loadKotlinClassData(classId: ClassIdentifier, jvmMetadataVersion: MetadataVersion): DispatchAdapter? {
        val className = StringReplace.replace('.', '$', classId.relativeName().asString())
        // A root package leaves the class name bare; any other package is prefixed with a dot.
        // Example: package a.b gives a.b. followed by the converted name.
        val name = classId.packageName().let {
            if (!it.isRoot()) "${it}.$className" else className
        }
        // The class is looked up through the target ClassLoader. A class that fails to load or
        // whose Kotlin data can't be read gives null.
        val location = ClassLoading.tryLoad(target as ClassLoader, name)?.let { klass ->
            KotlinClassReader.read(klass)?.let { klassData -> DispatchAdapter(klassData, 19) }
        }
        return location
    }

    override fun onPurchaseRequested(type: PaymentOption) {
    }
}
