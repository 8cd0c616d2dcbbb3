/*
 * Lets one object stand in for many unrelated callback, factory and listener interfaces by holding
 * a single untyped delegate and casting it, inside each method, to the one type that method needs
 * before forwarding the call. Which constructor built the instance therefore decides which methods
 * can run; calling any other override fails with a cast exception at call time, not at
 * construction. The secondary constructors only prepare delegate: a list, Region or Rect chosen by
 * an int, an object built from a Context, or a table of Bezier segments built from key-frame
 * arrays. No method keeps anything from delegate between calls, so each call reads the delegate's
 * state as it is at that moment. Because delegate is a public var, reassigning it changes what
 * every later call must find.
 */
package app.bridge

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.Region
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView
import androidx.appcompat.app.g0_2
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.lazy.layout.t1_2
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.x0_2
import animation.BezierSegment
import boundary.BoundaryReflection
import bundlecallback.ActivityCallback
import bundletask.BuyBundleTask
import bundletask.SubscribeBundleTask
import camera.Preview
import channel.ChannelListener
import com.appodeal.ads.AdNetwork
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesResponse
import com.huawei.location.RequestUpdatesExTaskCall
import com.huawei.location.router.RouterResponse
import com.huawei.location.router.entity.StatusInfo
import com.zensavan.common.utils.NumeroPrefsManager
import app.cyvaria.ConfirmBottomDialog2
import app.cyvaria.ConfirmationListener
import delivery.ResponseExecutor
import dialog.DialogListener
import handlers.ActionHandler
import integration.FcmTokenHandler
import app.bridge2.SessionBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationHandler
import java.util.concurrent.CopyOnWriteArrayList
import listener.MenuListener
import location.LocationCallback
import logging.DebugLog
import menu.MenuBuilder
import menu.MenuCallback
import menu.MenuPresenterCallback
import network.NetworkRequest
import numero.api.bundle.BundleType
import numero.api.data_packages.promo.PromoCodeDetails
import numero.base.BaseActivity
import numero.local_esim.my.MyLocalEsimActivity
import numero.virtualmobile.bundles.details.BundleDetailsActivity
import numero.velnovan.pakcages.details.options.PaymentUserData
import order.OrderRequest
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import org.linphone.R
import app.paymentoptions.PaymentMethod2
import app.paymentoptions.PaymentOption
import app.paymentoptions.PurchaseListener
import pool.BufferPool
import purchase.Counter
import push.TokenHandler
import runnables.DeliveryRunnable
import state.StateHolder
import tracking.EventTracker
import webmessage.MessageData
import webmessage.MessageListener

/**
 * Because delegate is typed Any? and every forwarding override uses a plain cast, a null or wrong
 * delegate makes that method throw when it reaches its cast; only the empty overrides and
 * getSupportedFeatures never touch delegate.
 */
public class DelegateHolder(@JvmField public var delegate: Any?) :
    WebMessageListenerBoundaryInterface,
    LocationCallback,
    MenuPresenterCallback,
    MenuCallback,
    DialogListener,
    ChannelListener,
    OnCompleteListener<String>,
    ModelLoaderFactory<Int, AssetFileDescriptor>,
    Encoder<InputStream>,
    MenuListener,
    PurchaseListener,
    ConfirmationListener {

    /**
     * Kind 27 holds a thread-safe list, 28 a Region, and any other value an empty Rect.
     */
    public constructor(kind: Int) : this(
        when (kind) {
            27 -> CopyOnWriteArrayList<Any?>()
            28 -> Region()
            else -> Rect()
        }
    )

    /**
     * The object built from the context, with null as its second argument, becomes delegate, and
     * logEvent later casts delegate back to that same type, so logEvent relies on this
     * constructor.
     */
    public constructor(context: Context) : this(com.facebook.appevents.l_2(context, null))

    /**
     * Builds one row of Bezier segments for each interval between consecutive time points and
     * stores the table as delegate. For example, timePoints [0, 1, 2], arcModes [1, 3] and three y
     * rows of length 4 give two rows of two segments each, the first row in mode 1 and the second
     * in mode 2. A single time point gives an empty table, while an empty timePoints array makes
     * the count negative and the allocation throws.
     */
    public constructor(arcModes: IntArray, timePoints: FloatArray, y: Array<FloatArray>) : this(null) {
        // There is one arc row per gap between time points, so timePoints.size - 1 rows; y and
        // arcModes need at least that many entries, and y one more.
        val segmentCount = timePoints.size - 1
        // Rows start as null; the loop fills every index from 0 to segmentCount - 1, so none stays
        // null once it ends.
        val arcs = arrayOfNulls<Array<BezierSegment>>(segmentCount)
        // mode 3 alternates between 1 and 2, starting from the last explicit choice
        var lastMode = 1
        // mode starts at 1 and every listed arcModes value reassigns it, so a value outside 0 to 5
        // reuses the previous segment's mode, or 1 for the first segment.
        var mode = 1
        for (i in 0 until segmentCount) {
            when (arcModes[i]) {
                // Modes 0, 4 and 5 leave lastMode untouched, so a later 3 still alternates from
                // the last 1, 2 or 3.
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                3 -> {
                    // Mode 3 flips from the previous flip or explicit choice, so three 3s in a row
                    // after a 1 give 2, 1, 2.
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            // Row i gives the start values and row i + 1 the end values, so y needs segmentCount +
            // 1 rows, and each end row must have at least as many paired values as the start row
            // before it, since both are read with the same indices.
            val start = y[i]
            val end = y[i + 1]
            val startTime = timePoints[i]
            val endTime = timePoints[i + 1]
            // Each segment pairs consecutive values of y[i], so an odd length rounds down: 5 values
            // give 2 segments, and the last reads k + 1 = 3, leaving the final value of a 5-long
            // row unpaired.
            val count = start.size / 2
            // Segment j takes the pair at indices 2j and 2j + 1 from both rows: start row [a, b,
            // c, d] and end row [e, f, g, h] give segments (a, b to e, f) and (c, d to g, h), all
            // spanning startTime to endTime with the mode chosen for this row.
            arcs[i] = Array(count) { j ->
                val k = j * 2
                BezierSegment(mode, startTime, endTime, start[k], start[k + 1], end[k], end[k + 1])
            }
        }
        // The arcs are only stored once every segment is built; the primary constructor first sets
        // delegate to null.
        delegate = arcs
    }

    /**
     * Leaves delegate null; it has to be assigned before any forwarding method runs, or the first
     * cast throws.
     */
    public constructor() : this(null)

    public companion object {
        // JvmStatic exposes obtainCollectionItem as a static method to Java callers; the holder it
        // returns wraps the CollectionItemInfo produced by the framework's obtain call.
        @JvmStatic
        public fun obtainCollectionItem(
            rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int,
            selected: Boolean
        ): DelegateHolder {
            // The heading flag is always false here; only the selected flag comes from the caller.
            return DelegateHolder(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex,
                    rowSpan,
                    columnIndex,
                    columnSpan,
                    false,
                    selected
                )
            )
        }
    }

    /**
     * Requires delegate to be a BundleDetailsActivity; every branch reads the activity's country,
     * category, bundle package and activation date at the moment of the call, so these must
     * already be set. Each flow hands its result to an ActivityCallback with a different code: 2
     * for the direct buy, 1 for the order, 6 for the subscription task and 8 for the billing
     * subscription.
     */
    public override fun onPurchase(method: PaymentMethod2, data: PaymentUserData, details: PromoCodeDetails) {
        val activity = delegate as BundleDetailsActivity
        // The ordinal picks the purchase path: 0 buys the bundle directly, 1 asks for confirmation
        // first, 2 places an order, 3 uses Play billing and 4 subscribes. Any other ordinal does
        // nothing.
        when (method.ordinal) {
            0 -> {
                val paymentId = data.paymentId
                // The progress indicator appears before the task is built in branches 0 and 4
                // only; the confirmation, order and billing branches do not call showProgress.
                activity.showProgress()
                // The ids are turned into strings by appending to an empty string, so a null
                // becomes the text "null".
                val countryId = "" + activity.country.id
                val bundleId = "" + activity.bundlePackage.id
                val categoryId = "" + activity.category.id
                val activationDate = "" + activity.activationDate
                // The task is only given its listener here; ActivityCallback code 2 receives the
                // result.
                BuyBundleTask(
                    activity,
                    countryId,
                    bundleId,
                    categoryId,
                    paymentId,
                    activationDate,
                    "",
                    activity.getAddOns()
                ).listener = ActivityCallback(activity, 2)
            }

            // Nothing is bought in this branch; the dialog's ActionHandler with code 23 receives
            // the user's answer.
            1 -> {
                val message = activity.getString(R.string.buy_bndl_with_blns_msg)
                val dialog: ConfirmBottomDialog2 = ConfirmBottomDialog2.newInstance(
                    activity.getString(R.string.alert),
                    message,
                    activity.getString(R.string.ok),
                    activity.getString(R.string.cancel),
                    ActionHandler(activity, 23)
                )
                val fm: FragmentManager = activity.getSupportFragmentManager()
                // The dialog is shown only when it is not already visible.
                if (!dialog.isVisible()) dialog.show(fm)
            }

            2 -> {
                // the request body is assembled but not sent; the order task builds its own
                val requestJson = JSONObject()
                try {
                    requestJson.put("type", "bundle")
                    requestJson.put("id_client", "" + NumeroPrefsManager.getInstance().getClientID())
                    requestJson.put("product_id", "" + activity.productId)
                    requestJson.put("number_type", "" + activity.numberType)
                    requestJson.put("os", "paypal")
                    requestJson.put("country_id", "" + activity.country.id)
                    requestJson.put("activation_date", "" + activity.activationDate)
                    requestJson.put("bundle_category_id", "" + activity.category.id)
                    requestJson.put("bundle_id", "" + activity.bundlePackage.id)
                    requestJson.put("amount", "" + activity.bundlePackage.amount)
                    requestJson.put("esim_id", "")
                    if (activity.getAddOns() != null) {
                        requestJson.put("with_add_on", activity.getAddOns())
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // bundleId is passed as the raw id here, while categoryId, countryId and
                // activationDate are turned into strings the same way as in branch 0.
                val bundleId = activity.bundlePackage.id
                val categoryId = "" + activity.category.id
                val countryId = "" + activity.country.id
                val activationDate = "" + activity.activationDate
                // As in branch 0, the request object is only given its listener; ActivityCallback
                // code 1 receives the result.
                OrderRequest(
                    bundleId,
                    activity,
                    categoryId,
                    countryId,
                    activationDate,
                    activity.getAddOns()
                ).listener = ActivityCallback(activity, 1)
            }

            // The identifier read here becomes the product id sent to billing; which identifier is
            // used depends on both the category type and the activity flag checked below.
            3 -> {
                val bundlePackage = activity.bundlePackage
                var packageIdentifier = bundlePackage.identifier
                val bundleType = activity.category.type
                // Passport Lite and Pro bundles switch to the alternate identifier only when the
                // activity asks for it.
                if ((bundleType == BundleType.Passport_Lite || bundleType == BundleType.Passport_Pro)
                    && activity.useAlternateIdentifier
                ) {
                    packageIdentifier = bundlePackage.alternateIdentifier
                }

                DebugLog.logValue("makePurchasUsingPlayStore: identifier", packageIdentifier, "identifier")
                // Consumable products go through launchPurchase; every other product type is
                // bought as a "subs" subscription.
                if (activity.bundlePackage.productType.equals("Consumable")) {
                    // The chosen identifier is stored on the activity before the check, so the
                    // null test below applies to the identifier just picked, and a null one leads
                    // to the support alert.
                    activity.productId = packageIdentifier
                    // On an emulator, or with no product id, the user gets a contact-support alert
                    // instead of a purchase.
                    if (!BaseActivity.isEmulator() && activity.productId != null) {
                        val buy = Counter(true)
                        activity.billingHelper.launchPurchase(activity.productId, buy)
                    } else {
                        activity.alertDialog(activity.getString(R.string.no_id_contact_support))
                    }
                } else {
                    // On an emulator a subscription purchase is skipped with no message.
                    if (!BaseActivity.isEmulator()) {
                        // The billing manager's productId is set to the same identifier that is
                        // then purchased, and ActivityCallback code 8 receives the outcome.
                        val b = activity.billingHelper.billingManager
                        val listener = ActivityCallback(activity, 8)
                        b.productId = packageIdentifier
                        b.purchase(packageIdentifier, "subs", listener)
                    }
                }
            }

            4 -> {
                activity.showProgress()
                val countryId = "" + activity.country.id
                val bundleId = "" + activity.bundlePackage.id
                val categoryId = "" + activity.category.id
                val activationDate = "" + activity.activationDate
                SubscribeBundleTask(
                    activity,
                    bundleId,
                    categoryId,
                    countryId,
                    activationDate,
                    "",
                    activity.getAddOns()
                ).listener = ActivityCallback(activity, 6)
            }

            else -> {}
        }
    }

    /**
     * Glide calls build when this factory is registered; the ResourceLoader it returns turns an
     * Int resource id into a Uri through the Resources held in delegate and hands it to the Uri
     * loader taken from multiFactory, so a Uri to AssetFileDescriptor loader must be registered
     * there.
     */
    public override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Int, AssetFileDescriptor> {
        val uriLoader = multiFactory.build(Uri::class.java, AssetFileDescriptor::class.java)
        return ResourceLoader(delegate as Resources, uriLoader)
    }

    /**
     * The factory holds no state of its own, so there is nothing to release.
     */
    public override fun teardown() {
    }

    /**
     * delegate must be a RequestUpdatesExTaskCall; the Gson text of a new response object becomes
     * the response body passed to onComplete.
     */
    public override fun respondLocationUpdates() {
        // This always answers with a fresh, empty updates response and status 0, "success".
        val routerResponse = RouterResponse(
            Gson().toJson(RequestLocationUpdatesResponse()),
            StatusInfo(0, 0, "success")
        )
        (delegate as RequestUpdatesExTaskCall).onComplete(routerResponse)
    }

    /**
     * The open flag is ignored; the menu is forwarded the same way whether the panel opened or
     * closed.
     */
    public override fun onPanelStateChanged(menu: MenuBuilder, open: Boolean) {
        (delegate as g0_2).t(menu)
    }

    public override fun dispatchMenuChanged(menu: MenuBuilder) {
        val toolbar = delegate as Toolbar
        val presenter = toolbar.b.v
        // Menu-changed is passed to each provider in the list only when the presenter is missing
        // or k() is false; the toolbar callback is told in every case.
        if (presenter == null || !presenter.k()) {
            // Walking the copy-on-write list gives a snapshot, so providers added or removed
            // during the loop do not break it.
            for (provider in toolbar.I.b as CopyOnWriteArrayList<*>) {
                (provider as x0_2).a.t(menu)
            }
        }
        val callback = toolbar.Q
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    public override fun onMenuOpened(menu: MenuBuilder): Boolean {
        // The window's callback is read on every call rather than kept, so a replaced callback is
        // the one that receives the event, and a missing one is skipped.
        val callback: Window.Callback? = (delegate as g0_2).n.callback
        if (callback != null) {
            // 108 is the support action bar feature id
            callback.onMenuOpened(108, menu)
        }
        // Always reports the menu as handled, whether or not a window callback exists.
        return true
    }

    /**
     * The initializer list is read from the session binding's state holder on every call, so
     * networks registered later show up on the next call, and an empty list gives an empty set.
     */
    public fun getAvailableNetworks(type: AdType?): Set<com.appodeal.ads.initializing.d_2> {
        // Every initializer in the state holder counts when type is null; otherwise only those
        // whose listed types, plus d, include the type.
        val initializers = ((delegate as SessionBinding).initializers as StateHolder).value as Iterable<*>
        val available = initializers.filter { initializer ->
            initializer as com.appodeal.ads.initializing.b_2
            if (type != null) {
                (initializer.e.value as List<*>).plus(initializer.d).contains(type)
            } else {
                true
            }
        }
        // Mapping to a set drops duplicates that have the same name and versions.
        val networks = available.map { initializer ->
            initializer as com.appodeal.ads.initializing.b_2
            com.appodeal.ads.initializing.d_2(
                (initializer.f.value as AdNetwork).name,
                (initializer.f.value as AdNetwork).adapterVersion,
                (initializer.f.value as AdNetwork).version
            )
        }.toSet()
        // The log prints the type as "null" for an unfiltered call, followed by the resulting set.
        logInternal("AdNetworkRegistry", "All available networks for $type --> $networks")
        return networks
    }

    public override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val callback = (delegate as Toolbar).Q
        // Always returns false, so the selection is never consumed here.
        return false
    }

    public override fun getSupportedFeatures(): Array<String> {
        // These are the features this listener says it handles; the array-buffer path above
        // depends on the second one.
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    public override fun onEvent(eventId: Int, extras: Bundle) {
        // Only event id 2 is forwarded; all other ids are ignored.
        if (eventId == 2) {
            // Bundle.getString returns null for a missing "events" key, and that null is passed to
            // track unchanged.
            val events = extras.getString("events")
            (delegate as EventTracker).track(events)
        }
    }

    public fun getAdNetwork(adType: AdType, networkName: String): AdNetwork? {
        // An unknown network name returns null before the initializers are searched.
        val network = com.appodeal.ads.initializing.g_2.values().firstOrNull { it.a == networkName }
            ?: return null
        // The first initializer whose network matches wins; if none matches, or the match does not
        // list adType, the result is null and is logged as such.
        val initializers = ((delegate as SessionBinding).initializers as StateHolder).value as Iterable<*>
        val initializer = initializers.firstOrNull {
            (it as com.appodeal.ads.initializing.b_2).a == network
        } as com.appodeal.ads.initializing.b_2?
        val value = initializer
            ?.takeIf { (it.e.value as List<*>).plus(it.d).contains(adType) }
            ?.f?.value as AdNetwork?
        logInternal("AdNetworkRegistry", "getAdNetwork($networkName, $adType) --> $value")
        return value
    }

    public fun logEvent(extras: Bundle, eventName: String) {
        // The event is logged only while com.facebook.i0_2.c() returns true.
        if (com.facebook.i0_2.c()) {
            (delegate as com.facebook.appevents.l_2).g(extras, eventName)
        }
    }

    public fun notifyPreviewFailed() {
        // The active check and the message send happen under the preview lock, so they see one
        // consistent state.
        synchronized((delegate as Preview).lock) {
            val preview = delegate as Preview
            // An inactive preview drops the failure without any message; the handler is reached
            // only while the active flag is set.
            if (preview.active) {
                (preview.resultHandler as Handler).obtainMessage(R.id.zxing_preview_failed).sendToTarget()
            }
        }
    }

    /**
     * The response is passed straight to doExecute; respondLocationUpdates above builds its own
     * response and uses onComplete instead.
     */
    public override fun onLocationResponse(response: RouterResponse) {
        (delegate as RequestUpdatesExTaskCall).doExecute(response)
    }

    public fun postResponse(
        request: NetworkRequest, result: t1_2,
        runnable: androidx.recyclerview.widget.e_2
    ) {
        // The delivered flag is set under the request's own lock before the runnable is queued, so
        // readers holding that lock see it before the response can run.
        synchronized(request.lock) { request.responseDelivered = true }
        // The marker is added after the delivered flag is set and before the executor receives the
        // delivery runnable, so it is recorded even if the executor runs the runnable at once.
        request.addMarker("post-response")
        (delegate as ResponseExecutor).execute(
            DeliveryRunnable(
                request, false,
                result, runnable,
                1
            )
        )
    }

    /**
     * Returns true only when every byte was copied and the stream closed without error.
     * FileOutputStream creates or truncates the file on opening, so a failure after that point can
     * leave a partial or empty file behind.
     */
    public override fun encode(data: InputStream, file: File, options: Options): Boolean {
        val arrayPool = delegate as BufferPool
        // The 64 KiB buffer is borrowed from the pool and goes back in the finally block on both
        // success and failure.
        val buffer = arrayPool.get(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var fos: OutputStream? = null
        try {
            // If opening the file throws, fos stays null, the catch logs the error, and the
            // finally block skips the close and only returns the buffer.
            fos = FileOutputStream(file)
            // A read of -1 marks the end of the input; a read of 0 writes nothing and the loop
            // goes on.
            while (true) {
                val read = data.read(buffer)
                if (read == -1) break
                fos.write(buffer, 0, read)
            }
            // The stream is closed inside the try so that a failed close leaves success false; the
            // close in finally then runs again and any second error is ignored.
            fos.close()
            success = true
        } catch (e: IOException) {
            // The failure is logged only when the StreamEncoder tag is loggable at DEBUG;
            // otherwise it shows up only as the false return value.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) Log.d(
                "StreamEncoder",
                "Failed to encode data onto the OutputStream",
                e
            )
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }

            // The same array that was borrowed goes back on every path, so the buffer must not be
            // touched after this point.
            arrayPool.put(buffer)
        }
        return success
    }

    /**
     * Cancel does nothing here; only confirm reaches an activity.
     */
    public override fun onCancelClicked() {
    }

    /**
     * delegate must be an FcmTokenHandler; on both paths its config is cast to
     * CleverTapInstanceConfig for logging and its listener to TokenHandler.
     */
    public override fun onComplete(task: Task<String>) {
        val successful = task.isSuccessful()
        var token: String? = null
        val handler = delegate as FcmTokenHandler
        if (!successful) {
            (handler.config as CleverTapInstanceConfig).h(
                "FCMFCM token using googleservices.json failed",
                task.getException()
            )
            val listener = handler.listener as TokenHandler
            // Both checks test null and TextUtils.isEmpty(null) is true, so this branch never
            // calls onNewToken.
            if (!TextUtils.isEmpty(null) && !TextUtils.isEmpty(null)) {
                listener.onNewToken(null)
            }
            return
        }
        // A null result leaves token null; isEmpty then blocks the callback, and the log shows
        // "null".
        if (task.getResult() != null) {
            token = task.getResult()
        }
        (handler.config as CleverTapInstanceConfig).g("PushProvider", "FCMFCM token using googleservices.json - $token")
        val listener = handler.listener as TokenHandler
        // Repeating the same check does not change the outcome; an empty or null token is never
        // passed on.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(token)) {
            listener.onNewToken(token)
        }
    }

    /**
     * Confirm forwards to the MyLocalEsimActivity held in delegate, with no arguments.
     */
    public override fun onConfirmClicked() {
        (delegate as MyLocalEsimActivity).onConfirmed()
    }

    @Throws(JSONException::class)
    public override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        // The raw InvocationHandler is cast through BoundaryReflection into the support library's
        // message interface before its ports and payload can be read.
        val internalMessage = BoundaryReflection.castToSuppLibClass(
            WebMessageBoundaryInterface::class.java, message
        ) as WebMessageBoundaryInterface

        // Each native port is wrapped in its own ActionHandler so the listener receives port
        // adapters, not boundary objects.
        val ports: Array<InvocationHandler> = internalMessage.getPorts()
        val redirectPorts = arrayOfNulls<ActionHandler>(ports.size)
        for (i in ports.indices) {
            val adapter = ActionHandler(4, false)
            adapter.target = BoundaryReflection.castToSuppLibClass(
                WebMessagePortBoundaryInterface::class.java, ports[i]
            ) as WebMessagePortBoundaryInterface
            redirectPorts[i] = adapter
        }

        val redirectMessage: MessageData?
        if (WebViewFeatureFlags.arrayBuffer.isSupported()) {
            val payload = BoundaryReflection.castToSuppLibClass(
                WebMessagePayloadBoundaryInterface::class.java, internalMessage.getMessagePayload()
            ) as WebMessagePayloadBoundaryInterface
            // The type tag picks how the data is read: 0 as a string and 1 as an array buffer; any
            // other tag gives null.
            val type = payload.getType()
            redirectMessage = when (type) {
                0 -> {
                    val data = payload.getAsString()
                    MessageData(data)
                }

                1 -> {
                    val data = payload.getAsArrayBuffer()
                    MessageData(data)
                }

                else -> null
            }
        } else {
            // Without that feature only string data is read.
            val data = internalMessage.getData()
            redirectMessage = MessageData(data)
        }

        // The listener runs only for payload types that were understood.
        if (redirectMessage != null) {
            // The reply proxy is cast the same way as the message before a ReplyProxy peer is
            // looked up for it.
            val supplibReplyProxy: IsomorphicObjectBoundaryInterface = BoundaryReflection.castToSuppLibClass(
                JsReplyProxyBoundaryInterface::class.java, replyProxy
            ) as JsReplyProxyBoundaryInterface
            // getOrCreatePeer reuses one ReplyProxy per native proxy instead of making a new one
            // for every message.
            val adapter = supplibReplyProxy.getOrCreatePeer(PeerFactory(supplibReplyProxy, 0)) as ReplyProxy
            (delegate as MessageListener).onPostMessage(view, redirectMessage, sourceOrigin, isMainFrame, adapter)
        }
    }

    /**
     * Selecting a package option does nothing here.
     */
    public override fun onPackageSelected(option: PaymentOption) {
    }
}
