/*
 * Implements many unrelated callback and provider interfaces on one class, and every one of them
 * acts on the single delegate field cast to the type that role needs. The constructors set kind
 * and, for some kinds, create the delegate themselves: audio attributes, a pointer-state array, a
 * display-unit map, a pattern cache or a four-byte scratch buffer. Each method needs a delegate of
 * its expected type, and a mismatch throws ClassCastException at the cast. Only get() branches on
 * kind. The DescriptorCopyBuilder setters ignore their arguments and return this.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.s1_2

import annotations.AnnotationSet
import assertions.LogLevelGate
import assertions.Severity
import audio.AudioAttributesApi29
import audio.AudioAttributesApi32
import audio.PlaybackAudioAttributes
import billing.PurchaseParams
import calloffers.CallingOfferFragment
import calloffers.ConfirmPurchaseListener
import calloffers.RecaptchaCallback
import collections.LongKeyedArray

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.huawei.hms.framework.network.grs.GrsClient
import com.zensavan.common.utils.VerifyReCaptcha
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView

import contexts.ContextHolder
import coroutines.ResumeHandle
import coroutinesupport.ScopeRunner
import deps.LazyProvider
import descriptorimpl.ReceiverParameter
import descriptors.DeclarationOwner
import descriptors.DescriptorCopyBuilder
import descriptors.FunctionDecl
import descriptors.MemberKind
import descriptors.Substitution
import descriptors.VisibilityLevel
import device.DeviceInfo
import divtabs.TabItem
import divtabs.TabsController
import drm.DrmConstants
import errortypes.PlaceholderFunction
import events.ProcessedPointerEvent
import funcs.IndexedFunction
import grs.ServiceUrlProvider
import helpers.PatternCache
import helpers.SectionHandler
import helpers.TabSwitchHandler
import input.PointerEventBatch
import install.InstallClient

import java.io.File
import java.io.FileReader
import java.io.IOException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock
import java.util.regex.Matcher

import jobs.SwitchRunnable
import layout.ScreenPositionMapper
import lazyvalues.ValueSupplier
import location.NativeNetworkProvider
import locking.Lockable
import logging.LocationLog
import menu.CascadingPopup
import menu.MenuEntry
import menu.MenuModel
import menu.ShownMenuInfo
import misc.DebugLog
import misc.IndexedCallback
import modules.ContextModule
import names.SymbolName

import numbers.NumbersActionListener
import numbers.NumbersFragment
import numero.api.data_packages.promo.PromoCodeDetails
import numero.bean.balance.creditbundle.VelvoVioBundle
import numero.support.OtherSupportActivity
import numero.velnovan.numbers.countries.PhoneNumbersActivity
import numero.velnovan.pakcages.details.options.PaymentUserData

import options.KeyDigestUpdater

import org.linphone.ConfirmBottomDialog
import org.linphone.R
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

import payment.PaymentMethodItem
import app.paymentoptions.PaymentOption
import payment.PaymentOptionListener
import phonemeta.NumberDescription
import picker.MediaPickCallback

import pl.aprilapps.easyphotopicker.MediaFile

import playback.PlaybackEvent
import playerext.PlayerExtension
import pointer.PointerChange
import pointer.PointerEventData
import pointer.PreviousPointerState
import reflection.DescriptorFactory
import requests.LocationRequestWrapper
import results.SuccessListener
import sessions.SessionEvent
import sheets.EdgeToEdgeCallback
import sheets.SheetDialog
import state.ResultHolder
import stats.RequestRecorder
import storage.StoreHolder
import storage.StoreTask
import tabs.TabEntry
import tabs.TabSelectionListener
import testingconfig.LocalTestingConfig
import testingconfig.LocalTestingConfigParser
import transport.EventPriority
import transport.EventTransportFactory
import transport.PayloadEncoding
import transport.TransportEvent
import transportimpl.DefaultTransportFactory
import types.TypeRef
import unnamed.DeferredHoverTask

// kind tells which role this instance plays and so which type the delegate has
open class DispatchAdapter : ServiceComponent, DescriptorFactory,
    MediaPickCallback, ValueSupplier, KeyDigestUpdater, PaymentOptionListener, InsetsListener, s1_2,
    DescriptorCopyBuilder, NumbersActionListener, TabSelectionListener, Lockable, SuccessListener,
    ServiceUrlProvider {

    val kind: Int
    var delegate: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 3: the delegate becomes an AudioAttributes built from the given playback settings.
     */
    constructor(attributes: PlaybackAudioAttributes) {
        kind = 3
        delegate = buildAudioAttributes(attributes)
    }

    /**
     * Creates the delegate that a later method casts. Kind 15 gives the pointer-state array read
     * by produce, 25 the map emptied by clearDisplayUnitCache, 28 the pattern cache used by
     * matchesNationalNumber, and any other kind the four-byte buffer used by update.
     */
    constructor(kind: Int) {
        this.kind = kind
        delegate = when (kind) {
            15 -> LongKeyedArray(null)
            25 -> HashMap<Any, Any>()
            28 -> PatternCache(24)
            else -> ByteBuffer.allocate(4)
        }
    }

    override fun getComponentUrl(): String {
        // Both URLs take a base address from the GrsClient for the same service name but a
        // different key. Here the path is appended directly, with no separator.
        val cacheUrl = (delegate as GrsClient).synGetGrsUrl("com.huawei.tsms", "CDN")
        return "${cacheUrl}tsms/ucscomponent/ucscomponent.jws"
    }

    override fun getCredentialsUrl(): String {
        // Unlike getComponentUrl, this inserts a slash between the base address and the path.
        val cacheUrl = (delegate as GrsClient).synGetGrsUrl("com.huawei.tsms", "ROOT")
        return "$cacheUrl/tsms/v2/credentials"
    }

    override fun update(bytes: ByteArray, any: Any?, messageDigest: MessageDigest) {
        // A null value returns before anything else, so neither the bytes nor the integer reach
        // the digest. A value that is not an Int throws ClassCastException.
        val value = any as Int? ?: return
        messageDigest.update(bytes)
        val buffer = delegate as ByteBuffer
        // Every call on this adapter shares the four-byte buffer, so it stays locked while it is
        // overwritten and read.
        synchronized(buffer) {
            buffer.run {
                // putInt moves position to 4, so without the reset to 0 the next call would throw
                // BufferOverflowException. Example: value 1 feeds the bytes 00 00 00 01, because a
                // new ByteBuffer is big-endian.
                position(0)
                messageDigest.update(putInt(value).array())
            }
        }
    }

    /**
     * This setter and every setter below ignore their argument and return this. A chained copy
     * therefore ends in build(), which returns the delegate whatever was set.
     */
    override fun setSubstitution(substitution: Substitution): DescriptorCopyBuilder = this

    fun requestLocation(wrapper: LocationRequestWrapper) {
        LocationLog.info("NLPProvider", "requestLocation, LocationRequest is ${wrapper.request.locationRequest}")
        val provider = delegate as NativeNetworkProvider
        val request = wrapper.request
        val callback = wrapper.callback
        // The provider stays locked through validation and the request, so calls through this
        // method reach it one at a time.
        synchronized(provider) {
            // A missing callback or LocationRequest is logged and the request is dropped.
            if (callback == null) {
                LocationLog.error("NativeNetworkProvider", "requestLocationFromNative, illegal argument")
                return@synchronized
            }
            val locationRequest = request.locationRequest
            if (locationRequest == null) {
                LocationLog.error("NativeNetworkProvider", "requestLocationFromNative, illegal argument")
                return@synchronized
            }
            val priority = locationRequest.priority
            // Only these four priority values map to the network provider. Any other value leaves
            // the name empty, and the request is dropped without a log entry.
            val providerName =
                if (priority != 100 && priority != 102 && priority != 104 && priority != 300) "" else "network"
            if (TextUtils.isEmpty(providerName)) {
                return@synchronized
            }
            val minTime = minOf(locationRequest.interval, Long.MAX_VALUE)
            val minDistance = minOf(locationRequest.smallestDisplacement, Float.MAX_VALUE)
            try {
                // A successful reflective call returns here and skips the fallback below.
                provider.requestLocationByNative(callback, locationRequest, providerName, minTime, minDistance)
                return@synchronized
            } catch (e: ClassNotFoundException) {
                LocationLog.error("NativeNetworkProvider", "requestLocationByNative ClassNotFoundException")
            } catch (e: IllegalAccessException) {
                LocationLog.error("NativeNetworkProvider", "requestLocationByNative IllegalAccessException")
            } catch (e: InstantiationException) {
                LocationLog.error("NativeNetworkProvider", "requestLocationByNative InstantiationException")
            } catch (e: NoSuchMethodException) {
                LocationLog.error("NativeNetworkProvider", "requestLocationByNative NoSuchMethodException")
            } catch (e: java.lang.reflect.InvocationTargetException) {
                LocationLog.error("NativeNetworkProvider", "requestLocationByNative InvocationTargetException")
            } catch (e: SecurityException) {
                // A SecurityException, or any exception not caught above, ends the request with no
                // fallback.
                LocationLog.error("NativeNetworkProvider", "requestLocationByNative SecurityException")
                return@synchronized
            } catch (e: Exception) {
                LocationLog.error("NativeNetworkProvider", "requestLocationByNative other exception")
                return@synchronized
            }
            // reflective request failed, fall back to the plain request
            provider.requestLocationUpdates(providerName, minTime, minDistance, callback)
        }
        // Runs after the synchronized block on every path, so the request is recorded even when it
        // was dropped or failed.
        RequestRecorder.getInstance().record(wrapper.request)
    }

    override fun onTabReselected(tab: TabEntry) {
        val view = delegate as TabTitlesLayoutView
        // Nothing happens when K is null. Otherwise the titleClickAction of the item at the tab's
        // position in L is dispatched.
        if (view.K == null) {
            return
        }
        val position = tab.position
        val list = view.L
        if (list != null) {
            // A null entry, or an entry without a titleClickAction, ends the method with no
            // dispatch.
            val tabItem = list[position] as TabItem?
            val action = if (tabItem == null) null else tabItem.data.titleClickAction
            if (action != null) {
                val clickHandler = ((view.K as TabSwitchHandler).controller as TabsController).clickHandler
                if (action.callbacks != null) {
                    LogLevelGate.isEnabled(Severity.WARNING)
                }
                val context = clickHandler.bindingContext
                val dorraRix = context.dorraRix
                val actionHandler = dorraRix?.actionHandler
                val dispatcher = clickHandler.actionDispatcher
                val resolver = context.resolver
                // The action's enabled expression is evaluated with the binding context's
                // resolver, and the action is dispatched as a click only when it yields true.
                if (action.enabled.evaluate(resolver) as Boolean) {
                    dispatcher.dispatch(dorraRix, resolver, action, "click", null, actionHandler)
                }
            }
        }
    }

    /**
     * Both playback-event hooks, this one and onEventFinished, do nothing.
     */
    fun onEventStarted(event: PlaybackEvent) {}

    override fun onPaymentOptionChosen(option: PaymentOption, data: PaymentUserData?, details: PromoCodeDetails?) {
        // Unlike the variant with promo details in locals, this one stores the promo state on the
        // fragment. promoCode is reset to an empty string first, so a code from an earlier choice
        // does not remain.
        val hasPromoCode = !details?.code.isNullOrEmpty()
        val fragment = delegate as CallingOfferFragment
        fragment.hasPromoCode = hasPromoCode
        fragment.promoCode = ""
        if (hasPromoCode) {
            fragment.promoCode = details!!.code
        }
        // Set before branching so the analytics call reports this option, even when it falls into
        // the empty else branch.
        fragment.paymentOption = option
        when (option) {
            PaymentOption.NumeroMoney -> {
                val message = fragment.getString(R.string.confirm_buy_calling_offers_by_nmoney, fragment.bundle.name)
                val dialog = ConfirmBottomDialog.newInstance(
                    fragment.getString(R.string.buy_with_numeromoney_credit),
                    message, fragment.getString(R.string.yes), fragment.getString(R.string.no)
                )
                dialog.setOnActionClickListener(ConfirmPurchaseListener(fragment))
                if (!dialog.isVisible) {
                    dialog.show(fragment.childFragmentManager)
                }
            }
            // On an emulator, or with a null or empty productId, the user only sees the
            // contact-support alert and no purchase is launched.
            PaymentOption.StorePlay -> if (!fragment.isEmulator()) {
                val productId = fragment.productId
                if (productId != null && !productId.isEmpty()) {
                    // These params tag the billing purchase with the bundle's id and the product
                    // type.
                    val params = PurchaseParams(true)
                    params.put("call_credit_offer_id", fragment.bundle.id)
                    params.put("product_type", "call_credit_offer")
                    fragment.billing.launchPurchase(fragment.productId, params)
                } else {
                    fragment.alertDialog(fragment.getString(R.string.no_id_contact_support))
                }
            } else {
                fragment.alertDialog(fragment.getString(R.string.no_id_contact_support))
            }
            // These two options go through a reCAPTCHA check first, with the fragment, option,
            // user data and promo details passed to RecaptchaCallback.
            PaymentOption.StartButton, PaymentOption.Strip ->
                VerifyReCaptcha.verifyRecaptcha(
                    fragment.requireActivity(),
                    RecaptchaCallback(fragment, option, data, details)
                )
            else -> {}
        }
        // Logged after every branch, so the final buy click is recorded even when no purchase
        // starts.
        val instance = CleverTapEventLogHelper.getInstance()
        val bundle: VelvoVioBundle = fragment.bundle
        instance.clickCallingPlanFinalBuyButton(
            "calling_offer", bundle.name, bundle.price, fragment.paymentOption.name,
            fragment.hasPromoCode, fragment.promoCode
        )
    }

    fun getPlayerExtension(): PlayerExtension = delegate as PlayerExtension

    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        // Replaces the sheet's edge-to-edge callback with one built from the new insets. The old
        // callback is removed from behavior.W first so callbacks do not pile up across insets
        // passes. The contains check keeps the new one from being added twice.
        val dialog = delegate as SheetDialog
        val callback = dialog.edgeToEdgeCallback
        if (callback != null) {
            dialog.behavior.W.remove(callback)
        }
        val created = EdgeToEdgeCallback(dialog.edgeToEdgeEnabled, insets)
        dialog.edgeToEdgeCallback = created
        created.setWindow(dialog.window)
        val behavior: BottomSheetBehavior<*> = dialog.behavior
        val callbacks = behavior.W
        if (!callbacks.contains(created)) {
            callbacks.add(created)
        }
        // The insets are returned unchanged, so this listener consumes nothing.
        return insets
    }

    /**
     * getUuid and getVersion return fixed values that depend on neither kind nor the delegate.
     */
    fun getUuid(): UUID = DrmConstants.DEFAULT_UUID

    fun getVersion(): Int = 1

    fun logSessionEvent(event: SessionEvent) {
        // The factory is fetched from the delegate's provider on each call, and it must be a
        // DefaultTransportFactory. The session event is then scheduled on a json-encoded transport
        // at default priority.
        val factory = (delegate as LazyProvider<*>).get() as EventTransportFactory
        val encoding = PayloadEncoding("json")
        val transformer = IndexedFunction(this, 23)
        (factory as DefaultTransportFactory).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(TransportEvent(event, EventPriority.DEFAULT, null), IndexedCallback(4))
    }

    fun matchesNationalNumber(number: CharSequence, description: NumberDescription): Boolean {
        val pattern = description.nationalNumberPattern
        // An empty pattern never matches, so the number is rejected without touching the cache.
        if (pattern.length == 0) {
            return false
        }
        // The pattern comes from the delegate cache created by the kind-28 constructor.
        val matcher: Matcher = (delegate as PatternCache).getPattern(pattern).matcher(number)
        // True only when the whole number matches, and lookingAt checks the prefix first. Example:
        // pattern \d{3} on 1234 passes lookingAt but fails matches, so the result is false.
        return if (matcher.lookingAt()) matcher.matches() else false
    }

    fun produce(event: PointerEventBatch, positionMapper: ScreenPositionMapper): ProcessedPointerEvent {
        // The pointers list must be an ArrayList, or this cast throws.
        val pointers = event.pointers as ArrayList<*>
        val size = pointers.size
        val changes = LongKeyedArray(size)
        val count = pointers.size
        for (i in 0 until count) {
            val data = pointers[i] as PointerEventData
            // The delegate array, created for kind 15, carries each pointer's last state across
            // calls, keyed by pointer id.
            val previousStates = delegate as LongKeyedArray
            val previous = previousStates.get(data.id) as PreviousPointerState?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer with no stored state is new. Its previous time and position equal the
            // current ones, and it counts as previously up.
            if (previous == null) {
                previousTime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                // Stored positions are in screen coordinates and are mapped to local ones now, so
                // a layout that moved between events still yields a correct local previous
                // position.
                previousPosition = positionMapper.screenToLocal(previous.positionOnScreen)
                previousTime = previous.uptime
                previousDown = previous.down
            }
            changes.put(
                data.id,
                PointerChange(
                    data.id, data.uptime, data.position, data.down, data.pressure,
                    previousTime, previousPosition, previousDown, data.type,
                    data.historical, data.scrollDelta, data.originalEventPosition
                )
            )
            // only pointers that are still down are remembered for the next event
            if (data.down) {
                previousStates.put(data.id, PreviousPointerState(data.uptime, data.positionOnScreen, data.down))
            } else {
                // A lifted pointer's state is removed, so its next event with the same id is
                // treated as new. Example: id 1 down at 100 and again at 116 gets previousTime
                // 100; after lifting, a later down at 300 gets previousTime 300.
                previousStates.remove(data.id)
            }
        }
        // The result pairs the per-pointer changes with the original batch.
        return ProcessedPointerEvent(changes, event)
    }

    fun onEventFinished(event: PlaybackEvent) {}

    /**
     * Synchronized on this adapter, so concurrent clears run one at a time. The map comes from the
     * kind-25 constructor.
     */
    @Synchronized
    fun clearDisplayUnitCache() {
        (delegate as HashMap<*, *>).clear()
        DebugLog.debug("DisplayUnit : ", "Cleared Display Units Cache")
    }

    fun updateToggle(enabled: Boolean) {
        val owner = delegate as ToggleOwner
        owner.toggleController.setToggle(owner.toggleTarget, enabled)
    }

    override fun build(): FunctionDecl = delegate as PlaceholderFunction

    override fun setSignatureChange(): DescriptorCopyBuilder = this

    /**
     * Cancels pending handler work posted with this menu as the token, including the delayed task
     * that v posts.
     */
    override fun d(menu: MenuModel, item: MenuEntry) {
        (delegate as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun onTabSelected(tab: TabEntry) {
        // Without K the selection is ignored. Otherwise the pager moves to the tab's position.
        val host = (delegate as TabTitlesLayoutView).K ?: return
        val position = tab.position
        ((host as TabSwitchHandler).controller as TabsController).pager.setCurrentItem(position)
    }

    /**
     * Inline fragments open the numbers view in place, and all others start PhoneNumbersActivity.
     */
    override fun onNumbersRequested() {
        val fragment = delegate as NumbersFragment
        if (!fragment.isInline) fragment.startActivity(Intent(fragment.activity, PhoneNumbersActivity::class.java)) else fragment.openInline()
    }

    override fun setVisibility(visibility: VisibilityLevel): DescriptorCopyBuilder = this

    override fun setReturnType(type: TypeRef): DescriptorCopyBuilder = this

    override fun setPreserveSourceElement(): DescriptorCopyBuilder = this

    override fun setDropOriginalInContainingParts(): DescriptorCopyBuilder = this

    override fun setOwner(owner: DeclarationOwner): DescriptorCopyBuilder = this

    override fun setValueParameters(list: List<*>): DescriptorCopyBuilder = this

    /**
     * lock and unlock act on the delegate ReentrantLock, so each lock must be matched by one
     * unlock on the same thread.
     */
    override fun lock() = (delegate as ReentrantLock).lock()

    override fun setHiddenToOvercomeSignatureClash(): DescriptorCopyBuilder = this

    override fun setHiddenForResolutionEverywhereBesideSupercalls(): DescriptorCopyBuilder = this

    override fun setKind(kind: MemberKind): DescriptorCopyBuilder = this

    /**
     * Stores the result as a nullable Boolean, and any non-Boolean value throws
     * ClassCastException.
     */
    override fun onSuccess(p0: Any?) {
        (delegate as ResultHolder).result = p0 as Boolean?
    }

    override fun disableCopyOverrides(): DescriptorCopyBuilder = this

    override fun setName(name: SymbolName): DescriptorCopyBuilder = this

    override fun onMediaFilesPicked(imageFiles: Array<MediaFile>) {
        // Only the first file is used, and an empty array throws. The views change on the calling
        // thread, then a fresh single-thread executor runs SwitchRunnable with this adapter and
        // the file's URI.
        val mediaFile = imageFiles[0].c
        val uri = Uri.fromFile(mediaFile)
        (delegate as OtherSupportActivity).apply {
            photoViewLabel.visibility = View.GONE
            selectedPhotoName.visibility = View.VISIBLE
            selectedPhotoName.text = mediaFile.name
        }
        Executors.newSingleThreadExecutor().execute(SwitchRunnable(18, this, uri))
    }

    /**
     * Returns the base address for the analytics service as is, with no path appended.
     */
    override fun getAnalyticsUrl(): String =
        (delegate as GrsClient).synGetGrsUrl("com.huawei.cloud.hianalytics.v2", "ROOT")

    override fun setReceiverParameter(receiver: ReceiverParameter): DescriptorCopyBuilder = this

    override fun setAdditionalAnnotations(additionalAnnotations: AnnotationSet): DescriptorCopyBuilder = this

    override fun unlock() = (delegate as ReentrantLock).unlock()

    /**
     * First removes every pending callback on the popup's handler. It then looks up the hovered
     * menu by identity in showingMenus, and if the menu is absent nothing is posted.
     */
    override fun v(menu: MenuModel, item: MenuEntry) {
        val popup = delegate as CascadingPopup
        val handler: Handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.showingMenus
        val size = showingMenus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showingMenus[index] as ShownMenuInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // The task gets the entry after the hovered menu, or null when that menu is last. Example:
        // with showingMenus [A, B, C], hovering B gives C and hovering C gives null.
        index++
        val nextInfo = if (index < showingMenus.size) showingMenus[index] as ShownMenuInfo else null
        val task = DeferredHoverTask(this, nextInfo, item, menu, 12)
        // the hover action runs after a 200 ms delay, keyed by the hovered menu
        val uptime = SystemClock.uptimeMillis() + 200L
        popup.handler.postAtTime(task, menu, uptime)
    }

    /**
     * Runs a StoreTask over the holder's store through ScopeRunner with the resume handle, and
     * returns what runInScope returns.
     */
    override fun awaitStore(handle: ResumeHandle): Any? {
        val holder = delegate as StoreHolder
        return ScopeRunner.runInScope(StoreTask(holder.store, 0), handle)
    }

    /**
     * Failures are only printed, and no state changes.
     */
    override fun onFailure(error: Throwable) {
        error.printStackTrace()
    }

    override fun keepOriginal(): DescriptorCopyBuilder = this

    /**
     * Logs the highlighted payment method with the bundle's name and price, and leaves the
     * fragment's state unchanged.
     */
    override fun onPaymentMethodSelected(item: PaymentMethodItem) {
        val instance = CleverTapEventLogHelper.getInstance()
        val bundle: VelvoVioBundle = (delegate as CallingOfferFragment).bundle
        instance.selectCallingPlanPaymentMethod("calling_offer", bundle.name, bundle.price, item.option.name)
    }

    /**
     * Kind 4 loads the local testing config from a directory that another supplier provides. Every
     * other kind builds an InstallClient from the context module's context.
     */
    override fun get(): Any? {
        return when (kind) {
            4 -> {
                val directory = (delegate as ValueSupplier).get() as File?
                val config: LocalTestingConfig?
                if (directory == null) {
                    config = null
                } else {
                    val configFile = File(directory, "local_testing_config.xml")
                    if (!configFile.exists()) {
                        config = LocalTestingConfig.DEFAULT
                    } else {
                        config = try {
                            // use closes the reader whether parsing succeeds or throws.
                            FileReader(configFile).use { reader ->
                                val parser: XmlPullParser = XmlPullParserFactory.newInstance().newPullParser()
                                parser.setInput(reader)
                                val configParser = LocalTestingConfigParser(parser)
                                configParser.parseSection("local-testing-config", SectionHandler(configParser, 11))
                                configParser.builder.build()
                            }
                        } catch (e: Exception) {
                            // IO, XML and runtime errors log a warning and fall back to the
                            // default config. Any other exception is rethrown to the caller.
                            when (e) {
                                is IOException, is XmlPullParserException, is RuntimeException -> {
                                    LocalTestingConfigParser.LOGGER.warn(
                                        "%s can not be parsed, using default. Error: %s",
                                        "local_testing_config.xml", e.message
                                    )
                                    LocalTestingConfig.DEFAULT
                                }
                                else -> throw e
                            }
                        }
                    }
                }
                config
            }
            else -> {
                val context: Context = ((delegate as ContextModule).holder as ContextHolder).context
                InstallClient(context)
            }
        }
    }
}

private fun buildAudioAttributes(attributes: PlaybackAudioAttributes): AudioAttributes {
    val builder = AudioAttributes.Builder()
        .setContentType(attributes.contentType)
        .setFlags(attributes.flags)
        .setUsage(attributes.usage)

    // setAllowedCapturePolicy exists from API 29 and setSpatializationBehavior from API 32, so
    // each is applied only on devices that support it. On older devices those fields are dropped.
    if (DeviceInfo.sdkInt >= 29) {
        AudioAttributesApi29.setAllowedCapturePolicy(builder, attributes.allowedCapturePolicy)
    }
    if (DeviceInfo.sdkInt >= 32) {
        AudioAttributesApi32.setSpatializationBehavior(builder, attributes.spatializationBehavior)
    }
    return builder.build()
}
