/*
 * Bundles many unrelated helpers behind four untyped slots whose meaning is set by whichever
 * constructor built the instance. The roles include a weak-reference resource cache, a string
 * settings map persisted to a file under rc_n, rc_w and ts keys, an AES/GCM helper backed by an
 * Android keystore key, GRS URL lookup over cached and local config, image loading for views, a
 * dependency-graph sort, annotation-visitor delegation and an analytics event latch. Each method
 * casts the slots it needs, so calling it on an instance set up for another role fails on the
 * cast. Some roles need a call order: initKey must succeed before encrypt or decrypt return
 * anything, and logEvent installs the latch that onEvent counts down. The companion object holds
 * stateless parsers and view helpers.
 */
package app.bridge2

import analytics.events.EventLogger
import analytics.events.EventReceiver
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.webkit.URLUtil
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import annotationmodel.AnnotationRef
import annotations.AnnotationArgVisitor
import annotations.ArrayArgVisitor
import app.logging.AppLogger
import arraymap.LightArrayMap
import auth.AddressFields
import authflow.TokenContinuation
import cache.CacheAge
import collectionutil.CollectionHelpers
import collectionutil.EmptyValues
import com.appodeal.ads.utils.reflection.a_2
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzadr
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.huawei.hms.framework.common.Logger
import com.huawei.hms.framework.common.StringUtils
import com.huawei.hms.framework.network.grs.GrsBaseInfo
import com.yandex.div.core.view2.divs.widgets.DivImageView
import com.yandex.div.core.widget.LoadableImageView
import compat.ContextPermissions
import components.ClientComponent
import components.ClientDependency
import components.ContextDependency
import components.SettingsDependency
import components.StoreDependency
import constants.AnnotationConstant
import constants.ClassLiteral
import app.dispatch5.BundleHolder
import crashlog.CrashLogger
import crypto.KeyMarker
import descriptors.ClassRequest
import descriptors.DescriptorFactory
import descriptors.ModuleScope
import descriptors.TypeDescriptor
import app.dorrarix.FilterState
import diverrors.ErrorSink
import divimage.DocumentUploadHelper
import divimage.RequestConfig
import divmodel.BlendModeSpec
import divmodel.ImageSpec
import divmodel.InterpolatorSpec
import divrender.PivotCalc
import app.ui.DorraRixUpdateLambda
import divutil.CursorColumns
import divutil.InterpolatorMapper
import engine.CachedResource
import engine.EngineThreadFactory
import engine.HeldResource
import engine.ResourceKey
import engine.ResourceReleaseListener
import engine.ResourceWeakRef
import executors.ExecutorFactory
import expressions.ValueResolver
import fetch.ContentFetcher
import fileio.TaggedHolder
import filetasks.ConfigFileWriteTask
import flow.SessionTracker
import app.core2.ObjectHolder
import grslocal.LocalGrsConfig
import grsrequest.MenuSpec
import grsresponse.GrsResponse
import grsstore.PrefStore
import hashing.HostHasher
import hianalytics.CollectorSettings
import hianalytics.HaLog
import hianalytics.UrlWhitelist
import httprequest.HttpRequest
import imaging.ImageLoadHandle
import imaging.ImageSource
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.net.URI
import java.net.URISyntaxException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.Locale
import java.util.Scanner
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import listeners.ConfigUpdateListener
import logging.Logger2
import maputil.MapWriter
import metadata.RegionMetadata
import metadataio.MetadataOpener
import metadataio.MetadataParser
import metadatastore.MetadataSource
import metadatastore.MetadataStore
import metadatastore.RegionKeyProvider
import network.InAppEnvironment
import network.NetworkState
import net.connectivity.NetworkType
import org.json.JSONException
import org.json.JSONObject
import org.linphone.R
import placeholders.PlaceholderLoader
import pools.ObjectPool
import productconfig.LogTags
import productdefaults.FetchDefaults
import providers.ValueProvider
import registry.Registries
import registry.RegistryDefaults
import room.SqlQuery
import app.task2.TaskRunner
import storage.MemoizedLookup
import storage.Storage
import symbols.ClassIdentifier
import symbols.SymbolName
import tasks.TaskWorker
import util.TextChecks
import util.TextPatterns

/**
 * Implements five unrelated callback interfaces. Each override reads one of the four slots with a
 * cast, so the instance must have been built with the objects that override expects.
 */
class ReferenceCleaner : Continuation<Any?, Any?>, ValueProvider, AnnotationArgVisitor, EventLogger, EventReceiver {
    /**
     * The four slots are reassigned by the constructors and also by initKey and logEvent. Each
     * method casts them to the type its role needs.
     */
    public var primary: Any? = null
    public var secondary: Any? = null
    public var tertiary: Any? = null
    public var quaternary: Any? = null

    /**
     * Stores o1 in primary, o2 in tertiary, o3 in quaternary and o4 in secondary. The argument
     * order does not follow the field order, so callers must pass values in this slot mapping.
     */
    constructor(o1: Any?, o2: Any?, o3: Any?, o4: Any?) {
        primary = o1
        tertiary = o2
        quaternary = o3
        secondary = o4
    }

    /**
     * Selects a setup by code. 9 builds the weak-reference cache map, queue and executor. 12
     * builds registry defaults plus three fresh registries. 14 builds the dependency-graph
     * containers. Every other value builds the keystore key spec that initKey later uses.
     */
    constructor(i1: Int) {
        when (i1) {
            9 -> {
                // execute is called last, so the map, the queue and the executor are all assigned
                // before the runner receives this instance.
                val executor: Executor = Executors.newSingleThreadExecutor(EngineThreadFactory(0))
                this.tertiary = HashMap<Any?, Any?>()
                this.quaternary = ReferenceQueue<Any?>()
                this.primary = executor
                executor.execute(TaskRunner(this, 5))
            }

            12 -> {
                val d = RegistryDefaults.instance
                this.tertiary = Registries.create()
                this.quaternary = Registries.create()
                this.secondary = Registries.create()
                this.primary = d
            }

            14 -> {
                // tertiary maps a node to its list of dependencies and is read by visitDependency;
                // quaternary and secondary start as an empty list and an empty set.
                this.primary = ObjectPool<Any?>(10)
                this.tertiary = LightArrayMap<Any?, Any?>(0)
                this.quaternary = ArrayList<Any?>()
                this.secondary = HashSet<Any?>()
            }
            else -> {
                // primary stays null until initKey stores the loaded keystore key in it.
                this.primary = null
                AppLogger.debug("%s : create specs", "KeyGeneratorSpecCreator")
                // Spec for an AES key that can both encrypt and decrypt in GCM mode without
                // padding. Randomized encryption is not required, which lets encrypt pass its own
                // IV to Cipher.init.
                this.secondary = KeyGenParameterSpec.Builder(
                    "dtx_ignite_service_storage",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
                    .build()
            }
        }
    }

    /**
     * Memoizes two DescriptorFactory variants over the storage. secondary, built with variant 0,
     * is the lookup that createClassDescriptor invokes with a ClassRequest.
     */
    constructor(storage: Storage, module: ModuleScope) {
        this.primary = storage
        this.tertiary = module
        this.quaternary = storage.memoize(DescriptorFactory(this, 1))
        this.secondary = storage.memoize(DescriptorFactory(this, 0))
    }

    /**
     * Leaves all four slots null, so any method that casts a slot to a non-null type fails until
     * the slots are assigned.
     */
    constructor()

    companion object {
        @JvmStatic
        public fun networkTypeOf(capabilities: NetworkCapabilities): NetworkType {
            return if (capabilities.hasTransport(1)) NetworkType.WIFI
            else if (capabilities.hasTransport(0)) NetworkType.CELLULAR
            else if (capabilities.hasTransport(3)) NetworkType.ETHERNET
            else if (capabilities.hasTransport(4)) NetworkType.VPN
            else NetworkType.UNKNOWN
        }

        @JvmStatic
        public fun parseServiceNameUrls(str: String?, str2: String?): HashMap<String, String> {
            val hashMap = HashMap<String, String>()
            if (TextUtils.isEmpty(str)) {
                Logger.w("a", "isSpExpire jsonValue from server is null.")
                return hashMap
            }
            try {
                val jSONObject = JSONObject(str)
                var jSONObject2: JSONObject? = null
                if (jSONObject.has(str2)) {
                    jSONObject2 = jSONObject.getJSONObject(str2)
                }
                if (jSONObject2 == null) {
                    Logger.w(
                        "a",
                        "getServiceNameUrls: paser null from server json data by {%s}.",
                        str2
                    )
                    return hashMap
                }
                val keys = jSONObject2.keys()
                while (keys.hasNext()) {
                    val next = keys.next()
                    // Values are turned into strings with toString, so a nested object or array is
                    // stored as its JSON text.
                    hashMap.put(next, jSONObject2.get(next).toString())
                }
            } catch (e: JSONException) {
                Logger.w(
                    "a",
                    "Method{getServiceNameUrls} query url from SP occur an JSONException: %s",
                    StringUtils.anonymizeMessage(e.message)
                )
            }
            return hashMap
        }

        @JvmStatic
        public fun parseServicesUrlsMap(str: String?): ConcurrentHashMap<String, ConcurrentHashMap<String, String>> {
            val concurrentHashMap: ConcurrentHashMap<String, ConcurrentHashMap<String, String>> =
                ConcurrentHashMap<String, ConcurrentHashMap<String, String>>(16)
            if (TextUtils.isEmpty(str)) {
                Logger.v("a", "isSpExpire jsonValue is null.")
                return concurrentHashMap
            }
            try {
                val jSONObject = JSONObject(str)
                val keys = jSONObject.keys()
                while (keys.hasNext()) {
                    val next = keys.next()

                    val jSONObject2 = jSONObject.getJSONObject(next)
                    if (!TextUtils.isEmpty(next)) {
                        concurrentHashMap.put(next, parseServiceUrls(jSONObject2))
                    }
                }
            } catch (e: JSONException) {
                Logger.w(
                    "a",
                    "getServicesUrlsMap occur a JSONException: %s",
                    StringUtils.anonymizeMessage(e.message)
                )
            }
            return concurrentHashMap
        }

        @JvmStatic
        public fun parseServiceUrls(jSONObject: JSONObject): ConcurrentHashMap<String, String> {
            // Keeps only entries whose key and stringified value are both non-empty. A
            // JSONException stops the loop and returns whatever was collected so far.
            val concurrentHashMap = ConcurrentHashMap<String, String>(16)
            try {
                val keys = jSONObject.keys()
                while (keys.hasNext()) {
                    val next = keys.next()
                    val obj = jSONObject.get(next).toString()
                    if (!TextUtils.isEmpty(next) && !TextUtils.isEmpty(obj)) {
                        concurrentHashMap.put(next, obj)
                    }
                }
            } catch (e: JSONException) {
                Logger.w(
                    "a",
                    "getServiceUrls occur a JSONException: %s",
                    StringUtils.anonymizeMessage(e.message)
                )
            }

            return concurrentHashMap
        }

        @JvmStatic
        public fun applyImageAlpha(
            binder: ReferenceCleaner,
            view: DivImageView,
            r8_: ImageSpec,
            resolver: ValueResolver,
            source: ImageSource?
        ) {
            // Cancelling first keeps an earlier fade from overwriting the alpha set below.
            view.animate().cancel()
            val alpha = (r8_.alpha.evaluate(resolver) as Number).toDouble().toFloat()
            val transition = r8_.appearanceAnimation
            if (transition != null && source != ImageSource.MEMORY) {
                val duration = (transition.duration.evaluate(resolver) as Number).toLong()
                val interpolator = InterpolatorMapper.fromSpec(transition.interpolator.evaluate(resolver) as InterpolatorSpec)
                // The start alpha is applied at once, so the view already shows it during the
                // start delay, before the animation runs.
                view.alpha = (transition.alpha.evaluate(resolver) as Number).toDouble().toFloat()
                val startDelay = (transition.startDelay.evaluate(resolver) as Number).toLong()
                view.animate().alpha(alpha).setDuration(duration).setInterpolator(interpolator).setStartDelay(startDelay)
            } else {
                view.alpha = alpha
            }
        }

        @JvmStatic
        public fun applyFilters(view: DivImageView, k_: FilterState, list: List<*>?) {
            val bitmap = view.currentBitmapWithoutFilters
            if (bitmap == null) {
                view.setImageBitmap(null)
            } else {
                PivotCalc.applyFilters(view, k_, bitmap, list, DocumentUploadHelper(view, 0))
            }
        }

        @JvmStatic
        public fun applyColorFilter(view: LoadableImageView, color: Int?, blendMode: BlendModeSpec) {
            if ((!view.k() && view.getTag(R.id.image_loaded_flag) != false) || color == null) {
                view.setColorFilter(null)
            } else {
                view.setColorFilter(color, PivotCalc.toBlendMode(blendMode))
            }
        }
    }

    @Throws(JSONException::class)
    public fun buildImageInterstitial(jSONObject: JSONObject): JSONObject? {
        val optString = jSONObject.optString("imageInterstitialConfig")
        var str: String? = null
        if (!optString.isBlank()) {
            try {
                val context = this.secondary as Context
                val pattern = TextPatterns.DEFAULT
                val template: String? = context.assets.open("image_interstitial.html").use {
                    // The \A delimiter makes Scanner return the whole stream as a single token.
                    Scanner(it).useDelimiter("\\A").next()
                }
                if (template != null) {
                    val list = template.split("\"##Vars##\"")
                    if (list.size == 2) {
                        str = list[0] + optString + list[1]
                    }
                }
            } catch (e: IOException) {
                Logger2.reportError("Failed to read the image-interstitial HTML file", e)
                str = null
            }
        }
        if (str == null) {
            Logger2.report("Failed to parse the image-interstitial notification")
            return null
        }
        jSONObject.put("type", "custom-html")
        val opt: Any? = jSONObject.opt("d")
        // An existing d object is rebuilt from its JSON text, so adding html does not change the
        // original instance. A d that is not an object is replaced by an empty one.
        val jSONObject2 = if (opt is JSONObject) {
            JSONObject(opt.toString())
        } else {
            JSONObject()
        }
        jSONObject2.put("html", str)
        jSONObject.put("d", jSONObject2)
        return jSONObject
    }

    /**
     * Delegates to the TaskWorker in primary. visitEnum, visit, visitClassLiteral and
     * visitAnnotation do the same, while visitEnd uses tertiary instead.
     */
    public override fun visitArray(name: SymbolName?): ArrayArgVisitor? {
        return (this.primary as TaskWorker).visitArray(name)
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Decrypts Base64 text with AES/GCM, using primary as the key and bArr as the IV with a
     * 128-bit tag. Returns null while quaternary is null, and initKey sets quaternary once a key
     * is loaded. Plaintext bytes are read one at a time into a list, copied into an array, then
     * decoded as UTF-8.
     */
    public fun decrypt(str: String?, bArr: ByteArray?): String? {
        if ((this.quaternary as a_2?) == null) {
            return null
        }
        val key = this.primary as SecretKey?
        val instance = Cipher.getInstance("AES/GCM/NoPadding")
        // Mode 2 is Cipher.DECRYPT_MODE. bArr must hold the raw IV bytes used at encryption;
        // encrypt returns them Base64-encoded as the first value of its pair.
        instance.init(2, key, GCMParameterSpec(128, bArr))
        val arrayList: ArrayList<Byte> = ArrayList<Byte>()
        val cipherInputStream =
            CipherInputStream(ByteArrayInputStream(Base64.decode(str, 0)), instance)
        while (true) {
            val read = cipherInputStream.read()
            if (read != -1) {
                arrayList.add(read.toByte())
            } else {
                val bArr3 = ByteArray(arrayList.size)
                var i = 0
                while (i < arrayList.size) {
                    bArr3[i] = arrayList.get(i)
                    i++
                }
                return String(bArr3, charset("UTF-8"))
            }
        }
    }

    public fun isKnownCommand(str: String): MetadataSource {
        // Double-checked loading. The check outside the lock avoids locking once a file has been
        // loaded, and the second check under the lock stops two threads from parsing the same
        // file. secondary records loaded names, and a name is recorded only after all its entries
        // are added, so a failed parse lets a later call retry.
        if (!(this.secondary as ConcurrentHashMap<String, String>).containsKey(str)) {
            synchronized(this) {
                if (!(this.secondary as ConcurrentHashMap<String, String>).containsKey(str)) {
                    val collection = try {
                        // Read or parse failures of these two exception types are rethrown as
                        // IllegalStateException naming the file. Other exceptions propagate
                        // unchanged.
                        val stream = (this.primary as MetadataOpener).open(str)
                        MetadataParser.parse(stream) as Collection<RegionMetadata>
                    } catch (e: IllegalArgumentException) {
                        throw IllegalStateException("Failed to read file $str", e)
                    } catch (e2: IllegalStateException) {
                        throw IllegalStateException("Failed to read file $str", e2)
                    }
                    for (metadata in collection) {
                        val store = this.quaternary as MetadataStore
                        val regional = store.regional
                        // "001" marks non-geographical entries
                        if ((regional.keyProvider as RegionKeyProvider).keyOf(metadata) as String != "001") {
                            regional.add(metadata)
                            continue
                        }
                        store.nonGeographical.add(metadata)
                    }
                    (this.secondary as ConcurrentHashMap<String, String>).put(str, str)
                }
            }
        }
        // Returns the shared store whether or not str was newly loaded. It accumulates entries
        // from every file loaded so far.
        return this.quaternary as MetadataStore
    }

    public fun setDefaultSettings() {
        // Writes the default settings into secondary and overwrites any loaded values. It passes
        // rc_n with "5" and 60 with rc_w to MapWriter.putPair, sets ts to "0", and sets the fetch
        // minimum interval. These defaults match the fallbacks in getRefreshTokenKey and
        // getWindowIntervalInMinutes.
        val num = 5.toString()
        val settings = this.secondary as MutableMap<String, String>
        MapWriter.putPair(settings, "rc_n", num, 60, "rc_w")
        settings.put("ts", 0.toString())
        settings.put("fetch_min_interval_seconds", FetchDefaults.minIntervalSeconds.toString())
        val config = this.primary as CleverTapInstanceConfig
        Logger2.verbose(
            LogTags.forConfig(config),
            "Settings loaded with default values: $settings"
        )
    }

    @Throws(JSONException::class)
    public fun getInAppPayload(bundle: Bundle): JSONObject? {
        var jSONObject: JSONObject? = null
        val string = bundle.getString("wzrk_inapp_s3_url")
        if (TextChecks.isValidUrl(string)) {
            val environment = this.tertiary as InAppEnvironment
            val jSONObject2 = fetchInAppPayloadFromUrl(
                environment,
                environment.config,
                string!!
            )
            if (jSONObject2 != null) {
                return jSONObject2
            }
        }
        val string2 = bundle.getString("wzrk_inapp")
        if (string2 != null) {
            jSONObject = JSONObject(string2)
        }
        return jSONObject
    }

    private fun fetchInAppPayloadFromUrl(
        environment: InAppEnvironment,
        config: CleverTapInstanceConfig,
        url: String
    ): JSONObject? {
        try {
            val fetcher: ContentFetcher = environment.services.contentFetcher()
            val request = HttpRequest(Uri.parse(url), EmptyValues.map, null)
            Logger2.verbose(fetcher.logTag, "Fetching content from URL")
            fetcher.httpClient.execute(request).use { response ->
                if (response.isSuccess()) {
                    return TextChecks.toJsonObject(response.readBody())
                }
                Logger2.info(config.b, "Failed to fetch inapp payload. Response code: " + response.code)
            }
        } catch (e: Exception) {
            Logger2.infoWithError(config.b, "An exception occurred while fetching the inapp payload from URL", e)
        }
        return null
    }

    /**
     * Looks up one row by work spec id and generation and returns null when no row matches. The
     * cursor is closed and the query released in finally, even when indexOrThrow throws for a
     * missing column.
     */
    public fun getSystemIdInfo(id: GenerationalWorkId): SystemIdRecord? {
        // Declares two bind arguments, filled at indexes 1 and 2 because SQL parameter binding is
        // 1-based.
        val query = SqlQuery.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        query.bindString(1, id.workSpecId)
        query.bindLong(2, id.generation.toLong())
        val database: WorkDatabase = this.primary as WorkDatabase_Impl
        database.b()
        val cursor = database.m(query)
        return try {
            val f = CursorColumns.indexOrThrow(cursor, "work_spec_id")
            val f2 = CursorColumns.indexOrThrow(cursor, "generation")
            val f3 = CursorColumns.indexOrThrow(cursor, "system_id")
            if (cursor.moveToFirst()) {
                SystemIdRecord(cursor.getString(f), cursor.getInt(f2), cursor.getInt(f3))
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
    }

    @Synchronized
    public fun getLastFetchTimeMillis(): Long {
        val str = (this.secondary as Map<String, String>).get("ts")
        var value = 0L
        try {
            if (!TextUtils.isEmpty(str)) {
                value = str!!.toDouble().toLong()
            }
        } catch (e: Exception) {
            val config = this.primary as CleverTapInstanceConfig
            Logger2.verboseWithError(LogTags.forConfig(config), "GetLastFetchTimeStampInMillis failed", e)
        }
        return value
    }

    @Synchronized
    public fun getRefreshTokenKey(): Int {
        val str = (this.secondary as Map<String, String>).get("rc_n")
        var value = 5
        try {
            if (!TextUtils.isEmpty(str)) {
                value = str!!.toDouble().toInt()
            }
        } catch (e: Exception) {
            val config = this.primary as CleverTapInstanceConfig
            Logger2.verboseWithError(LogTags.forConfig(config), "GetNoOfCallsInAllowedWindow failed", e)
        }
        return value
    }

    /**
     * Maps the tracked network state to a label. DISCONNECTED keeps "Unavailable" and UNDETECTED
     * returns null. For cellular, API 30 and above reads dataNetworkType only when a phone-state
     * permission is granted, while older versions read networkType directly.
     */
    public fun getNetworkTypeString(): String? {
        val type = ((this.secondary as SessionTracker).value as NetworkState).type
        val tag = this.primary as String
        Logger2.verbose(tag, "getNetworkType: result=$type")
        var result: String? = "Unavailable"
        when (type) {
            NetworkType.WIFI -> result = "WiFi"
            NetworkType.CELLULAR -> {
                val pattern = TextPatterns.DEFAULT
                val context = this.quaternary as Context
                // If no TelephonyManager is available, a cellular network keeps the label
                // "Unavailable".
                val telephony = context.getSystemService("phone") as TelephonyManager?
                if (telephony != null) {
                    var networkType = 0
                    if (Build.VERSION.SDK_INT >= 30) {
                        // checkSelfPermission returns 0 when the permission is granted. Any
                        // throwable counts as not granted. READ_PHONE_STATE is tried only when
                        // READ_BASIC_PHONE_STATE is not granted.
                        var permitted = try {
                            ContextPermissions.checkSelfPermission(
                                context,
                                "android.permission.READ_BASIC_PHONE_STATE"
                            ) == 0
                        } catch (e: Throwable) {
                            false
                        }
                        if (!permitted) {
                            permitted = try {
                                ContextPermissions.checkSelfPermission(
                                    context,
                                    "android.permission.READ_PHONE_STATE"
                                ) == 0
                            } catch (e: Throwable) {
                                false
                            }
                            if (!permitted) {
                                Logger2.debug(
                                    "Utils",
                                    "READ_PHONE_STATE or READ_BASIC_PHONE_STATE permission not asked by the app or not granted by the user"
                                )
                            }
                        }
                        if (permitted) {
                            try {
                                networkType = telephony.dataNetworkType
                            } catch (e: SecurityException) {
                                Logger2.debugWithError("Utils", "Security Exception caught while fetch network type", e)
                            }
                        }
                    } else {
                        networkType = telephony.networkType
                    }
                    // Groups the telephony network-type codes into generation labels as listed.
                    // Any unlisted code gives "Unknown", including the 0 kept when no permission
                    // was granted.
                    result = when (networkType) {
                        20 -> "5G"
                        1, 2, 4, 7, 11 -> "2G"
                        3, 5, 6, 8, 9, 10, 12, 14, 15 -> "3G"
                        13 -> "4G"
                        else -> "Unknown"
                    }
                }
            }
            NetworkType.ETHERNET -> result = "Ethernet"
            NetworkType.VPN -> result = "VPN"
            NetworkType.DISCONNECTED -> {}
            NetworkType.UNKNOWN -> result = "Unknown"
            NetworkType.UNDETECTED -> result = null
        }
        Logger2.verbose(tag, "getNetworkTypeString: result=$result")
        return result
    }

    /**
     * Requests the URL synchronously through the RequestHub in quaternary. A null response gives
     * "". A failed response falls back to the string saved in the holder's primary store under the
     * GRS parameters key. Otherwise the response content is returned.
     */
    public fun getGrsUrl(context: Context, str: String?): String? {
        val grsBaseInfo = this.primary as GrsBaseInfo
        val menuSpec = MenuSpec(context, grsBaseInfo)
        val store = this.secondary as PrefStore
        val response: GrsResponse? = (this.quaternary as RequestHub).request(menuSpec, str, store)
        if (response == null) {
            return ""
        }
        if (response.hasFailed()) {
            return ((this.tertiary as ObjectHolder).primaryStore as PrefStore).getString(
                grsBaseInfo.getGrsParasKey(true, true, context),
                ""
            )
        }
        return response.content
    }

    /**
     * Resolves the URL map for service str, from the cache first and then from the local config.
     * With a non-empty cache for the parameters key, an expired timestamp sets levelInfo 2, and a
     * current one sets 1 and starts an async refresh if one is due. Cached URLs are returned
     * whenever the service has a non-empty entry. The result is never null.
     */
    public fun getUrlsLocal(str: String, g3_: Logger2, context: Context): Map<*, *> {
        val c1 = this.tertiary as ObjectHolder
        val grsBaseInfo = this.primary as GrsBaseInfo
        val grsParasKey = grsBaseInfo.getGrsParasKey(true, true, context)
        val cached = (c1.servicesCache as ConcurrentHashMap<String, Any?>).get(grsParasKey) as Map<*, *>?
        val urls: Map<*, *>?
        if (cached != null && !cached.isEmpty()) {
            val grsParasKey2 = grsBaseInfo.getGrsParasKey(true, true, context)
            val l = (c1.cacheTimestamps as ConcurrentHashMap<String, Any?>).get(grsParasKey2) as Long?
            if (CacheAge.isExpired(l)) {
                g3_.levelInfo = 2
            } else {
                if (CacheAge.needsRefresh(l)) {
                    val menuSpec = MenuSpec(context, grsBaseInfo)
                    (c1.requestHub as RequestHub).requestAsync(menuSpec, null, str, c1.secondaryStore as PrefStore)
                }
                g3_.levelInfo = 1
            }
            urls = cached.get(str) as Map<*, *>?
        } else {
            urls = HashMap<Any?, Any?>()
        }
        if (urls != null && !urls.isEmpty()) {
            Logger.i("a", "GrsClientManager.getUrlsLocal: Get URL from GRS Server Cache")
            return urls
        }
        // Reached when the cache holds nothing for str. A null result from the local config
        // becomes an empty map.
        val local: Map<*, *>? = LocalGrsConfig.forPackage(context.packageName, grsBaseInfo)
            .getServiceUrls(context, this.tertiary as ObjectHolder, this.primary as GrsBaseInfo, str, false)
        Logger.i("a", "GrsClientManager.getUrlsLocal: Get URL from Local JSON File")
        return local ?: HashMap<Any?, Any?>()
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    /**
     * On first use, creates the AES key under the fixed alias in the Android keystore from the
     * spec in secondary, then loads it. Only when the loaded key is a SecretKey are primary,
     * tertiary and quaternary set. Those fields are what allow encrypt (via tertiary) and decrypt
     * (via quaternary) to proceed.
     */
    public fun initKey() {
        AppLogger.debug("%s : init", "EncryptionManager")
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // load(null) initializes the keystore and must come before containsAlias and getKey.
        keyStore.load(null)
        if (!keyStore.containsAlias("dtx_ignite_service_storage")) {
            val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            keyGenerator.init(this.secondary as KeyGenParameterSpec)
            keyGenerator.generateKey()
        }
        val key = keyStore.getKey("dtx_ignite_service_storage", null)
        if (key is SecretKey) {
            this.primary = key
            this.tertiary = KeyMarker(0)
            this.quaternary = a_2(29)
        }
    }

    /**
     * Sets the collect URL on the primary settings for type 0 or the tertiary settings for type 1.
     * The URL is kept only if its host matches one of the first 16 entries of UrlWhitelist.hashes;
     * otherwise an empty string is stored. Any other type is logged and nothing is stored.
     */
    public fun setCollectUrl(i1: Int, url: String?) {
        var collectUrl = url
        HaLog.info("hmsSdk", "Builder.setCollectURL(int type,String collectURL) is execute.TYPE : $i1")
        val hashes = UrlWhitelist.hashes
        var allowed = false
        for (i3 in 0 until 16) {
            val hash = hashes[i3]
            val host: String?
            if (TextUtils.isEmpty(collectUrl)) {
                HaLog.info("hmsSdk", "url is null")
                host = collectUrl
            } else {
                // Only network URLs that do not start with http: (case-insensitive) get a host.
                // Plain http or a URISyntaxException leaves the host null, so the URL is rejected.
                var parsedHost: String? = null
                try {
                    if (URLUtil.isNetworkUrl(collectUrl) && !collectUrl!!.lowercase(Locale.US).startsWith("http:")) {
                        parsedHost = URI(collectUrl).host
                    } else {
                        HaLog.warn("hmsSdk", "url don't starts with https")
                    }
                } catch (e: URISyntaxException) {
                    HaLog.warn("hmsSdk", "getHostByURI error : " + e.message)
                }
                host = parsedHost
            }
            // The host matches when it, or its last two labels with a valid sub-domain prefix, hash to a whitelisted value
            val matches = run {
                if (TextUtils.isEmpty(host) || TextUtils.isEmpty(hash)) {
                    HaLog.warn("hmsSdk", "url or whitelistHash is null")
                    return@run false
                }
                val lastTwo: String?
                if (!TextUtils.isEmpty(host)) {
                    // Splits the host on dots and joins its last two labels. Example: x.y.z gives
                    // y.z, while a host without a dot gives "", which fails the match.
                    val parts = Pattern.compile("\\.").split(host)
                    lastTwo = if (parts.size < 2) {
                        ""
                    } else {
                        StringBuffer().append(parts[parts.size - 2]).append(".").append(parts[parts.size - 1])
                            .toString()
                    }
                } else {
                    HaLog.info("hmsSdk", "url is null")
                    lastTwo = host
                }
                if (TextUtils.isEmpty(lastTwo)) {
                    HaLog.warn("hmsSdk", "get urlLastNStr is null")
                    return@run false
                }
                if (hash == HostHasher.hash(host)) {
                    return@run true
                }
                // When only the last two labels match, the rest of the host must end with a dot
                // and contain only letters, digits, dots and hyphens. Example: host x.y.z with
                // lastTwo y.z leaves the prefix "x.", which passes.
                if (hash == HostHasher.hash(lastTwo)) {
                    try {
                        val prefix = host!!.substring(0, host.length - lastTwo!!.length)
                        if (!prefix.endsWith(".")) {
                            return@run false
                        }
                        return@run prefix.matches("^[A-Za-z0-9.-]+$".toRegex())
                    } catch (e: IndexOutOfBoundsException) {
                        HaLog.warn("hmsSdk", "IndexOutOfBoundsException" + e.message)
                    } catch (e: Exception) {
                        HaLog.warn("hmsSdk", "Exception : " + e.message)
                    }
                }
                false
            }
            if (matches) {
                allowed = true
                break
            }
        }
        if (!allowed) {
            collectUrl = ""
        }
        val target: Any?
        if (i1 != 0) {
            // Type 0 targets primary and type 1 targets tertiary, and both must be
            // CollectorSettings.
            if (i1 != 1) {
                HaLog.error("hmsSdk", "Builder.setCollectURL(int type,String collectURL): invalid type!")
                return
            }
            target = this.tertiary
        } else {
            target = this.primary
        }
        (target as CollectorSettings).collectUrl = collectUrl
    }

    /**
     * Returns null rather than throwing when the connectivity service is absent or of another
     * type.
     */
    public fun getConnectivityManager(): ConnectivityManager? {
        val systemService = (this.quaternary as Context).getSystemService("connectivity")
        return if (systemService is ConnectivityManager) {
            systemService
        } else null
    }

    /**
     * Only rc_n and rc_w are handled; other names are ignored. A value is written and persisted
     * only when it is positive and differs from the current one, and the read-compare-write runs
     * under this instance's lock. Example: rc_w is 60, and updateSetting(30, "rc_w") stores "30"
     * and schedules the file write.
     */
    public fun updateSetting(i1: Int, str: String) {
        if (str == "rc_n") {
            synchronized(this) {
                val refreshTokenKey = getRefreshTokenKey()
                if (i1 > 0 && refreshTokenKey.toLong() != i1.toLong()) {
                    (this.secondary as MutableMap<String, String>).put("rc_n", i1.toString())
                    setDefaultSettingsAndUpdate()
                }
            }
            return
        } else if (str != "rc_w") {
            return
        }
        synchronized(this) {
            val windowIntervalInMinutes = getWindowIntervalInMinutes()
            if (i1 > 0 && windowIntervalInMinutes != i1) {
                (this.secondary as MutableMap<String, String>).put("rc_w", i1.toString())
                setDefaultSettingsAndUpdate()
            }
        }
    }

    /**
     * Counts an UNDETECTED network type as online, so the result is true when the state is online
     * or its type could not be detected.
     */
    public fun isNetworkOnline(): Boolean {
        val n = (this.secondary as SessionTracker).value as NetworkState
        val z2 = n.online
        var isUndetected: Boolean = z2
        if (!z2) {
            isUndetected = n.type == NetworkType.UNDETECTED
        }
        val tag = this.primary as String
        Logger2.verbose(tag, "isNetworkOnline: state=" + n + ", result=" + isUndetected)
        return isUndetected
    }

    @Synchronized
    public fun cacheEntry(u_: ResourceKey, v_: HeldResource?) {
        val b_ = ResourceWeakRef(u_, v_, this.quaternary as ReferenceQueue<Any?>)
        val previous = (this.tertiary as HashMap<Any?, Any?>).put(u_, b_) as ResourceWeakRef?
        if (previous != null) {
            previous.resource = null
            previous.clear()
        }
    }

    /**
     * Returns early when the evaluated URL equals the one already on the view. Otherwise it resets
     * the loaded flag and color filter, cancels the previous load and shows the placeholder. It
     * then starts a load through the registry in tertiary and records the handle on the view and
     * in dorraRix.
     */
    public fun loadImage2(view: DivImageView, k_: FilterState, r8_: ImageSpec, c_: ErrorSink) {
        val urlExpression = r8_.imageUrl
        val resolver = k_.resolver
        val uri = urlExpression.evaluate(resolver) as Uri
        if (uri == view.imageUrl) {
            return
        }
        // Preloading is requested only when view.k() is false and the spec requires it; the flag
        // is passed on to applyPlaceholder.
        val preload = !view.k() && (r8_.preloadRequired.evaluate(resolver) as Boolean)
        view.setTag(R.id.image_loaded_flag, null)
        view.setColorFilter(null)
        val loadReference: ImageLoadHandle? = view.loadReference
        if (loadReference != null) {
            loadReference.cancel()
        }
        applyPlaceholder(view, k_, r8_, preload, c_)
        // The URL is stored before the load starts, so a repeated call with the same URL returns
        // early.
        view.imageUrl = uri
        val url = uri.toString()
        val callback = RequestConfig(view, this, k_, r8_, resolver, uri, k_.dorraRix)
        val reference = (this.tertiary as SharedRegistry).loadImage(url, callback)
        k_.dorraRix.addLoadReference(reference, view)
        view.loadReference = reference
    }

    /**
     * Under the lock, removes the map entry for the key. If the reference is cacheable and still
     * holds a resource, the method wraps that resource in a new HeldResource and hands it to the
     * release listener in secondary. The listener is called outside the lock. The returns inside
     * the block exit the whole method without notifying.
     */
    public fun removeEntry(b_: ResourceWeakRef) {
        val resource: CachedResource = synchronized(this) {
            (this.tertiary as HashMap<Any?, Any?>).remove(b_.key)
            if (!b_.isCacheable) {
                return
            }
            b_.resource ?: return
        }
        val v_ = HeldResource(resource, true, false, b_.key, this.secondary as ResourceReleaseListener)
        (this.secondary as ResourceReleaseListener).onResourceReleased(b_.key, v_)
    }

    public fun applyPlaceholder(
        view: DivImageView,
        k_: FilterState,
        r8_: ImageSpec,
        z2: Boolean,
        c_: ErrorSink
    ) {
        // Evaluates the optional preview string and the placeholder color, then lets the loader in
        // quaternary show them. z2 is the preload flag computed by loadImage2.
        val resolver = k_.resolver
        val previewExpression = r8_.preview
        val preview = if (previewExpression != null) previewExpression.evaluate(resolver) as String? else null
        val intValue = (r8_.placeholderColor.evaluate(resolver) as Number).toInt()
        val onPreview = DocumentUploadHelper(view, 1)
        val onUpdate = DorraRixUpdateLambda(view, this, k_, r8_, resolver, 2)
        (this.quaternary as PlaceholderLoader).showPlaceholder(view, c_, preview, intValue, z2, onPreview, onUpdate)
    }

    /**
     * Depth-first topological sort. A node is appended to arrayList only after all its
     * dependencies, and hashSet holds the nodes on the current path. A finished node returns at
     * once, and a node still on the path means a cycle and throws. Example: a depends on b and b
     * on c → c, b, a. A node with no entry in tertiary is a leaf.
     */
    public fun visitDependency(o1: Any?, arrayList: ArrayList<Any?>, hashSet: HashSet<Any?>) {
        if (arrayList.contains(o1)) {
            return
        }
        if (hashSet.contains(o1)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        hashSet.add(o1)
        val arrayList2 = (this.tertiary as LightArrayMap<Any?, Any?>).get(o1) as ArrayList<Any?>?
        if (arrayList2 != null) {
            val size = arrayList2.size
            for (i in 0 until size) {
                visitDependency(arrayList2.get(i), arrayList, hashSet)
            }
        }
        hashSet.remove(o1)
        arrayList.add(o1)
    }

    /**
     * Wraps the class id and type arguments in a ClassRequest and resolves it through the memoized
     * lookup set up by the storage constructor.
     */
    public fun createClassDescriptor(classId: ClassIdentifier, list: List<*>): TypeDescriptor {
        val request = ClassRequest(classId, list)
        return (this.secondary as MemoizedLookup).invoke(request) as TypeDescriptor
    }

    /**
     * Counts the latch down only for the "_ae" event while logEvent is waiting. When no latch is
     * set in secondary, events are ignored.
     */
    override fun onEvent(str: String?, bundle: Bundle?) {
        val countDownLatch = this.secondary as CountDownLatch?
        if (countDownLatch == null) {
            return
        }
        if ("_ae" == str) {
            countDownLatch.countDown()
        }
    }

    @Synchronized
    public fun loadSettingsFromFile(c_: TaggedHolder?) {
        if (c_ == null) {
            throw IllegalArgumentException("fileutils can't be null")
        }
        try {
            val dirName = "Product_Config_" + (this.primary as CleverTapInstanceConfig).b + "_" + this.tertiary as String
            loadSettings(parseJsonSafely(c_.readFromFile("$dirName/config_settings.json")))
        } catch (e: Exception) {
            val config = this.primary as CleverTapInstanceConfig
            Logger2.verboseWithError(LogTags.forConfig(config), "LoadSettings failed while reading file", e)
        }
    }

    /**
     * Returns null for empty input or malformed JSON, logging the malformed case, so callers only
     * need a null check.
     */
    public fun parseJsonSafely(str: String?): JSONObject? {
        if (!TextUtils.isEmpty(str)) {
            try {
                return JSONObject(str)
            } catch (e: JSONException) {
                val config = this.primary as CleverTapInstanceConfig
                Logger2.verboseWithError(LogTags.forConfig(config), "LoadSettings failed", e)
                return null
            }
        }
        return null
    }

    @Synchronized
    public fun loadSettings(jSONObject: JSONObject?) {
        if (jSONObject == null) {
            return
        }
        val keys = jSONObject.keys()
        while (keys.hasNext()) {
            val next = keys.next()
            if (!TextUtils.isEmpty(next)) {
                val obj = try {
                    jSONObject.get(next).toString()
                } catch (e: Exception) {
                    val config = this.primary as CleverTapInstanceConfig
                    Logger2.verboseWithError(
                        LogTags.forConfig(config),
                        "Failed loading setting for key $next",
                        e
                    )
                    continue
                }
                if (!TextUtils.isEmpty(obj)) {
                    (this.secondary as MutableMap<String, String>).put(next, obj)
                }
            }
        }
        val config = this.primary as CleverTapInstanceConfig
        Logger2.verbose(
            LogTags.forConfig(config),
            "LoadSettings completed with settings: " + this.secondary as Map<*, *>
        )
    }

    @Synchronized
    public fun setDefaultSettingsAndUpdate() {
        val task = ExecutorFactory.forConfig(this.primary as CleverTapInstanceConfig).ioTask()
        task.addOnSuccessListener(ConfigUpdateListener(this, 8))
        task.execute("ProductConfigSettings#updateConfigToFile", ConfigFileWriteTask(this, 11))
    }

    @Synchronized
    public fun getWindowIntervalInMinutes(): Int {
        val str = (this.secondary as Map<String, String>).get("rc_w")
        var value = 60
        try {
            if (!TextUtils.isEmpty(str)) {
                value = str!!.toDouble().toInt()
            }
        } catch (e: Exception) {
            val config = this.primary as CleverTapInstanceConfig
            Logger2.verboseWithError(LogTags.forConfig(config), "GetWindowIntervalInMinutes failed", e)
        }
        return value
    }

    /**
     * database.c() runs before the insert, p() runs only after a successful insert, and k() runs
     * in finally on every path. An exception from insert therefore skips p() but still reaches
     * k().
     */
    public fun insertSystemIdInfo(record: SystemIdRecord) {
        val database: WorkDatabase = this.primary as WorkDatabase_Impl
        database.b()
        database.c()
        try {
            (this.tertiary as SystemIdWriter).insert(record)
            database.p()
        } finally {
            database.k()
        }
    }

    public override fun visitEnum(name: SymbolName?, enumClassId: ClassIdentifier, enumEntryName: SymbolName) {
        (primary as TaskWorker).visitEnum(name, enumClassId, enumEntryName)
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Encrypts UTF-8 text with AES/GCM under the key in primary and a fresh 12-byte IV. Returns a
     * pair of Base64 IV and Base64 ciphertext, or null while tertiary is null (initKey sets it).
     * Decode the first value and pass it as the IV to decrypt, with the second value as its text.
     */
    public fun encrypt(str: String): Pair<String, String>? {
        val pair: Pair<String, String>?
        if ((this.tertiary as KeyMarker?) != null) {
            val key = this.primary as SecretKey?
            val iv = SecureRandom().generateSeed(12)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(1, key, GCMParameterSpec(128, iv))
            val byteArrayOutputStream = ByteArrayOutputStream()
            val cipherOutputStream = CipherOutputStream(byteArrayOutputStream, cipher)
            cipherOutputStream.write(str.toByteArray(charset("UTF-8")))
            // close() finishes the cipher and writes the GCM authentication tag, so the buffer
            // must be read only after it.
            cipherOutputStream.close()
            val byteArray = byteArrayOutputStream.toByteArray()
            byteArrayOutputStream.close()
            val encoded = Base64.encodeToString(byteArray, 0)
            pair = Pair(Base64.encodeToString(iv, 0), encoded)
        } else {
            pair = null
        }
        return pair
    }

    public override fun visit(name: SymbolName?, obj: Any?) {
        (primary as TaskWorker).visit(name, obj)
    }

    public override fun visitClassLiteral(name: SymbolName?, value: ClassLiteral) {
        (primary as TaskWorker).visitClassLiteral(name, value)
    }

    public override fun visitAnnotation(name: SymbolName?, classId: ClassIdentifier): AnnotationArgVisitor? {
        return (primary as TaskWorker).visitAnnotation(name, classId)
    }

    /**
     * Passes the task through unchanged unless it failed with an exception that zzadr.zzc accepts;
     * a failed task without an exception makes checkNotNull throw. In the accepted case it
     * requests a new token for the tenant in primary with the action in quaternary. It chains the
     * TokenContinuation from secondary and returns that task.
     */
    public override fun then(task: Task<Any?>): Any? {
        var result: Any? = task
        if (!task.isSuccessful && zzadr.zzc(
                Preconditions.checkNotNull(
                    task.exception
                )
            )
        ) {
            val isLoggable = Log.isLoggable("RecaptchaCallWrapper", Log.INFO)
            val str = this.primary as String
            if (isLoggable) {
                Log.i(
                    "RecaptchaCallWrapper",
                    "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant $str"
                )
            }
            val action = this.quaternary as RecaptchaAction
            result = (this.tertiary as AddressFields).requestToken(str, true, action)
                .continueWithTask(this.secondary as TokenContinuation)
        }
        return result
    }

    /**
     * Finishes the delegate in tertiary, then adds to the RequestHub's items an AnnotationConstant
     * built from the single element of the list in secondary.
     */
    public override fun visitEnd() {
        (tertiary as TaskWorker).visitEnd()
        ((quaternary as RequestHub).items as ArrayList<Any?>).add(
            AnnotationConstant(
                CollectionHelpers.singleElement(secondary as ArrayList<*>) as AnnotationRef
            )
        )
    }

    /**
     * Locks on quaternary, installs a fresh latch in secondary, logs the bundle through primary,
     * then waits up to 500 units of the TimeUnit in tertiary for onEvent. The latch exists before
     * logging so an early callback is not missed, and it is cleared afterwards. Timeout or
     * interruption is only logged.
     */
    public override fun logEvent(bundle: Bundle) {
        synchronized(this.quaternary!!) {
            val a1 = CrashLogger.shared
            a1.debug("Logging event _ae to Firebase Analytics with params $bundle")
            this.secondary = CountDownLatch(1)
            (this.primary as BundleHolder).logEvent(bundle)
            a1.debug("Awaiting app exception callback from Analytics...")
            try {
                if ((this.secondary as CountDownLatch).await(500L, this.tertiary as TimeUnit)) {
                    a1.debug("App exception callback received from Analytics listener.")
                } else {
                    a1.warn(null, "Timeout exceeded while awaiting app exception callback from Analytics listener.")
                }
            } catch (e: InterruptedException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.",
                    null
                )
            }
            this.secondary = null
        }
    }

    /**
     * Calls the four providers in the order primary, tertiary, quaternary, secondary, casting each
     * result. Returns a ClientComponent built from the client dependency.
     */
    public override fun provide(): Any? {
        val o1 = (this.primary as ValueProvider).provide()
        val store = (this.tertiary as ValueProvider).provide() as StoreDependency
        val client = (this.quaternary as ValueProvider).provide() as ClientDependency
        val settings = (this.secondary as ValueProvider).provide() as SettingsDependency
        val context = o1 as ContextDependency
        return ClientComponent(client)
    }
}
