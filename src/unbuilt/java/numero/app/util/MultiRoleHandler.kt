/*
 * Gathers many small callbacks into one class. Each constructor stores a kind code and a target,
 * and each interface method casts target to the type its role needs, branching on kind where one
 * method serves several screens. The casts are unchecked, so a caller must pair each kind with the
 * matching target type; calling a method for a role the instance was not built for fails at the
 * cast. kind and target are the only state, and setValue replaces target with a WeakReference.
 * Companion helpers work on their arguments alone; only createLazyItemProvider reads a handler's
 * target.
 */
package numero.app.util

import animation.Logger2

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.compose.foundation.lazy.layout.y0_2
import androidx.compose.runtime.a3_2

import com.adscendmedia.sdk.ui.OfferView
import com.adscendmedia.sdk.ui.RewardedVideoActivity
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.internal.zzaf
import com.yandex.div.core.view2.divs.widgets.DivSeparatorView

import app.filter2.SeparatorOrientation
import app.filter2.SeparatorStyle

import authresult.TokenResult
import bitmapdownload.BitmapDownloadHandler
import bitmapdownload.BitmapDownloadRequest
import bitmapresult.DownloadStatus
import bitmapresult.DownloadedBitmap
import bitmaputils.BitmapDownloadUtils
import bundleviews.BundlesFragment
import app.obroro.BitmapCallback
import callbacks.RequestCallback
import cellscan.WifiScanCallback
import cellscanner.CellScanner
import components.ComponentBundle
import components.DependencySource
import app.galtenia.dialogs.CancelConfirmListener
import delegates.PropertyDelegate
import dependencies.Dependency
import executors.ExecutorFactory
import expressions.ValueResolver
import pool.ObjectFactory
import holders.ComponentHolder
import imageload.BackgroundImageCallback
import inflater.PrefixLayoutInflater
import lazyitems.ItemContent
import lazylist.ItemProviderState
import lazylist.MeasureResult
import locationlog.LocationLog
import mapping.ValueMapper
import messaging.SendMessageFragment
import app.survey.VerifyEmailFragment
import migrations.DbMigration
import modelcache.LoaderCache
import modelloader.CachedModelLoader
import navigation.BackPressListener
import observation.SnapshotHelper
import payment.PaymentMethod
import paymentresult.PaymentCallback
import reflection.PropertyRef
import scanstore.ScanResultStore
import sorting.ItemComparator
import app.ui3.StatusCallback
import tasks.MultiCallable

import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import numero.support.SupportActivity2
import numero.virtualmobile.bundles.mybundle.MyBundlesActivity
import numero.velnovan.numbers.details.GalteNia
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity
import numero.velnovan.numbers.details.prices.DalreMexForNumber
import numero.velnovan.numbers.documents.DocumentActivity
import numero.velnovan.recharge.RechargeActivity

import org.json.JSONObject
import org.linphone.R

class MultiRoleHandler : StatusCallback,ValueMapper,CancelConfirmListener,PaymentCallback,PropertyDelegate,BitmapCallback,ObjectFactory,RequestCallback,ViewCreator,BackPressListener,WifiScanCallback,ModelLoaderFactory<Any, Any>,OnSuccessListener<Any?>,BitmapDownloadHandler{
    val kind: Int
    var target: Any?
    constructor(kind: Int, z: Boolean) {
        // Leaves target null until a caller fills it, as parsePrivacyStandards does.
        this.kind = kind
        this.target = null
    }
    constructor(target: Any?,kind: Int){
        this.kind = kind
        this.target = target
    }
    constructor(target: zzaf){
        this.kind = 27
        // Fails on a null target before the target is stored.
        Preconditions.checkNotNull(target)
        this.target = target
    }
    constructor(target: RenderScript) {
        kind = 14
        this.target = target
    }
    constructor(source: PrefixLayoutInflater) {
        kind = 18
        target = source
    }
    constructor(index: Int) {
        kind = index
        // Builds the instance's own container from the kind. 8 gives a ConcurrentHashMap, 19 an
        // ArrayDeque, 25 a LoaderCache for build, and every other kind a LinkedHashMap, which is
        // the type addMigrations casts to.
        when (index) {
            8 -> target = ConcurrentHashMap<Any, Any>()
            19 -> target = ArrayDeque<Any>()
            25 -> target = LoaderCache(17)
            else -> target = LinkedHashMap<Any, Any>()
        }
    }

    companion object{
        /**
         * Returns a kind-2 handler whose target is a set of standard names. A missing
         * privacyStandards array keeps the three defaults. An array with entries adds to them, so
         * ["x"] gives four names. An empty array clears everything, defaults included.
         */
        fun parsePrivacyStandards(json: JSONObject): MultiRoleHandler {
            val handler = MultiRoleHandler(2,false)
            val result = HashSet<String>().apply {
                add("us_privacy")
                add("coppa")
                add("lgpd")
            }
            json.optJSONArray("privacyStandards")?.run {
                val len = length()
                for (i in 0 until len) {
                    result.add(getString(i))
                }
                // Runs after the loop, so it only fires when the array was present but had zero
                // entries.
                if (len == 0) {
                    result.clear()
                }
            }
            handler.target = result
            return handler
        }

        /**
         * Scales x by -1 to mirror the image left to right into a new bitmap with filtering off;
         * the source is left unchanged.
         */
        fun flipHorizontally(source: Bitmap): Bitmap {
            val matrix = Matrix().apply {
                preScale(-1f, 1f)
            }
            return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, false).apply{
                density = 160
            }
        }

        /**
         * The handler's target must be an ItemProviderState.
         */
        fun createLazyItemProvider(handler: MultiRoleHandler, index: Int): y0_2 {
            val lambdaContent = handler.target as ItemProviderState
            // Read the current measure result without recording the read in the current snapshot
            val snapshot = SnapshotHelper.currentSnapshot()
            val readObserver = snapshot?.readObserver()
            // Suspends read tracking so that reading the measure result does not subscribe the
            // caller to later changes.
            val previous = SnapshotHelper.makeCurrentNonObservable(snapshot)
            val latestContent = try {
                (lambdaContent.measureResultState as a3_2).value as MeasureResult
            } finally {
                // Restores the snapshot state even when the cast or read throws.
                SnapshotHelper.restoreNonObservable(snapshot, previous, readObserver)
            }

            val intervalContent = latestContent.constraints
            val lazyListState = lambdaContent.isVertical
            val itemScope = ItemContent(index, latestContent)
            // The factory gets the position, the measured constraints, the orientation flag and an
            // ItemContent built from the same index and measure result.
            return lambdaContent.itemProviderFactory.create(
                index,
                intervalContent,
                lazyListState,
                itemScope,
            )
        }
        /**
         * A null style falls back to a fixed colour and a horizontal divider. Otherwise colour and
         * orientation are evaluated through the resolver on each call.
         */
        fun applyDividerStyle(view: DivSeparatorView, style: SeparatorStyle?, resolver: ValueResolver ) {
            if (style == null) {
                view.setDividerColor(335544320)
                view.isHorizontal = true
            } else {
                view.setDividerColor((style.color.evaluate(resolver) as Number).toInt())
                view.isHorizontal = (style.orientation.evaluate(resolver) as SeparatorOrientation) == SeparatorOrientation.HORIZONTAL
            }
        }
    }

    /**
     * Needs a target of type RenderScript, as the kind-14 constructor sets. A radius of 0 returns
     * the original bitmap instance untouched.
     */
    fun blurBitmap(radius : Int,originalBitmap: Bitmap): Bitmap{
        if (radius == 0) return originalBitmap
        var input = originalBitmap
        var radius = radius
        val sample:Float
        // The blur script accepts radii up to 25, so a larger radius is reached by shrinking the
        // image first. A radius of 50 on a 400x200 bitmap gives sample 2, a 200x100 input blurred
        // at 25, and a result half the original size.
        if (radius > 25){
            sample = radius * 1.0f / 25
            radius = 25
        }else{
            sample = 1.0f
        }
        if (sample != 1f){
            input = Bitmap.createScaledBitmap(originalBitmap, (originalBitmap.width / sample).toInt(), (originalBitmap.height / sample).toInt(), false)
        }else{
            // Without scaling, the blur works on a copy so the caller's bitmap is not overwritten.
            input = input.copy(input.config,false)
        }

        val rs = target as RenderScript
        val allocationIn = Allocation.createFromBitmap(rs, input)
        val allocationOut = Allocation.createTyped(rs, allocationIn.type)
        val blurSt = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        blurSt.setRadius(radius.toFloat())
        blurSt.setInput(allocationIn)

        blurSt.forEach(allocationOut)
        // The blurred pixels are written back into input, which is the bitmap returned.
        allocationOut.copyTo(input)
        allocationIn.destroy()
        allocationOut.destroy()

        return input
    }

    /**
     * Needs the LinkedHashMap target from the single-argument constructor. Migrations are grouped
     * by start version, each group a TreeMap keyed by end version, so 1→2 and 1→3 both sit under
     * key 1, sorted by end.
     */
    fun addMigrations(vararg migrations: DbMigration) {
        for (migration in migrations) {
            val start = migration.startVersion
            @Suppress("UNCHECKED_CAST")
            val targetVersions = (target as LinkedHashMap<Any, Any>).getOrPut(start) {
                TreeMap<Int, DbMigration>()
            } as TreeMap<Int, DbMigration>
            val end = migration.endVersion
            // A second migration with the same start and end replaces the first, and a warning is
            // logged.
            val existing = targetVersions.put(end, migration)
            if (existing != null) {
                Log.w("ROOM", "Overriding migration $existing with $migration")
            }
        }
    }

    /**
     * Each call wraps the same LoaderCache target, so every loader built shares one cache.
     */
    override fun build(multiFactory: MultiModelLoaderFactory) : ModelLoader<Any, Any>{
        return CachedModelLoader(target as LoaderCache)
    }

    /**
     * Sorts the given list in place with the target comparator and returns that same list. The
     * argument must be a MutableList.
     */
    override fun apply(interceptors: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val sortedInterceptors: MutableList<Any?> = interceptors as MutableList<Any?>
        Collections.sort(sortedInterceptors, target as ItemComparator)
        return sortedInterceptors
    }

    /**
     * Called with the result of a cell scan
     *
     * @param list cell scan results
     */
    override fun onScanResult(list: List<Any?>?) {
        // Only a non-empty list is converted and stored. On null or empty input, isScanning is
        // left as it was and only a warning is logged.
        if (list != null && !list.isEmpty()) {
            LocationLog.info("WifiAndCell", "cell scan success, result size is ${list.size}")
            ScanResultStore.getInstance().update((target as CellScanner).convert(list))
            (target as CellScanner).isScanning = false
        } else {
            LocationLog.warn("WifiAndCell", "cellInfoList is empty")
        }
    }

    /**
     * Called when an image bitmap has been loaded
     *
     * @param p0 bitmap of downloaded image
     */
    override fun onBitmapReady(p0: Bitmap) {
        // Kind 10 needs an OfferView target, kind 11 a BackgroundImageCallback, and every other
        // kind a RewardedVideoActivity.
        when (kind) {
            10 -> {
                val offerView = target as OfferView
                offerView.h.setImageBitmap(p0)
                offerView.h.requestLayout()
            }

            11 -> {
                val callback = target as BackgroundImageCallback
                // The drawable takes the application context's resources so it is built against
                // the app's display metrics.
                val drawable = BitmapDrawable(callback.owner.activity.applicationContext.resources, p0)
                callback.owner.activity.backgroundView.setBackgroundDrawable(drawable)
            }

            else ->
                (target as RewardedVideoActivity).l.setImageBitmap(p0)
        }
    }

    /**
     * Casts the holder's seven fields and passes them on in the order first to fourth, then fifth,
     * sixth and seventh. This matches the ComponentBundle parameters, not the holder's field
     * order.
     */
    override fun create(): Any {
        val holder = target as ComponentHolder
        val first = holder.first as Dependency
        val fifth = holder.fifth as DependencySource
        val sixth = holder.sixth as DependencySource
        val second = holder.second as Dependency
        val third = holder.third as Dependency
        val fourth = holder.fourth as Dependency
        val seventh = holder.seventh as com.facebook.applinks.a_2
        return ComponentBundle(first, second, third, fourth, fifth, sixth, seventh)
    }

    override fun onDismiss() {
        // Paired with onConfirm, which does the opposite for each kind. Kind 3 picks the first
        // tab, kind 22 deselects and hides document content, and any other kind shows the minutes
        // list and hides both bundle lists.
        when(kind) {
            3 -> {
                (target as MyBundlesActivity).selectFirstTab()
            }

            22 -> {
                val innerDocumentActivity = target as DocumentActivity
                innerDocumentActivity.setTabSelected(false)
                innerDocumentActivity.setContentVisible(false)
            }

            else -> {
                val minutesAdapter = (target as BundlesFragment).minutesList
                minutesAdapter.visibility = android.view.View.VISIBLE
                (target as BundlesFragment).bundlesList.visibility = android.view.View.GONE
                (target as BundlesFragment).groupBundlesList.visibility = android.view.View.GONE
            }
        }
    }

    /**
     * Kind 15 acts only on response 201. Any other response leaves the progress bar showing with
     * no message.
     */
    override fun onSuccess2(response: Int, request: Any?) {
        when (kind) {
            15 -> {
                if (response == 201) {
                    val messageFragment = target as SendMessageFragment
                    messageFragment.progressBar.visibility = android.view.View.INVISIBLE
                    SendMessageFragment.showMessage(messageFragment, messageFragment.getString(R.string.success))
                }
            }
            else -> {
                val emailFragment = target as VerifyEmailFragment
                // The message is shown only while the fragment still has a context; a detached
                // fragment gets nothing.
                if (emailFragment.context != null) {
                    VerifyEmailFragment.showMessage(emailFragment, "Verification email sent successfully.")
                    return
                }
                return
            }
        }
    }

    override fun onConfirm() {
        when(kind) {
            3 -> {
                (target as MyBundlesActivity).selectSecondTab()
            }

            22 -> {
                val innerDocumentActivity = target as DocumentActivity
                innerDocumentActivity.setTabSelected(true)
                innerDocumentActivity.setContentVisible(true)
            }

            else -> {
                val minutesAdapter = (target as BundlesFragment).minutesList
                minutesAdapter.visibility = android.view.View.GONE
                (target as BundlesFragment).groupBundlesList.visibility = android.view.View.VISIBLE
                (target as BundlesFragment).bundlesList.visibility = android.view.View.VISIBLE
            }
        }
    }

    /**
     * Only kind 3 responds. A null or empty expired list hides the list and shows the empty
     * message. Otherwise the adapter is reset before the expired bundles are shown.
     */
    override fun onExpiredSelected() {
        when (kind) {
            3 -> {
                val bundlesActivity = target as MyBundlesActivity
                val expired = bundlesActivity.expiredBundles
                if (expired != null && !expired.isEmpty()) {
                    bundlesActivity.bundlesAdapter.reset()
                    bundlesActivity.showBundles("EXPIRED", bundlesActivity.expiredBundles)
                    bundlesActivity.bundlesList.visibility = android.view.View.VISIBLE
                } else {
                    bundlesActivity.bundlesList.visibility = android.view.View.GONE
                    bundlesActivity.showEmptyMessage("EXPIRED")
                }
            }
        }
    }

    override fun onError2(response: Int, request: Any?) {
        when (kind) {
            // Unlike onSuccess2, kind 15 hides the progress bar on every error response.
            15 -> {
                val messageFragment = target as SendMessageFragment
                messageFragment.progressBar.visibility = android.view.View.INVISIBLE
                SendMessageFragment.showMessage(messageFragment, messageFragment.getString(R.string.failure))
                val logTag = messageFragment.logTag
                Log.d(logTag, "Message sending failed: onFailure()")
            }
            else -> {
                val emailFragment = target as VerifyEmailFragment
                if (emailFragment.context != null) {
                    VerifyEmailFragment.showMessage(emailFragment, "Verification email sending failed.")
                    return
                }
                return
            }
        }
    }

    /**
     * Only kind 6 reacts, and it skips the cancel handling once the activity is destroyed.
     */
    override fun onCancelClicked() {
         when (kind){
             6 -> {
                 val innerGalteNia = target as GalteNia
                 if (!innerGalteNia.isDestroyed) {
                     innerGalteNia.handleCancel()
                 }
             }
        }

    }

    override fun onConfirmClicked() {
        when(kind){
            6 -> {
                val inerGalteNia = target as GalteNia
                // Closes the activity's task stack before starting the recharge screen, so there
                // is no earlier screen to return to.
                inerGalteNia.finishAffinity()
                val intent = Intent(inerGalteNia, RechargeActivity::class.java)
                val options = ActivityOptions.makeCustomAnimation(inerGalteNia.applicationContext, R.anim.fadein,R.anim.fadeout).toBundle()
                intent.putExtra("screen","buy_plans")
                    val list = inerGalteNia.dalreMex
                    // Country id and ISO code are sent only when the price list has entries; the
                    // id is taken from the first element.
                    if (list != null && !list.isEmpty()) {
                        intent.putExtra("country_id", (inerGalteNia.dalreMex[0] as DalreMexForNumber).countryId)
                        intent.putExtra("isoCode", inerGalteNia.country.isoCode)
                    }
                inerGalteNia.startActivity(intent,options)
            }

            else -> {
                // Any kind other than 6 expects a GalteNiaForSocialMediaActivity and opens the
                // support screen.
                val galteNiaForSocialMedia = target as GalteNiaForSocialMediaActivity
                val context = (target as GalteNiaForSocialMediaActivity).activityInstance
                galteNiaForSocialMedia.startActivity(Intent(context, SupportActivity2::class.java))
            }
        }
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet?): View?
    {
        var view: View? = null
        // Tries each class prefix in order and keeps the first view created. A
        // ClassNotFoundException just moves on to the next prefix.
        for (prefix in PrefixLayoutInflater.classPrefixes) {
            try {
                view = (target as PrefixLayoutInflater).createView(name, prefix, attrs)
            } catch (e: ClassNotFoundException) {
                // In this case we want to let the base class take a crack
                // at it.
            }
            if (view != null) break
        }
        if (view == null) {
            // When no prefix yields a view, falls back to the inflater's default creation by bare
            // name.
            view = PrefixLayoutInflater.createDefaultView(target as PrefixLayoutInflater,name, attrs)
        }
        return view
    }

    override fun onSuccess(p0: Any?) {
        // Only the third field is filled, with the success value cast to String, and it completes
        // the target TaskCompletionSource. That source accepts a result once and throws if it is
        // already complete.
        val parsedExchangeRateList = TokenResult(null, null, p0 as String?)
        (target as TaskCompletionSource<TokenResult>).setResult(
            parsedExchangeRateList
        )
    }

    /**
     * Needs a RechargeActivity target and shows a payment-failed dialog carrying the order text.
     */
    override fun onRetry(order: String) {
        (target as RechargeActivity).showMessageDialog("Payment failed",order)
    }

    override fun getValue(thisRef: Any?, property: PropertyRef): Any? {
        // target holds a WeakReference here. This returns null when nothing was set, when null was
        // set, or when the referent has been collected.
        return (target as WeakReference<*>?)?.get()
    }

    override fun setValue(thisRef: Any?, property: PropertyRef, value: Any?) {
        // Setting null clears target entirely instead of storing an empty reference.
        target = if (value == null) null else  WeakReference<Any>(value)
    }

    /**
     * A time limit applies only when the request has a config and a limit other than -1; any other
     * value, negative ones included, takes the timed path. Otherwise the request goes straight to
     * the target BitmapDownloadHandler on the calling thread.
     */
    override fun handle(request: BitmapDownloadRequest): DownloadedBitmap {
        Logger2.verbose("handling bitmap download request in BitmapDownloadRequestHandlerWithTimeLimit....")
        val cleverTapInstanceConfig = request.config
        if (cleverTapInstanceConfig != null) {
            val downloadTimeLimitInMillis = request.downloadTimeLimitInMillis
            if (downloadTimeLimitInMillis != -1L) {
                val task = ExecutorFactory.executors(cleverTapInstanceConfig).ioTask()
                val callable = MultiCallable(14, this, request)
                val executor = task.fourth as Executor
                // This check sits before the try, so the UnsupportedOperationException reaches the
                // caller.
                if (executor !is ExecutorService) {
                    throw UnsupportedOperationException("Can't use this method without ExecutorService, Use Execute alternatively ")
                }
                var result: Any? = null
                var future: Future<*>? = null
                // Blocks for at most the limit in milliseconds. On timeout or any other failure
                // the task is cancelled with interruption and result stays null.
                try {
                    future = executor.submit(callable)
                    result = future.get(downloadTimeLimitInMillis, TimeUnit.MILLISECONDS)
                } catch (e: TimeoutException) {
                    task.logFailure(e, "submitAndGetResult :: getNotificationBitmap task timed out")
                    if (future != null && !future.isCancelled) {
                        future.cancel(true)
                    }
                } catch (e: Exception) {
                    task.logFailure(e, "submitAndGetResult :: getNotificationBitmap task failed")
                    if (future != null && !future.isCancelled) {
                        future.cancel(true)
                    }
                }
                // A null result becomes a DOWNLOAD_FAILED bitmap, so callers always get a value to
                // check.
                var downloadedBitmap = result as DownloadedBitmap?
                if (downloadedBitmap == null) {
                    Logger2.error("Task timeout or executor framework error")
                    downloadedBitmap = DownloadedBitmap(null, DownloadStatus.DOWNLOAD_FAILED, -1L, null, "Task timeout or executor framework error")
                }
                // The fallback check sees the request's fallbackToAppIcon flag along with the
                // result, failed or not.
                return BitmapDownloadUtils.withFallbackCheck(request.fallbackToAppIcon, request.context, downloadedBitmap)
            }
        }
        Logger2.verbose("either config is null or downloadTimeLimitInMillis is negative.")
        Logger2.verbose("will download bitmap without time limit")
        return (target as BitmapDownloadHandler).handle(request)
    }

    override fun onBackPressed(){
            // Checks the credit, plan and number fragments in that order, and only the first
            // visible one acts. The first two get the Strip payment method, the number fragment
            // retries its payment, and if none is visible nothing happens.
            if((target as RechargeActivity).creditFragment != null && (target as RechargeActivity).creditFragment.isVisible){
                (target as RechargeActivity).creditFragment.onPaymentMethodSelected(PaymentMethod.Strip)
            }
            else if((target as RechargeActivity).planFragment != null && (target as RechargeActivity).planFragment.isVisible){
                    (target as RechargeActivity).planFragment.onPaymentMethodSelected(PaymentMethod.Strip)
            }

            else if((target as RechargeActivity).numberFragment != null && (target as RechargeActivity).numberFragment.isVisible){
                (target as RechargeActivity).numberFragment.retryPayment()
        }

    }

}
