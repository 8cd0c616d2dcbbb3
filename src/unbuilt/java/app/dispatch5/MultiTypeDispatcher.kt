/*
 * Lets a single class stand in for many unrelated callback, provider and reader interfaces. Each
 * constructor fixes a kind and a target, and every method casts target to the one type it needs,
 * so a method works only on an instance built with that target type and throws ClassCastException
 * otherwise. A few methods also branch on kind: the tab callbacks on 0, the local-plan popup on 21
 * and toString on 16. The work itself ranges from screen switching and purchase routing to
 * byte-buffer reading, Reed-Solomon error correction, metadata visiting, split-install config
 * parsing and expression argument coercion.
 */
package app.dispatch5

import adevents.ImpressionListener
import ads.AdLogger
import ads.ImpressionTimerListener
import analytics.AnalyticsUrlProvider
import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.compose.foundation.lazy.layout.t1_2
import annotationnames.KnownAnnotations
import appcontext.ContextModule
import assembly.CombinedFactory
import bindings.IndexedBinding
import cacheresults.CachedResult
import callbacks.StatusCallback
import charsets.AppCharsets
import com.google.android.material.behavior.SwipeDismissBehavior
import com.huawei.wisesecurity.ucs.credential.outer.GrsCapability
import com.mobilefuse.sdk.internal.TokenGeneratorListener
import com.zensavan.common.utils.VerifyReCaptcha
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper
import comparison.ComparisonOperator
import comparison.Greater
import comparison.GreaterOrEqual
import comparison.Less
import comparison.LessOrEqual
import composite.CompositeProvider
import constants.ClassLiteralValue
import continuations.ResultContinuation
import credentials.CredentialUrlProvider
import descriptors.SourceElement
import app.cyvaria.ConfirmationListener
import diskcache.CacheKey
import diskcache.DiskCache
import encoding.ByteEncoding
import errors.NoMatchingBranchException
import expressions.ArgumentSpec
import expressions.EvaluationException
import expressions.Expression
import expressions.ValueType
import factories.ModuleFactory
import flags.FlagSet
import functions.FunctionDeclaration
import gestures.DismissAction
import headerreader.ArrayCollector
import headerreader.HeaderKind
import headerreader.HeaderReader
import imageheader.ByteReader
import imageheader.EndOfStreamException
import impressions.ImpressionTracker
import inject.Providers
import inject.ValueProvider
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Objects
import kotlin.jvm.internal.y_2
import listutils.IterableUtils
import listutils.ListUtils
import metadata.AnnotationVisitor
import metadata.ArgumentVisitor
import metadata.ArrayVisitor
import mynumbers.NumbersListFragment
import names.ClassId
import names.Name
import numberdetails.NumberDetailsFragment
import numero.api.data_packages.promo.PromoCodeDetails
import numero.base.BaseActivity
import numero.bean.numbers.PhoneNumbersCategory
import numero.bean.numbers.PhoneNumbersCountry
import numero.support.SupportActivity2
import numero.virtualmobile.marketing.OffersActivity
import numero.velnovan.forwardto.ForwardToActivity
import numero.velnovan.numbers.areas.SimCountryAreasActivity
import numero.velnovan.numbers.my_numbers.MyNumbersActivity
import numero.velnovan.pakcages.details.options.PaymentUserData
import numero.velnovan.recharge.RechargeActivity
import offers.ConfirmPurchaseListener
import offers.OfferCallback
import offers.RecaptchaCallback
import okstream.ClientStream
import okstream.StreamState
import org.json.JSONArray
import org.json.JSONObject
import org.linphone.ConfirmBottomDialog
import org.linphone.R
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import packagefragments.LazyPackageFragment
import payload.PurchaseParams
import app.paymentoptions.PaymentMethod2
import app.paymentoptions.PaymentOption
import app.paymentoptions.PurchaseListener
import localplan.DalreMexFragment
import providers.IndexedFactory
import reedsolomon.GaloisField
import reedsolomon.GaloisPolynomial
import reedsolomon.ReedSolomonException
import rpc.RequestMetadata
import splitinstall.ConfigParser
import splitinstall.ElementHandler
import splitinstallerrors.ErrorCodeTable
import storage.LazyValues
import textreader.StreamLineReader
import tracing.TraceMarks
import transport.ServiceRequest
import values.ColorValue
import values.DateTimeValue
import values.UrlValue

class MultiTypeDispatcher : StatusCallback, ValueProvider, ByteReader, DismissAction, TokenGeneratorListener,
    PurchaseListener, ElementHandler, ServiceRequest, AnalyticsUrlProvider, CredentialUrlProvider,
    ArgumentVisitor, ConfirmationListener, ImpressionTimerListener, AnnotationVisitor {
    /**
     * Set once per constructor: 3 for the module graph, 16 for a package fragment, 22 for a file
     * stream, 10 for the no-argument form, 6 for a byte buffer; the other two constructors take it
     * from the caller.
     */
    val kind: Int
    /**
     * Left null by the kind-only constructor, so any method that casts it on such an instance
     * fails until a caller assigns it.
     */
    var target: Any? = null

    constructor(kind: Int) { this.kind = kind }

    constructor(target: Any?, kind: Int) { this.kind = kind; this.target = target }

    /**
     * Builds a graph of cached providers over one binding of the module and keeps only the final
     * provider in target.
     */
    constructor(module: ContextModule) : super() {
        kind = 3
        val binding = IndexedBinding(module, 24)
        val dagger = Providers.cached(ModuleFactory(binding, 0))
        val moduleProvider = Providers.cached(IndexedProvider(module, 2))
        val hBind = Providers.cached(ModuleFactory(binding, 1))
        val dagger2 = Providers.cached(IndexedFactory(binding, 5))
        val dagger3 = Providers.cached(CombinedFactory(dagger, moduleProvider, hBind, dagger2))
        // This nested instance has kind 2 and the binding as its target; getLocalTestingDir casts
        // target to that binding type and reads its source as the ContextModule.
        val dispatcherProvider = Providers.cached(MultiTypeDispatcher(binding, 2))
        val indexedFactory = IndexedFactory(dispatcherProvider, 4)
        val byteQueue = CompositeProvider()
        byteQueue.first = dispatcherProvider
        byteQueue.second = hBind
        byteQueue.third = indexedFactory
        val providerOfFactory = Providers.cached(byteQueue)
        val mapFirebaseInstallations = Providers.cached(com.facebook.applinks.a_2(false, dagger3, providerOfFactory, dispatcherProvider))
        // Providers.cached wraps each step, so the graph is assembled here but nothing in it is
        // created until a provider is asked for its value.
        target = Providers.cached(WrappingProvider(mapFirebaseInstallations, 1))
    }

    constructor(fragment: LazyPackageFragment) : super() {
        this.kind = 16
        target = fragment
    }

    constructor(stream: FileInputStream) : super() {
        this.kind = 22
        // Reads the stream as lines with the default charset; the stream's lifetime stays with the
        // caller.
        target = StreamLineReader(stream, AppCharsets.DEFAULT)
    }

    constructor() : super() {
        kind = 10
        // Backs applyIfEnabled, which adds to this set.
        target = FlagSet(1)
    }

    constructor(buffer: ByteBuffer) : super() {
        this.kind = 6
        target = buffer
        // Fixes the buffer's own byte order for any multi-byte gets made on it; readUnsignedShort
        // below assembles its bytes itself in the same high-byte-first order.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    override fun getCredentialsUrl(): String {
        // The "ROOT" base from the synchronous lookup gets "/tsms/v2/credentials" appended after
        // an inserted slash.
        val grs = (target as GrsCapability).synGetGrsUrl("com.huawei.tsms", "ROOT")
        return "$grs/tsms/v2/credentials"
    }

    override fun getLocalTestingDir(): Any? {
        val ctx = (((target as IndexedBinding).source) as ContextModule).context
        val appInfo = try {
            // 128 is PackageManager.GET_META_DATA; without that flag metaData is not filled in.
            // Any of no metadata, an unknown package or a missing key gives null.
            ctx.packageManager.getApplicationInfo(ctx.packageName, 128).metaData
                ?: return null
        } catch (_: PackageManager.NameNotFoundException) { return null }
        val subPath = appInfo.getString("local_testing_dir") ?: return null
        // The key's value is resolved relative to the app-specific external files directory.
        return File(ctx.getExternalFilesDir(null), subPath)
    }

    fun applyIfEnabled(appl: Int, tag: Boolean) {
        val policyTypes = target as FlagSet
        // A false tag leaves the set unchanged, so callers can pass every candidate flag through.
        if (!tag) return
        policyTypes.add(appl)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseSplitInstallError() {
        var module: String? = null
        var errorCodeStr: String? = null
        var i = 0
        // With a repeated attribute, the last value read wins.
        while (i < (target as ConfigParser).parser.attributeCount) {
            val attrName = (target as ConfigParser).parser.getAttributeName(i)
            if ("module" == attrName) {
                module = (target as ConfigParser).parser.getAttributeValue(i)
            }
            if ("errorCode" == attrName) {
                errorCodeStr = (target as ConfigParser).parser.getAttributeValue(i)
            }
            i++
        }
        // Both attributes are required; either one missing aborts the parse at the parser's
        // current position.
        if (module == null || errorCodeStr == null) {
            throw XmlPullParserException(
                "'split-install-error' element does not contain 'module'/'errorCode' attributes.",
                (target as ConfigParser).parser,
                null
            )
        }
        // The attribute text must be a key of ErrorCodeTable.codes; an unlisted string throws
        // instead of storing a default.
        val errorCode = ErrorCodeTable.codes[errorCodeStr] as Int? ?: throw IllegalArgumentException("$errorCodeStr is unknown error.")

        val config = (target as ConfigParser).config
        val receiver = config.splitInstallErrorCodeByModule
        // The map must be set on the config before parsing starts.
        val moduleErrorMap = receiver as MutableMap<String?, Int?>? ?: throw IllegalStateException("Property \"splitInstallErrorCodeByModule\" has not been set")
        // A second element for the same module replaces the earlier code.
        moduleErrorMap[module] = errorCode

        // Consumes events up to the next END_TAG, which for an element with no children is this
        // element's own end, leaving the parser after it.
        while ((target as ConfigParser).parser.next() != XmlPullParser.END_TAG) {}
    }

    fun sendPathRequest(metadata: RequestMetadata, payload: ByteArray?) {
        TraceMarks.startTask()
        try {
            // A method whose full name is "svc/Call" gives the path "/svc/Call".
            var path = "/${(target as ClientStream).callMethod.fullName}"
            // A non-null payload switches the stream to GET and travels encoded in the query
            // string instead of a body.
            if (payload != null) {
                (target as ClientStream).useGet = true
                path = path + "?" + ByteEncoding.DEFAULT.encode(payload)
            }
            // Only the header send runs under the state lock; the path is built outside it.
            synchronized((target as ClientStream).state.lock) {
                StreamState.sendHeaders((target as ClientStream).state, metadata, path)
            }
        } catch (th: Throwable) {
            try { Objects.requireNonNull(TraceMarks.impl) } catch (suppressed: Throwable) {
                th.addSuppressed(suppressed)
            }
            throw th
        }
        Objects.requireNonNull(TraceMarks.impl)
    }

    override fun visitArray(name: Name): ArrayVisitor? {
        val key = name.asString()
        // Only the "d1" and "d2" arrays get collectors, numbered 0 and 1; null tells the visitor
        // to skip every other array.
        if ("d1" == key) {
            return ArrayCollector(this, 0)
        }
        if ("d2" == key) {
            return ArrayCollector(this, 1)
        }
        return null
    }

    override fun getCdnComponentUrl(): String {
        val grs = (target as GrsCapability).synGetGrsUrl("com.huawei.tsms", "CDN")
        // Unlike getCredentialsUrl, no slash is inserted between the "CDN" base and the path.
        return "${grs}tsms/ucscomponent/ucscomponent.jws"
    }

    override fun onPrimaryAction() {}

    override fun openSupportOrNumbers() {
        // Kind 0 shows support; every other kind treats target as the numbers screen.
        when (kind) {
            0 -> {
                (target as SupportActivity2).displaySupport()
            }
            else -> {
                val activity = target as MyNumbersActivity
                val fragment = NumbersListFragment()
                // The activity's field is pointed at the new fragment before it is switched in.
                activity.currentFragment = fragment
                activity.switchContent(fragment, activity.contentContainer.id, false)
            }
        }
    }

    override fun openNumbersContent() {
        when (kind) {
            // The second tab: the support content for kind 0, otherwise the number details
            // fragment in the numbers screen's container.
            0 -> {
                (target as SupportActivity2).switchContent(SupportContentFragment(), R.id.container, false)
            }
            else -> {
                val fragment = NumberDetailsFragment()
                (target as MyNumbersActivity).switchContent(fragment, (target as MyNumbersActivity).contentContainer.id, false)
            }
        }
    }

    override fun visitEnum(name: Name, enumClassId: ClassId, enumEntryName: Name) {}

    override fun onSecondaryAction() {}

    fun fetchCachedResult(): CachedResult? {
        // Holds the cache's monitor across both the holder call and the lookup, so they run as one
        // step against other code locking the same cache.
        val holder = target as t1_2
        val cache = holder.g as DiskCache
        val res = synchronized(cache) {
            holder.A(true)
            cache.get((holder.d as CacheKey).value)
        }
        // A miss returns null rather than an empty result.
        return if (res != null) CachedResult(res, 3) else null
    }

    override fun swipeViewOut(view: View): Boolean {
        // Returns false and leaves the view untouched when the behaviour refuses this view.
        if (!(target as SwipeDismissBehavior<*>).canSwipeDismissView(view)) return false
        val isRtl = view.layoutDirection == 1
        val currentDir = (target as SwipeDismissBehavior<*>).d
        val one = 1
        // Example: a 300-pixel-wide view with d equal to 0 under right-to-left layout (direction
        // 1) moves by -300; with d 0 under left-to-right it moves by +300.
        val shouldTranslate = if ((currentDir == 0 && isRtl) || (currentDir == one && !isRtl)) -view.width else view.width
        view.offsetLeftAndRight(shouldTranslate)
        // Besides being moved by its width, the view is made fully transparent.
        view.alpha = 0.0f
        return true
    }

    override fun applyConfigValue(name: Name, value: Any?) {
        val key = name.asString()
        // Each known key returns after handling, and a value of the wrong type is ignored without
        // error.
        if ("k" == key) {
            if (value is Int) {
                // An Int with no entry in the table, such as an id the table lacks, falls back to
                // UNKNOWN.
                val kValue = HeaderKind.byId()[value] as HeaderKind?
                (target as HeaderReader).headerKind = kValue ?: HeaderKind.UNKNOWN
            }
            return
        }
        if ("mv" == key) {
            if (value is IntArray) { (target as HeaderReader).metadataVersion = value }
            return
        }
        if ("xs" == key) {
            // An empty string leaves the previous value in place.
            if (value is String) { val s = value as String; if (!s.isEmpty()) { (target as HeaderReader).extraString = s; return } }
            return
        }
        if ("xi" == key) {
            if (value is Int) { (target as HeaderReader).extraInt = value; return }
            return
        }
        // A non-empty "pn" string is checked but nothing is written to the reader.
        if ("pn" == key) {
            if (value is String && !(value as String).isEmpty()) {
                // accepted, but not stored
            }
        }
    }

    override fun readIntoBuffer(maxLength: Int, buffer: ByteArray): Int {
        val buf = target as ByteBuffer
        // Example: with 10 bytes remaining and maxLength 4, four bytes go to buffer[0..3] and the
        // position advances by 4.
        val len = Math.min(maxLength, buf.remaining())
        // -1 signals the end of the data, but a maxLength of 0 also gives -1 even when bytes
        // remain.
        if (len == 0) { return -1 }
        buf.get(buffer, 0, len)
        return len
    }

    /**
     * Corrects eraseSyms in place given n error-correction symbols: it computes syndromes, runs
     * the extended Euclidean algorithm to get the error locator and evaluator, finds error
     * positions by trying every field element, and XORs Forney magnitudes into the array. When
     * every syndrome is zero the array is left as is; uncorrectable input throws
     * ReedSolomonException.
     */
    @Throws(ReedSolomonException::class)
    fun decodeReedSolomon(n: Int, eraseSyms: IntArray) {
        var s = eraseSyms
        val gf = target as GaloisField
        // An empty codeword throws IllegalArgumentException before any decoding.
        if (eraseSyms.isEmpty()) {
            throw IllegalArgumentException()
        }
        // drop leading zero coefficients
        if (s.size > 1 && s[0] == 0) {
            var i = 1
            while (i < s.size && s[i] == 0) { i++ }
            // All-zero input collapses to the single coefficient 0; trimming only drops high-order
            // zeros, so positions counted from the end stay valid.
            if (i == s.size) { s = intArrayOf(0) } else {
                val trimmed = IntArray(s.size - i)
                System.arraycopy(s, i, trimmed, 0, trimmed.size)
                s = trimmed
            }
        }
        val syndromes = IntArray(n)
        var allZero = true
        // Syndrome k0 is the codeword evaluated at the field element with exponent generatorBase +
        // k0, stored in reverse so index 0 holds the highest term.
        for (k0 in 0 until n) {
            val rawVal = gf.expTable[gf.generatorBase + k0]
            val value = when (rawVal) {
                // Evaluation at 0 is the constant (last) coefficient, at 1 the XOR of all
                // coefficients, and otherwise Horner's rule.
                0 -> { s[s.size - 1] }
                1 -> {
                    val len = s.size
                    var acc = 0
                    for (i in 0 until len) { acc = acc xor s[i] }
                    acc
                }
                else -> {
                    var acc = s[0]
                    val len = s.size
                    for (i in 1 until len) { acc = gf.multiply(rawVal, acc) xor s[i] }
                    acc
                }
            }
            syndromes[n - 1 - k0] = value
            if (value != 0) allZero = false
        }
        // No nonzero syndrome means no detected errors, so the array is returned unchanged.
        if (allZero) { return }
        var syndrome = GaloisPolynomial(gf, syndromes)
        var polyA = gf.buildMonomial(n, 1)
        // After this swap syndrome holds the larger-degree polynomial (the dividend) and polyA the
        // smaller, matching the division below.
        if (polyA.degree() >= syndrome.degree()) { val tmp = syndrome; syndrome = polyA; polyA = tmp }
        var sL = gf.zero
        var rL = gf.one
        // extended Euclidean algorithm
        while (polyA.degree() * 2 >= n) {
            if (polyA.isZero()) { throw ReedSolomonException("r_{i-1} was zero") }
            val rLAtDegree = polyA.getCoefficient(polyA.degree())
            val invAtDegree = gf.inverse(rLAtDegree)
            var sumSR = gf.zero
            while (syndrome.degree() >= polyA.degree() && !syndrome.isZero()) {
                val degDiff = syndrome.degree() - polyA.degree()
                val coeff = gf.multiply(syndrome.getCoefficient(syndrome.degree()), invAtDegree)
                sumSR = sumSR.addOrSubtract(gf.buildMonomial(degDiff, coeff))
                syndrome = syndrome.addOrSubtract(polyA.multiplyByMonomial(degDiff, coeff))
            }
            // The new locator is the quotient times the current locator plus the one before it,
            // the usual Euclidean recurrence.
            sumSR = sumSR.multiply(rL).addOrSubtract(sL)
            // The inner division must leave a remainder of lower degree than the divisor;
            // otherwise the state is inconsistent and decoding stops.
            if (syndrome.degree() >= polyA.degree()) { throw IllegalStateException("Division algorithm failed to reduce polynomial? r: $syndrome, rLast: $polyA") }
            val newR = syndrome
            sL = rL
            rL = sumSR
            syndrome = polyA
            polyA = newR
        }
        val sigmaConst = rL.getCoefficient(0)
        // The locator's constant term is inverted to normalise both polynomials, so a zero there
        // cannot be decoded.
        if (sigmaConst == 0) { throw ReedSolomonException("sigmaTilde(0) was zero") }
        val omegaCandidate = gf.inverse(sigmaConst)
        val omegaBeforeShift = arrayOfNulls<GaloisPolynomial>(2)
        omegaBeforeShift[0] = rL.multiplyScalar(omegaCandidate)
        omegaBeforeShift[1] = polyA.multiplyScalar(omegaCandidate)
        val polo = omegaBeforeShift[0]!!
        val po2 = omegaBeforeShift[1]!!
        val eeErrors = polo.degree()
        val result = gf.size
        // A degree-1 locator gives its single root's inverse directly; higher degrees try every
        // nonzero element and keep the inverse of each root.
        val errLocs = if (eeErrors == 1) intArrayOf(polo.getCoefficient(1)) else {
            val tmp = IntArray(eeErrors)
            var idx = 0
            for (mm in 1 until result) {
                if (idx >= eeErrors) break
                if (polo.evaluateAt(mm) == 0) { tmp[idx] = gf.inverse(mm); idx++ }
            }
            // Fewer roots than the locator's degree means the errors exceed what n symbols can
            // correct.
            if (idx != eeErrors) { throw ReedSolomonException("Error locator degree does not match number of roots") }
            tmp
        }
        val coeffList = IntArray(errLocs.size)
        for (pIdx in errLocs.indices) {
            val errVal = errLocs[pIdx]
            val errInv = gf.inverse(errVal)
            var factor = 1
            // Flipping the low bit of e3 adds 1 in a field whose sums are XORs, so factor is the
            // product of (1 + X_q / X_p) over the other locations.
            for (qIdx in errLocs.indices) { if (pIdx != qIdx) { val e3 = gf.multiply(errLocs[qIdx], errInv); factor = gf.multiply(factor, if ((e3 and 1) == 0) e3 or 1 else e3 and 1.inv()) } }
            val omegaResult = gf.multiply(po2.evaluateAt(errInv), gf.inverse(factor))
            coeffList[pIdx] = omegaResult
            // With a nonzero generator base the magnitude picks up one more factor of the
            // location's inverse.
            if (gf.generatorBase != 0) { coeffList[pIdx] = gf.multiply(omegaResult, errInv) }
        }
        for (j in errLocs.indices) {
            val globalPos = eraseSyms.size - 1
            if (errLocs[j] == 0) { throw IllegalArgumentException() }
            // The logarithm counts from the end of the array; a location with log 0 is the last
            // element, and one beyond the array's length throws.
            val idx2 = globalPos - gf.logTable[errLocs[j]]
            if (idx2 < 0) { throw ReedSolomonException("Bad error location") }
            eraseSyms[idx2] = eraseSyms[idx2] xor coeffList[j]
        }
    }

    fun evaluateExpression(expr: Expression): Any? {
        // EvaluationException passes through unchanged; any other exception is wrapped with its
        // cause kept, so callers catch a single type.
        return try { expr.evaluate(this) }
        catch (e: EvaluationException) { throw e }
        catch (e: Exception) { val m = e.message ?: ""; throw EvaluationException(m, e) }
    }

    override fun visitClassLiteral(name: Name, value: ClassLiteralValue) {}

    override fun onCancelClicked() {
        when (kind) {
            // Only kind 21 records the popup's "later" choice; other kinds ignore cancel.
            21 -> {
                val loc = (target as DalreMexFragment).selectedPlan
                CleverTapEventLogHelper.getInstance().viewLocalNumberRequiredPopup("local_calling_plan", loc.planId, loc.planName, "later")
            }
        }
    }

    override fun onConfirmClicked() {
        when (kind) {
            21 -> {
                val loc = (target as DalreMexFragment).selectedPlan
                CleverTapEventLogHelper.getInstance().viewLocalNumberRequiredPopup("local_calling_plan", loc.planId, loc.planName, "buy number")
                val pos = (target as DalreMexFragment).selectedPlan
                // Plans in category "2500" are bought directly, skipping the area check.
                if (Objects.equals(pos.categoryId, "2500")) { (target as DalreMexFragment).buyPlan(pos) }
                else if (pos.areaSelectionRequired) {
                    // Only the country id comes from the fragment's selected country; the name,
                    // code, ISO code, flag and area flag come from the plan.
                    val country = PhoneNumbersCountry().also { (target as DalreMexFragment).selectedCountry.let { src -> it.countryId = src.countryId }; it.countryName = pos.countryName; it.countryCode = pos.countryCode; it.hasAreas = pos.areaSelectionRequired; it.isoCode = pos.isoCode; it.flagUrl = pos.flagUrl }
                    val cat = PhoneNumbersCategory().also { it.categoryId = pos.categoryId }
                    val activity = (target as DalreMexFragment).activity
                    val launchingActivity = (target as DalreMexFragment).activity
                    val intent = Intent(launchingActivity, SimCountryAreasActivity::class.java)
                    intent.putExtra("country", country)
                    intent.putExtra("category", cat)
                    intent.putExtra("ComeFrom", "localPlan")
                    // Needs the fragment attached: a null activity throws here before the area
                    // screen opens.
                    val opts = ActivityOptions.makeCustomAnimation(activity!!.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle()
                    // A failure to start the area screen is dropped, leaving the user on the plan
                    // screen.
                    try { activity.startActivity(intent, opts) } catch (_: Exception) {}
                }
                else (target as DalreMexFragment).buyPlan(pos)
            }
            else -> {
                (target as ForwardToActivity).startActivity(Intent((target as ForwardToActivity), RechargeActivity::class.java))
            }
        }
    }

    override fun onFinish() {
        val tracker = target as ImpressionTracker
        // Logs and notifies only when both the ad and its listener are present; otherwise the
        // timer's end is ignored.
        if (tracker.state.ad != null && tracker.state.listener != null) {
            AdLogger.log("Impression timer onFinish for: " + (tracker.state.ad.info.id as String))
            val listener = tracker.state.listener
            (listener as ImpressionListener).onImpression()
        }
    }

    /**
     * Resumes the waiting continuation with the token.
     */
    override fun onTokenGenerated(token: String) {
        (target as ResultContinuation).resumeWith(token)
    }

    /**
     * The error text is not passed on; the continuation sees null.
     */
    override fun onTokenGenerationFailed(error: String) {
        (target as ResultContinuation).resumeWith(null)
    }

    override fun visitAnnotation(classId: ClassId, source: SourceElement): ArgumentVisitor? {
        // Only the marker annotation changes the target; returning null means no annotation's
        // arguments are visited.
        if (classId == KnownAnnotations.markerClassId) { (target as y_2).b = true }
        return null
    }

    override fun getAnalyticsRootUrl(): String {
        // Returns the "ROOT" base as is, without appending a path.
        return (target as GrsCapability).synGetGrsUrl("com.huawei.cloud.hianalytics.v2", "ROOT")
    }

    /**
     * Example: skip(8) with 5 bytes remaining moves the position by 5 and returns 5.
     */
    override fun skip(count: Long): Long {
        val b1 = target as ByteBuffer
        var lv = count
        if (b1.remaining() < lv) { lv = b1.remaining().toLong() }
        b1.position((b1.position() + lv).toInt())
        return lv
    }

    override fun toString(): String {
        // Only kind 16 lists the fragment's lazily loaded map keys; other kinds use the default
        // text.
        if (kind != 16) { return super.toString() }
        val fragment = target as LazyPackageFragment
        return fragment.toString() + ": " + (LazyValues.getValue(fragment.lazyParts, LazyPackageFragment.declaredProperties[0]) as Map<*, *>).keys.toString()
    }

    @Throws(EndOfStreamException::class)
    override fun readUnsignedShort(): Int {
        // High byte first: bytes 0x12 then 0x34 give 0x1234 (4660). If the second read fails, the
        // first byte is already consumed.
        return (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()
    }

    override fun visitNestedAnnotation(name: Name, classId: ClassId): ArgumentVisitor? { return null }

    override fun onOptionSelected(option: PaymentOption) {}

    @Throws(EndOfStreamException::class)
    override fun readUnsignedByte(): Short {
        val buf = target as ByteBuffer
        if (buf.remaining() < 1) { throw EndOfStreamException() }
        // Masking turns a signed byte such as -1 into 255.
        return (buf.get().toInt() and 0xFF).toShort()
    }

    override fun onPurchase(paymentMethod: PaymentMethod2, data: PaymentUserData, details: PromoCodeDetails) {
        // Ordinal 1 asks for confirmation before spending credit, 3 starts a store purchase, 6
        // verifies a captcha first; every other ordinal does nothing.
        val ordinal = paymentMethod.ordinal
        when (ordinal) {
            1 -> {
                val msg = (target as OffersActivity).getString(R.string.confirm_buy_calling_offers_by_nmoney, (target as OffersActivity).offer.displayPrice)
                val confirm = ConfirmBottomDialog.newInstance((target as OffersActivity).getString(R.string.buy_with_numeromoney_credit), msg,
                    (target as OffersActivity).getString(R.string.yes), (target as OffersActivity).getString(R.string.no))
                confirm.setOnActionClickListener(ConfirmPurchaseListener(target as OffersActivity))
                if (!confirm.isVisible) { confirm.show((target as OffersActivity).supportFragmentManager) }
            }
            3 -> {
                val noEmulator = !BaseActivity.isEmulator()
                if (noEmulator) {
                    // The store purchase runs only on a real device with a non-empty product id,
                    // then returns.
                    val idOk = (target as OffersActivity).productId != null && !(target as OffersActivity).productId.isEmpty()
                    if (idOk) {
                    val isSubscription = (target as OffersActivity).plan.type.equals("Subscription", ignoreCase = true)
                    // Subscriptions go through the subscription client; everything else is a
                    // one-off product purchase tagged with the offer id and a "call_credit_offer"
                    // type.
                    val activityProvider = (target as OffersActivity).billing
                    if (isSubscription) {
                        val sp = activityProvider.subscriptionClient
                        val uid = (target as OffersActivity).productId
                        val pL = OfferCallback(target as OffersActivity, 7)
                        val p = sp
                        // The product id is stored on the client before the purchase is launched
                        // as "subs".
                        p.pendingProductId = uid
                        p.launchPurchase(uid, "subs", pL)
                    } else { val payLoad = PurchaseParams(true); payLoad.put("call_credit_offer_id", (target as OffersActivity).offer.id); payLoad.put("product_type", "call_credit_offer"); activityProvider.purchaseProduct((target as OffersActivity).productId, payLoad) }
                    return
                }
                }
                // Reached on an emulator or with no product id; the alert appears only for a
                // missing id, so an emulator with a valid id does nothing.
                val idCheck1 = (target as OffersActivity).productId
                val idError = idCheck1 == null || (target as OffersActivity).productId.isEmpty()
                if (idError) { (target as OffersActivity).alertDialog((target as OffersActivity).getString(R.string.no_id_contact_support)) }
            }
            6 -> {
                val method = PaymentMethod2.Strip
                // Card payment proceeds only from the captcha callback, which carries the Strip
                // method and the user data.
                VerifyReCaptcha.verifyRecaptcha(target as OffersActivity, RecaptchaCallback(target as OffersActivity, method, data))
            }
        }
    }

    companion object {

        /**
         * Matches each argument to its declared spec by position, turning Long into Double where
         * the spec is NUMBER. Example: with specs [X, NUMBER] and X not NUMBER, arguments [1L, 2L,
         * 3L] give [1L, 2.0, 3.0], the third reusing the last spec.
         */
        @JvmStatic
        fun coerceValuesToTypes(byPass: FunctionDeclaration, allData: ArrayList<*>): ArrayList<Any?> {

            val seg = byPass.argumentSpecs()

            val iter = allData.iterator()

            var idx = 0

            val realOut = ArrayList<Any?>(IterableUtils.sizeOrDefault(allData, 10))

            while (iter.hasNext()) {

                val s = iter.next()

                // A negative position means the counter overflowed past Int.MAX_VALUE, which is
                // reported instead of indexing with it.
                val pos = idx++

                if (pos < 0) {
                    ListUtils.throwIndexOverflow()
                }

                // arguments past the declared ones reuse the last declared type
                val startOk = ListUtils.lastIndex(seg)
                val segDrift = if (pos > startOk) startOk else pos

                val tCode = (seg[segDrift] as ArgumentSpec).type

                val coercible = when (s) {

                    is Long -> {

                        if (tCode == ValueType.NUMBER) {

                            s.toDouble()

                        } else s

                    }

                    is Double -> s

                    is Boolean -> s

                    is String -> s

                    is DateTimeValue -> s

                    is ColorValue -> s

                    is UrlValue -> s

                    is JSONObject -> s

                    is JSONArray -> s

                    else -> if (s == null) {

                        // Null, or any type outside the listed ones, fails the whole call instead
                        // of being skipped.
                        throw EvaluationException(null, "Unable to find type for null")

                    } else throw EvaluationException(null, "Unable to find type for " + s.javaClass.name)

                }

                realOut.add(coercible)

            }

            return realOut

        }

        /**
         * Supports the four ordering operators through compareTo; any other operator, equality
         * included, throws NoMatchingBranchException.
         */
        @JvmStatic
        fun compareByOperator(operator: ComparisonOperator, left: Comparable<Any?>, right: Comparable<Any?>): Boolean? {

            return when (operator) {

                is Less -> left < right

                is LessOrEqual -> left <= right

                is GreaterOrEqual -> left >= right

                is Greater -> left > right

                else -> throw NoMatchingBranchException()

            }

        }

    }

}
