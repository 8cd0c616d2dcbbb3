/*
 * Encodes values for a serialization framework through a base class, and holds a companion of
 * unrelated static helpers. In the encoder, every primitive, string and enum write ends in
 * encodeValue, which rejects the value unless a subclass overrides it. Each per-element write
 * first calls encodeElement and then the matching single-value write. Nested structures and inline
 * values reuse the same encoder instance. The companion maps deep-link strings to activity
 * intents, builds navigation destinations, edits multi-value scatter maps, packs floats, flattens
 * error details, approximates captured types and remembers an activity-result launcher inside a
 * composition.
 */
package app.render

import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import androidx.fragment.app.FragmentActivity
import com.appodeal.ads.utils.Log
import com.zensavan.coinscenter.CoinsCenterActivityNew
import com.zensavan.coinscenter.navigation.Screens
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.tracking.EventLogHelper
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper
import java.io.PrintWriter
import java.io.StringWriter
import java.util.regex.Pattern
import numero.local_esim.LocalESimCountriesActivity
import numero.notifications.NotificationCenter
import numero.support.SupportActivity2
import numero.user.profile.MyProfileActivity
import numero.virtualmobile.MainActivity
import numero.virtualmobile.marketing.OffersActivity
import numero.virtualmobile.myproducts.MyProductsActivity
import numero.velnovan.forwardto.ForwardToActivity
import numero.velnovan.lormetro.countries.LormeTroCountriesActivity
import numero.velnovan.lormetro.my.MyLormeTroActivity
import numero.velnovan.mobile_data.BuyDataActivity
import numero.velnovan.numbers.areas.SimCountryAreasActivity
import numero.velnovan.numbers.countries.PhoneNumbersActivity
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity
import numero.velnovan.numbers.my_numbers.MyNumbersActivity
import numero.velnovan.pakcages.details.details2.DataPackageDetailsActivity
import numero.velnovan.pakcages.my_pkgs.MyCalveTroActivity
import numero.velnovan.recharge.RechargeActivity
import numero.velnovan.recharge.credit_offers.MyCallingCreditsActivity
import numero.velnovan.refer.ReferralAndEarnActivity
import numero.velnovan.voicemail.VoiceMail
import org.linphone.LinphoneActivity

/**
 * Implements both the value interface (qa0.d_2) and the structure interface (qa0.b_2) on one
 * object. This lets c and j return this, so nested writes land in the same encoder. A subclass
 * needs to override only encodeValue, and encodeElement where position matters, to get a working
 * encoder.
 */
public abstract class BaseValueEncoder : qa0.d_2, qa0.b_2 {

    /** Strings are passed to [encodeValue]. */
    override fun u(value: String): Unit = encodeValue(value)

    /** Null is not supported by default. */
    override fun B(): Unit = throw na0.i_2("'null' is not supported by default")

    // Primitive values are all passed to encodeValue.
    override fun D(c: Char): Unit = encodeValue(c)
    override fun e(b: Byte): Unit = encodeValue(b)
    override fun l(s: Short): Unit = encodeValue(s)
    override fun z(l: Long): Unit = encodeValue(l)
    override fun o(z: Boolean): Unit = encodeValue(z)
    override fun w(d: Double): Unit = encodeValue(d)
    override fun s(i: Int): Unit = encodeValue(i)
    override fun q(f: Float): Unit = encodeValue(f)
    /**
     * The enum is written as the integer i it is given and the descriptor is ignored, so a
     * subclass sees an Int in encodeValue, never the enum constant itself.
     */
    override fun h(
        enumDescriptor: pa0.g_2,
        i: Int
    ): Unit = encodeValue(i)


    /** Called for every value without dedicated handling; rejects it by default. */
    open fun encodeValue(value: Any) {
        // The message names both the runtime class of the value and the concrete encoder class, so
        // the failing subclass can be identified from the exception alone.
        throw na0.i_2(
            "Non-serializable ${value::class} is not supported by ${this::class} encoder"
        )
    }

    /** Called before each element of a structure is encoded. */
    open fun encodeElement(descriptor: pa0.g_2, i: Int) {}

    /**
     * Every element write below follows the same order: encodeElement with the descriptor and
     * index, then the single-value method. A subclass that records the current element name in
     * encodeElement relies on this order to have it set before the value arrives.
     */
    override fun f(descriptor: pa0.g_2, i: Int, z: Boolean) {
        encodeElement(descriptor, i)
        o(z)
    }

    override fun m(descriptor: ra0.c1_2, i: Int, b: Byte) {
        encodeElement(descriptor, i)
        e(b)
    }

    override fun i(descriptor: ra0.c1_2, i: Int, s: Short) {
        encodeElement(descriptor, i)
        l(s)
    }

    override fun v(descriptor: pa0.g_2, i: Int, l: Long) {
        encodeElement(descriptor, i)
        z(l)
    }

    override fun x(descriptor: pa0.g_2, i: Int, d: Double) {
        encodeElement(descriptor, i)
        w(d)
    }

    /**
     * The parameter order differs from the other element writes: the first Int is the element
     * index and the second is the value, and the descriptor comes last.
     */
    override fun y(i: Int, i1: Int, descriptor: pa0.g_2) {
        encodeElement(descriptor, i)
        s(i1)
    }

    override fun t(descriptor: pa0.g_2, i: Int, f: Float) {
        encodeElement(descriptor, i)
        q(f)
    }

    override fun n(descriptor: pa0.g_2, i: Int, value: String) {
        encodeElement(descriptor, i)
        u(value)
    }

    /**
     * Serializable elements go through E, which hands the value to the serializer and, in the end,
     * back to this encoder's own methods.
     */
    override fun <T> p(
        descriptor: pa0.g_2, i: Int, serializer: na0.j_2<T>, value: T
    ) {
        encodeElement(descriptor, i)
        E(serializer, value)
    }

    /**
     * Nullable elements go through C rather than E, after the same encodeElement call.
     */
    override fun <T : Any> r(
        descriptor: pa0.g_2, i: Int, serializer: na0.j_2<T>, value: T?
    ) {
        encodeElement(descriptor, i)
        C(serializer, value)
    }

    override fun F(
        descriptor: ra0.c1_2, i: Int, c: Char
    ) {
        encodeElement(descriptor, i)
        D(c)
    }

    // Structures and inline values are written by this same encoder.
    override fun c(descriptor: pa0.g_2): qa0.b_2 = this
    /**
     * Ending a structure does nothing, because c opened no new encoder and so there is nothing to
     * close or pop.
     */
    override fun b(descriptor: pa0.g_2) {}
    override fun j(descriptor: pa0.g_2): qa0.d_2 = this
    /**
     * An inline element is announced with encodeElement on the parent descriptor, and then j
     * receives the element's own descriptor d(i). Since j returns this, the inline value is
     * written by the same encoder.
     */
    override fun g(descriptor: ra0.c1_2, i: Int): qa0.d_2 {
        encodeElement(descriptor, i)
        return j(descriptor.d(i))
    }


    public companion object {
        @JvmStatic
        fun <T> wrapIfNeeded(provider: w60.a_2<T>): k40.h_2<T> {
            // A provider that is already a k40.h_2 is returned as it is, so repeated calls never
            // wrap it twice. Any other provider is wrapped in a new k40.i_2.
            return when (provider) {
                is k40.h_2<*> -> provider as k40.h_2<T>
                else -> k40.i_2(provider)
            }
        }

        /** Bit 2 of [flags] selects the default (empty) argument list. */
        @JvmStatic
        fun addDeepLinkToGraph(
            graph: x8.w_2,
            route: String,
            arguments: List<x8.f_2>?,
            content: l70.o_2,
            flags: Int,
        ) {
            val deepLinks = emptyList<x8.r_2>()
            // When bit value 2 is set in flags, the argument list is empty whatever arguments
            // holds. Otherwise arguments is used, and the !! below throws if it is null. For
            // example, flags 3 gives no arguments, while flags 1 uses the list passed in.
            val argumentList = if ((flags and 2) != 0) emptyList() else arguments
            // The navigator is looked up from the graph's provider by the y8.h_2 class, and the
            // cast fails if a different type is registered for it.
            val navigator = graph.f.b(y8.h_2::class) as y8.h_2
            val builder = y8.i_2(navigator, route, content)
            // Arguments are put into the builder's map keyed by their a field, so a later argument
            // with the same key replaces an earlier one.
            for (argument in argumentList!!) {
                (builder.c as LinkedHashMap<String, x8.g_2>).put(argument.a, argument.b)
            }
            for (deepLink in deepLinks) {
                (builder.d as ArrayList<x8.r_2>).add(deepLink)
            }
            // The destination is built by c() only after all arguments are in the builder, and is
            // then appended to the graph's list h.
            graph.h.add(builder.c())
        }
        /**
         * This mask is used only in removeFromAllSets, to test a whole metadata word before
         * scanning its bytes one at a time.
         */
        private const val LOW_MASK = -0x7f7f7f7f7f7f7f80L
        @JvmStatic
        fun <K, V> createScatterMap(): x.j0_2<K, V>
        {
            return x.j0_2()
        }
        @JvmStatic
        fun packFloatPair(first: Float, second: Float): Long
        {
            val bits = java.lang.Float.floatToRawIntBits(first).toLong()
            val bits2 = java.lang.Float.floatToRawIntBits(second).toLong()
            // The second float's bits are masked to 32 bits because toLong sign-extends negative
            // ints and would otherwise overwrite the high half. For example, packFloatPair(1f, 2f)
            // gives 0x3F800000_40000000.
            return bits shl 32 or (bits2 and 0xffffffffL)
        }

        @JvmStatic
        fun logSegmentMatch(segment: com.appodeal.ads.segments.l_2) {
            // A segment id of -1 is reported as the default segment in the logged text.
            Log.log("Segment", "Set", "matched segment #" + segment.a + " (default - " + (segment.a == -1L) + "): " + segment.b.c)
        }

        @JvmStatic
        fun buildErrorParams(exception: Exception, error: com.digitalturbine.ignite.authenticator.events.b_2?): Array<Any?> {
            // The list starts with room for three pairs but can grow to four when both the stack
            // trace and the error code are added.
            val arrayList = ArrayList<Pair<*, *>>(3)
            arrayList.add(Pair("exception_name", exception.javaClass.simpleName))
            // The exception message can be null, and it is stored as it is.
            arrayList.add(Pair("description", exception.message))
            val stringWriter = StringWriter()
            exception.printStackTrace(PrintWriter(stringWriter))
            val obj = stringWriter.getBuffer().toString()
            // The stack-trace entry is passed to q0.v_2.z only when printing the trace produced
            // some text.
            if (!TextUtils.isEmpty(obj)) {
                q0.v_2.z("stack_trace", obj, arrayList)
            }
            if (error != null) {
                // The error code is added only when an error object was given, so the length of
                // the result depends on it.
                arrayList.add(Pair("error_code", error.a()))
            }
            // Flattens the pairs into alternating key and value entries.
            val objArr = arrayOfNulls<Any>(arrayList.size * 2)
            // i walks the even slots (keys) and i3 the odd slots (values). For example, two pairs
            // give [k0, v0, k1, v1], so the array always has exactly twice as many entries as the
            // list.
            var i = 0
            var i3 = 1
            for (i4 in 0 until arrayList.size) {
                val pair = arrayList[i4] as Pair<*, *>
                objArr[i] = pair.first
                objArr[i3] = pair.second
                i += 2
                i3 += 2
            }
            return objArr
        }

        /** Adds [value] under [key]; several values for one key are collected in a set. */
        @JvmStatic
        fun addToScatterMap(
            map: x.j0_2<Any?, Any?>,
            key: Any?,
            value: Any?
        ) {
            // A negative result from f means the key is absent, and its bitwise inverse is the
            // slot where the key should be inserted. A non-negative result is the index of the
            // existing entry.
            val index = map.f(key)
            val absent = index < 0
            var existing: Any? = null

            if (!absent) existing = map.c[index]
            var newValue = value
            // An existing null value is treated like an absent one, so value simply replaces it.
            if (existing != null) {
                // When a set is already stored, value is added to it and the same set object stays
                // in the map.
                if (existing is x.k0_2<*>) {
                    (existing as x.k0_2<Any?>).a(value)
                    newValue = existing
                } else if (existing !== value) {
                    val arraySet = x.k0_2<Any?>()
                    arraySet.a(existing)
                    arraySet.a(value)
                    newValue = arraySet
                } else {
                    newValue = existing
                }
            }
            if (absent) {
                // The key and value arrays are written directly at the inverted slot, so f must
                // have been called on this same map just before, with no change to the map in
                // between.
                val i = index.inv()
                map.b[i] = key
                map.c[i] = newValue
            } else {
                map.c[index] = newValue
            }
        }

        @JvmStatic
        fun approximateCapturedType(type: o90.x_2): t90.a_2<o90.x_2> {
            // The result pair holds the lower approximation first and the upper second, as the
            // projection cases below show. In this branch, the first component joins the first
            // components of both recursive results through o90.e_2.j, and the second joins the
            // second components. o90.c_2.h then rebuilds each joined type against the original
            // type.
            if (o90.c_2.k(type)) {
                // Approximate the lower and upper parts separately and join the results again.
                val approx = approximateCapturedType(o90.c_2.l(type))
                val upper = approximateCapturedType(o90.c_2.z(type))
                val resultUpper = o90.c_2.h(o90.e_2.j(o90.c_2.l(approx.a), o90.c_2.z(upper.a)),
                    type)
                val resultLower = o90.c_2.h(o90.e_2.j(o90.c_2.l(approx.b), o90.c_2.z(upper.b)),
                    type)
                return t90.a_2(resultUpper, resultLower)
            }
            val typeConstructor = type.r0()
            // A captured constructor carries a projection. Its projected type is taken with
            // type.s0() carried over, and the opposite bound comes from fw.b_2.k(type).
            if (type.r0() is b90.b_2) {
                val typeProjection = (typeConstructor as b90.b_2).projection
                val type2 = o90.a1_2.h(typeProjection.b(), type.s0())

                when (typeProjection.a()) {
                    o90.d1.IN_VARIANCE ->
                        // In-projection: the projected type is the lower bound.
                        return t90.a_2(type2, fw.b_2.k(type).n())
                    o90.d1.OUT_VARIANCE -> {
                        // Out-projection: the projected type is the upper bound.
                        val type3 = o90.a1_2.h(fw.b_2.k(type).m(), type.s0())
                        return t90.a_2(type3, type2)
                    }

                    else -> throw AssertionError("Only nontrivial projections should have been captured, not: $typeProjection")
                }
            }

            val types = type.p0()
            // A type with no arguments, or whose argument count differs from its constructor's
            // parameter count, is returned as its own lower and upper approximation. For example,
            // a type with two arguments and two parameters goes on, while a type with none stops
            // here.
            if (types.isEmpty() || types.size != typeConstructor.parameters.size) {
                return t90.a_2(type, type)
            }

            val lowerArguments = ArrayList<t90.e_2>()
            val upperArguments = ArrayList<t90.e_2>()

            // Arguments and parameters are paired by position, and each pair becomes an entry
            // holding the parameter, a lower type and an upper type.
            for (next in type.p0().zip(typeConstructor.parameters)) {
                val typeProjection2 = next.first as o90.q0_2
                val parameter = next.second as a80.u0_2
                val p = parameter.p()

                // Star projections behave as out-projections.
                val mode = if (typeProjection2.c()) o90.d1.OUT_VARIANCE else o90.x0_2.b(p, typeProjection2.a())
                val entry = when (mode) {
                    o90.d1.INVARIANT ->
                        t90.e_2(parameter, typeProjection2.b(), typeProjection2.b())

                    o90.d1.IN_VARIANCE ->
                        t90.e_2(parameter, typeProjection2.b(), e90.e_2.e(parameter).n())

                    o90.d1.OUT_VARIANCE ->
                        t90.e_2(parameter, e90.e_2.e(parameter).m(), typeProjection2.b())
                }

                if (typeProjection2.c()) {
                    // Star projections are kept unchanged for both bounds.
                    lowerArguments.add(entry)
                    upperArguments.add(entry)
                } else {
                    // Otherwise both bounds of the argument are approximated recursively.
                    val lower = approximateCapturedType(entry.b)
                    val resultLower = lower.b
                    val upper = approximateCapturedType(entry.c)
                    val resultUpper = upper.a
                    val resultLowerLower = lower.a
                    val resultUpperUpper = upper.b

                    lowerArguments.add(t90.e_2(entry.a, resultLower, resultUpper))
                    upperArguments.add(t90.e_2(entry.a, resultLowerLower, resultUpperUpper))
                }
            }

            // If any argument of the lower result still has bounds that p90.d_2.a.b reports as
            // unequal, the lower approximation is given up and fw.b_2.k(type).m() is used instead.
            // The upper approximation is always rebuilt from its arguments.
            val hasUnequalBounds = lowerArguments.any { !p90.d_2.a.b(it.b, it.c) }
            val resultLowerType = if (hasUnequalBounds) fw.b_2.k(type).m() else buildSubstitutedType(type, lowerArguments)
            val resultUpperType = buildSubstitutedType(type, upperArguments)
            return t90.a_2(resultLowerType, resultUpperType)
        }

        @JvmStatic
        fun resolveDeepLinkIntent(wrapper: ContextWrapper, s: String): Intent? {
            // Returns null when no branch matches, or when a matching branch cannot extract what
            // it needs, such as a regular expression that finds no '?'. Branches are tested in
            // order with plain, case-sensitive substring checks, so the first match wins and any
            // text anywhere in the link counts, including query text.
            var goTo: Intent? = null

            android.util.Log.d("action", "goToTarget: ==>$s")
            org.linphone.mediastream.Log.d("deepLink", "deepLink 121212121212==>$s")
            // social_media is tested before sm_num_calls, so a link that contains both opens the
            // first tab.
            if (s.contains("social_media")) {
                goTo = GalteNiaForSocialMediaActivity.createIntent(wrapper, true)
            } else if (s.contains("sm_num_calls")) {
                goTo = GalteNiaForSocialMediaActivity.createSecondTabIntent(wrapper)
            } else if (s.contains("dial")) {
                goTo = androidx.preference.d_2.h(wrapper, LinphoneActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            else if (s.contains("sms")){
                goTo = Intent(wrapper, LinphoneActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    putExtra("action", "go_to_chat")
                }
            } else if (s.contains("voicemail")){
                goTo = androidx.preference.d_2.h(wrapper, VoiceMail::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            } else if (s.contains("call_forwarding")) {
                goTo = androidx.preference.d_2.h(wrapper, ForwardToActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            else if (s.contains("country_list") || s.contains("all_numbers")
                || s.contains("local_numbers")
            ) {
                goTo = androidx.preference.d_2.h(wrapper, PhoneNumbersActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            } else if (s.contains("my_number") || s.contains("my_numbers")
            ) {
                // The my_number check also covers my_numbers, so the second condition never
                // decides the result on its own.
                goTo = androidx.preference.d_2.h(wrapper, MyNumbersActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                val from = "number"
                goTo.putExtra("from", from)
            } else if (s.contains("coins_center")) {
                goTo = androidx.preference.d_2.h(wrapper, CoinsCenterActivityNew::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            else if (s.contains("my_credit")) {
                // Unlike most branches, this one adds no task flags, so the activity joins the
                // caller's task.
                goTo = Intent(wrapper, MyCallingCreditsActivity::class.java)
                goTo.putExtra("from", "CallingCredits")
            } else if (s.contains("nmoney")) {
                goTo = androidx.preference.d_2.h(wrapper, RechargeActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                goTo.putExtra("screen", "TopUP")
            } else if (s.contains("local_plans")) {
                goTo = androidx.preference.d_2.h(wrapper, RechargeActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                goTo.putExtra("screen", "buy_plans")
            } else if (s.contains("local_calls")) {
                goTo = androidx.preference.d_2.h(wrapper, RechargeActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                goTo.putExtra("screen", "buy_plans")
            } else if (s.contains("eu_calling")) {
                goTo = androidx.preference.d_2.h(wrapper, RechargeActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                goTo.putExtra("screen", "EU_Bundles")
            }
            else if (s.contains("bundle")) {
                if (s.contains("eu_bundles")) {
                    goTo = androidx.preference.d_2.h(wrapper, RechargeActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    goTo.putExtra("screen", "EU_Bundles")
                } else if (s.contains("calls_bundles")) {
                    goTo = androidx.preference.d_2.h(wrapper, RechargeActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    goTo.putExtra("screen", "offers")
                } else {
                    // The first listed key found in the link is passed as sub_bundle, and the
                    // method returns at once.
                    for (key in listOf("talk_bundle", "salam_bundle", "africa_bundle", "asia_bundle", "america_bundle", "ramadan_bundle")) {
                        if (s.contains(key)) {
                            goTo = androidx.preference.d_2.h(wrapper, RechargeActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            goTo.putExtra("screen", "offers")
                            goTo.putExtra("sub_bundle", key)
                            return goTo
                        }
                    }
                    // Any other bundle: the last path segment of the link names the sub bundle.
                    var ic = s
                    if (ic.isNotEmpty()) {
                        val substrPerfix = "://"
                        val p = ic.indexOf(substrPerfix)
                        if (p >= 0) {
                            ic = ic.substring(p + substrPerfix.length)
                        }

                        val q = ic.indexOf('?')
                        if (q >= 0) {
                            ic = ic.substring(0, q)
                        }
                        val sepidx = ic.indexOf('/')
                        if (sepidx >= 0) {
                            ic = ic.substring(sepidx + 1)
                        }
                    }
                    goTo = androidx.preference.d_2.h(wrapper, RechargeActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    goTo.putExtra("screen", "offers")
                    goTo.putExtra("sub_bundle", ic)
                }
            } else if (s.contains("recharge") || s.contains("world_credit")) {
                goTo = androidx.preference.d_2.h(wrapper, RechargeActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            } else if (s.contains("my_data")
            ) {
                goTo = androidx.preference.d_2.h(wrapper, MyCalveTroActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            // my_full_esims has to be checked before full_esims.
            else if (s.contains("my_full_esims")) {
                goTo = androidx.preference.d_2.h(wrapper, MyLormeTroActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            } else if (s.contains("full_esims")) {
                goTo = androidx.preference.d_2.h(wrapper, LormeTroCountriesActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            } else if (s.contains("calling_plans")
            ) {
                goTo = androidx.preference.d_2.h(wrapper, RechargeActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            else if (s.contains("call_credit_offer")) {
                goTo = androidx.preference.d_2.h(wrapper, RechargeActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                goTo.putExtra("screen", "offers")
            } else if (s.contains("usa_areas")) {
                goTo = SimCountryAreasActivity.buildUsaOffersIntent(wrapper, "usa_areas", true)
            } else if (s.contains("usa_num_calls")) {
                goTo = SimCountryAreasActivity.buildUsaOffersIntent(wrapper, "usa_num_calls", true)
            }
            else if (s.contains("offers")) {
                if (s.contains("special_offers")) {
                    goTo = SimCountryAreasActivity.buildUsaOffersIntent(wrapper, "special_offers", true)
                } else if (s.contains("usa_offers")) {
                    goTo = SimCountryAreasActivity.buildUsaOffersIntent(wrapper, "usa_offers", true)
                } else if (s.contains("coins_offers")) {
                    goTo = Intent(wrapper, CoinsCenterActivityNew::class.java)
                    goTo.putExtra("navigation_destination", Screens.Offers.name)
                    goTo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                else if (s.contains("all_offers") || s.contains("offers")) {
                    goTo = androidx.preference.d_2.h(wrapper, OffersActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            } else if (s.contains("local_esim")
            ) {
                goTo = Intent(wrapper, LocalESimCountriesActivity::class.java)
            } else if (s.contains("my_products")
            ) {
                goTo = Intent(wrapper, MyProductsActivity::class.java)
            } else if (s.contains("toll_free") || s.contains("toll_free_numbers")) {
                goTo = SimCountryAreasActivity.buildTollFreeIntent(wrapper, true)
            } else if (s.contains("mobile") || s.contains("mobile_numbers")
            ) {
                if (s.contains("mobile_uk")) {
                    goTo = SimCountryAreasActivity.buildMobileNumbersIntent(wrapper, "mobile_uk", true)
                } else if (s.contains("mobile_usa")) {
                    goTo = SimCountryAreasActivity.buildMobileNumbersIntent(wrapper, "mobile_usa", true)
                } else if (s.contains("mobile_ca")) {
                    goTo = SimCountryAreasActivity.buildMobileNumbersIntent(wrapper, "mobile_ca", true)
                } else if (!s.contains("mobile_")) {
                    // With no mobile_ in the link, the whole link string is passed on as the key.
                    goTo = SimCountryAreasActivity.buildMobileNumbersIntent(wrapper, s, true)
                } else {
                    val regEx = Pattern.compile("mobile_(.*?)\\?")
                    val m = regEx.matcher(s)
                    if (m.find()) {
                        val countryIata = m.group(1)
                        goTo = SimCountryAreasActivity.buildMobileNumbersIntent(wrapper, "mobile_$countryIata", true)
                    }
                }
            } else if (s.contains("world_data")) {
                goTo = Intent(wrapper, BuyDataActivity::class.java)
                goTo.putExtra("screen", "BuyData")
                goTo.putExtra("inner_screen", "regional")
            } else if (s.contains("regional_data")) {
                goTo = Intent(wrapper, BuyDataActivity::class.java)
                goTo.putExtra("screen", "BuyData")
                goTo.putExtra("inner_screen", "regional")
            } else {
                // These region keys are matched before the buy_data and data_ rules, and the check
                // is case-sensitive, so the Oceania key matches only with its capital letter.
                for (key in listOf(
                    "north_america_data",
                    "asia_data", "europe_data",
                    "latin_america_data", "middle_east_data",
                    "Oceania_data"
                )) {
                    if (s.contains(key)) {
                        goTo = Intent(wrapper, BuyDataActivity::class.java)
                        goTo.putExtra("screen", "BuyData")
                        goTo.putExtra("inner_screen", "regional")
                        goTo.putExtra("deepLink", key)
                        return goTo
                    }
                }
                if (s.contains("buy_data") || s.contains("local_data")) {
                    if (s.contains("buy_data" + "_") || s.contains(
                            "local_data" + "_"
                        )
                    ) {
                        // The part after the last underscore is the country code.
                        val lastIndexOfUndrscr = s.lastIndexOf("_")
                        val ic = s.substring(lastIndexOfUndrscr + 1)
                        goTo = Intent(wrapper, DataPackageDetailsActivity::class.java)
                        goTo.putExtra("type", "country_ic")
                        goTo.putExtra("country_ic", ic)
                    } else {
                        goTo = Intent(wrapper, BuyDataActivity::class.java)
                        goTo.putExtra("screen", "BuyData")
                    }
                } else if (s.contains("global_data")) {
                    goTo = Intent(wrapper, BuyDataActivity::class.java)
                    goTo.putExtra("screen", "BuyData")
                    goTo.putExtra("inner_screen", "regional")
                    goTo.putExtra("deepLink", "global_data")
                } else if (s.contains("unlimited_data")) {
                    goTo = Intent(wrapper, BuyDataActivity::class.java)
                    goTo.putExtra("screen", "BuyData")
                    goTo.putExtra("deepLink", "unlimited_data")
                } else if (s.contains("unlimited_turkey")) {
                    goTo = Intent(wrapper, BuyDataActivity::class.java)
                    goTo.putExtra("screen", "local")
                    goTo.putExtra("deepLink", "tr")
                } else if (s.contains("unlimited_egypt")) {
                    goTo = Intent(wrapper, BuyDataActivity::class.java)
                    goTo.putExtra("screen", "local")
                    goTo.putExtra("deepLink", "eg")
                } else if (s.contains("unlimited_europe")) {
                    goTo = Intent(wrapper, BuyDataActivity::class.java)
                    goTo.putExtra("screen", "regional")
                    goTo.putExtra("deepLink", "unlimited_europe")
                } else if (s.contains("data_")) {
                    val regEx = Pattern.compile("data_(.*?)\\?")
                    val m = regEx.matcher(s)
                    if (m.find()) {
                        val countryIata = m.group(1)
                        goTo = Intent(wrapper, BuyDataActivity::class.java)
                        goTo.putExtra("screen", "local")
                        goTo.putExtra("deepLink", countryIata)
                    }
                } else if (s.contains("support_center") || s.contains("support")
                ) {
                    goTo = androidx.preference.d_2.h(wrapper, SupportActivity2::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                } else if (s.contains("home")) {
                    goTo = androidx.preference.d_2.h(wrapper, MainActivity::class.java, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                } else if (s.contains("more_numbers")
                ) {
                    goTo = Intent(wrapper, PhoneNumbersActivity::class.java)
                } else if (s.contains("notifications")
                ) {
                    goTo = Intent(wrapper, NotificationCenter::class.java)
                } else if (s.contains("fifa_world_cup")
                ) {
                    goTo = Intent(wrapper, MainActivity::class.java)
                    goTo.putExtra("ACTION", "OPEN_WORLD_CUP")
                    goTo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                else if (s.contains("referral")) {
                    // Both tracking events are logged while the intent is being built, before it
                    // is known whether the caller will start it.
                    EventLogHelper.getInstance().clickReferAndEarn("Deeplink")
                    CleverTapEventLogHelper.getInstance().clickReferralTab("deep_link")
                    goTo = Intent(wrapper, ReferralAndEarnActivity::class.java)
                } else if (s.contains("settings")
                ) {
                    goTo = Intent(wrapper, MyProfileActivity::class.java)
                } else if (s.contains("phone_numbers")
                ) {
                    goTo = Intent(wrapper, MainActivity::class.java)
                    goTo.putExtra("ACTION", "OPEN_PHONE_NUMBERS")
                    goTo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                } else if (s.contains("hi_offer_")) {
                    val regEx = Pattern.compile("hi_offer_(.*?)\\?")
                    val m = regEx.matcher(s)
                    if (m.find()) {
                        val offerToken = m.group(1)
                        goTo = Intent(wrapper, MainActivity::class.java)
                        goTo.putExtra("offerToken", offerToken)
                    }
                } else if (s.contains("invitation_code")) {
                    if (s.contains("www.")) {
                        try {
                            val url = Uri.parse(s)
                            var referralCode: String? = ""
                            // Names are matched ignoring case. If reading a value throws, the loop
                            // moves on to the next name. A parameter with an empty value yields
                            // null, which makes the !! below throw; the outer catch then swallows
                            // it and the result stays null.
                            for (keyName in url.queryParameterNames) {
                                if (keyName.equals("invitation_code", ignoreCase = true)) {
                                    referralCode = try {
                                        url.getQueryParameter(keyName)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        continue
                                    }
                                    break
                                }
                            }
                            android.util.Log.d("deepLink", "hk-deepLink ==>$referralCode")
                            // The code is saved whenever it contains ref-, but an intent is
                            // returned only when the prefs report an active client. Otherwise the
                            // result is null.
                            if (referralCode!!.contains("ref-")) {
                                // Save the referral code for later use.
                                val prefs = NumeroPrefsManager.getInstance()
                                prefs.setReferralCodeValue(referralCode)
                                if (prefs.hasActiveClient()) {
                                    android.util.Log.d("deepLink", "hk-main activity 0000")
                                    goTo = Intent(wrapper, MainActivity::class.java)
                                    goTo.apply {
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    }
                                }
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    } else {
                        android.util.Log.d("deepLink", "hk-no http ==>")
                    }
                }
            }
            return goTo
        }

        @JvmStatic
        fun openDeepLink(activity: FragmentActivity, s: String): Boolean {
            // Returns whether an activity was started, so a false result means the link was not
            // recognised or could not be resolved.
            val resolved = resolveDeepLinkIntent(activity, s)
            return if (resolved != null) { activity.startActivity(resolved); true } else false
        }

        @JvmStatic
        fun rememberActivityResultLauncher(
            contract: k.b_2,
            function: Function1<*, *>,
            composer: androidx.compose.runtime.v_2,
            i: Int
        ): h.k_2 {
            // Each composer.O() read is followed, when it returns the empty sentinel, by creating
            // a value and storing it with l0. These reads must run in the same order on every
            // composition, or the remembered slots would be mixed up.
            androidx.compose.runtime.b_2.C(contract, composer)
            val latest = androidx.compose.runtime.b_2.C(function, composer)
            val key = u1.l_2.e(arrayOf<Any>(), null, h.b_2.h, composer, 3072, 6) as String
            val registryOwner = h.i_2.a(composer)
                ?: throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
            val activityResultRegistry = registryOwner.activityResultRegistry
            var rememberedHolder: Any? = composer.O()
            val empty = androidx.compose.runtime.n.a
            if (rememberedHolder === empty) {
                rememberedHolder = h.a_2()
                composer.l0(rememberedHolder)
            }
            val holder = rememberedHolder as h.a_2
            var rememberedLauncher: Any? = composer.O()
            if (rememberedLauncher === empty) {
                // The launcher is created only once, around the holder, so callers keep the same
                // launcher object across recompositions.
                rememberedLauncher = h.k_2(holder)
                composer.l0(rememberedLauncher)
            }
            val launcher = rememberedLauncher as h.k_2
            val changed =
                composer.h(holder) or composer.h(activityResultRegistry) or composer.f(key) or composer.h(contract) or composer.f(
                    latest
                )
            var rememberedEffect: Any? = composer.O()
            // The effect is rebuilt whenever the holder, the registry, the key, the contract or
            // the latest callback has changed, and on the first composition.
            if (changed || rememberedEffect === empty) {
                val effect = a4.j_2(holder, activityResultRegistry, key, contract, latest)
                composer.l0(effect)
                rememberedEffect = effect
            }
            val effect = rememberedEffect as Function1<*, *>
            val registryChanged = composer.f(activityResultRegistry)
            val keyChanged = composer.f(key) or registryChanged
            val contractChanged = composer.f(contract) or keyChanged
            var rememberedDisposable: Any? = composer.O()
            // The disposable effect is replaced only when the registry, the key or the contract
            // changes, so a new callback alone does not renew the registration.
            if (contractChanged || rememberedDisposable === empty) {
                rememberedDisposable = androidx.compose.runtime.l0_2(effect)
                composer.l0(rememberedDisposable)
            }
            return launcher
        }

        /** Removes [value] from the entry of [key]; the key goes once nothing is left for it. */
        @JvmStatic
        fun removeFromScatterMap(
            map: x.j0_2<Any?, Any?>,
            key: Any?,
            value: Any?
        ): Boolean
        {
            // A missing key, or one stored with null, returns false without changing the map.
            val valueOrNull: Any = map.g(key) ?: return false
            if (valueOrNull is x.k0_2<*>) {
                val result: Boolean = (valueOrNull as x.k0_2<Any?>).l(value)
                // The key is removed only when something was actually removed and the set then
                // reports g(). A set that still holds other values stays in the map.
                if (result && valueOrNull.g()) {
                    map.k(key)
                }
                return result
            }
            else if (valueOrNull == value)
            {
                map.k(key)
                return true
            }
            return false
        }



        @JvmStatic
        fun removeFromAllSets(map: x.j0_2<Any?, Any?>, element: Any?) {
            val metadata = map.a
            // metadata holds one word per eight slots plus one more word, so the loop covers
            // indices 0 through size minus 2. With a metadata array of size one, the loop does not
            // run.
            val lastIndex = metadata.size - 2
            // Each metadata word holds eight control bytes; a byte below 0x80 marks a used slot.
            for (i in 0..lastIndex) {
                var slot = metadata[i].toULong()
                // Words that fail this mask test are skipped entirely, and their eight bytes are
                // never examined.
                if ((slot.inv() shl 7).and(slot).and(LOW_MASK.toULong()) != LOW_MASK.toULong()) {
                    // This is 8 for every word before the last one, and 7 for the last, because
                    // the inverse of i - lastIndex has its top bit set only when i equals
                    // lastIndex.
                    val bitCount = 8 - (i - lastIndex).inv().ushr(31)
                    for (j in 0 until bitCount) {
                        if (slot.and(0xFFu) < 0x80u) {
                            // The slot index is the word number times eight plus the byte
                            // position. For example, word 2, byte 3 gives slot 19.
                            val index = (i shl 3) + j
                            val value = map.c[index]
                            // For a set, the element is removed first, and the entry is dropped
                            // when g() holds afterwards, as in removeFromScatterMap. A plain value
                            // is dropped only if it is the very same object.
                            val shouldRemove = when (value) {
                                is x.k0_2<*> -> (value as x.k0_2<Any?>).l(element).let { value.g() }
                                else -> value === element
                            }
                            if (shouldRemove) {
                                map.l(index)
                            }
                        }
                        slot = slot shr 8
                    }
                    // Only the last word has a bit count other than 8, so this break and the check
                    // below both end the scan after that word.
                    if (bitCount != 8) break
                }
                if (i == lastIndex) break
            }
        }

        @JvmStatic
        fun buildSubstitutedType(type: o90.x_2, list: ArrayList<t90.e_2>): o90.x_2 {
            type.p0().size
            list.size
            val typeArguments = ArrayList<o90.g0_2>(list.size)
            for (argument in list) {
                val parameter = argument.a
                val lowerType = argument.b
                val upperType = argument.c
                p90.d_2.a.b(lowerType, upperType)
                // Bounds that differ on a parameter not declared IN become a projected argument.
                // Equal bounds, or a parameter declared IN, fall through to an invariant argument
                // on the lower type.
                val typeProjectionImpl = if (lowerType != upperType && parameter.p() !== o90.d1.IN_VARIANCE) {
                    // When x70.h_2.D holds for the lower type, the upper type is kept with an OUT
                    // projection. The projection becomes INVARIANT instead when the parameter is
                    // already declared OUT.
                    if (x70.h_2.D(lowerType) && parameter.p() !== o90.d1.IN_VARIANCE) {
                        o90.g0_2(upperType, if (o90.d1.OUT_VARIANCE == parameter.p()) o90.d1.INVARIANT else o90.d1.OUT_VARIANCE)
                    } else if (x70.h_2.w(upperType) && upperType.s0()) {
                        o90.g0_2(lowerType, if (o90.d1.IN_VARIANCE == parameter.p()) o90.d1.INVARIANT else o90.d1.IN_VARIANCE)
                    } else {
                        o90.g0_2(upperType, if (o90.d1.OUT_VARIANCE == parameter.p()) o90.d1.INVARIANT else o90.d1.OUT_VARIANCE)
                    }
                } else {
                    o90.g0_2(lowerType)
                }
                typeArguments.add(typeProjectionImpl)
            }
            // The new argument list replaces the type's arguments by position, so it must follow
            // the order of the type's parameters, as approximateCapturedType builds it.
            return o90.c_2.p(type, typeArguments, null, 6)
        }
    }

}
