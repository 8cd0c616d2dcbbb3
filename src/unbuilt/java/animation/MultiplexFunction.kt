/*
 * Implements one two-argument function object whose invoke switches on the integer type. Each
 * branch casts target, p1 and p2 to the types it expects and then either delegates to those
 * objects or computes a value itself. The branches cover composable calls, rectangle tests,
 * snapshot change sets, sheet anchor maps, packed size and offset values, flow emission checks and
 * JSON limit parsing. A caller must pair each type with a matching target and matching argument
 * types, because every branch uses unchecked `as` casts and a mismatch throws. Branches return
 * either x60.e0_2.a or a computed value.
 */
package animation

import android.graphics.RectF
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import app.ui2.p3_2
import app.ui2.r4_2
import app.ui2.s4_2

import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import com.stripe.android.model.PaymentMethod
import com.stripe.android.paymentelement.embedded.content.DefaultEmbeddedContentHelper
import com.stripe.android.paymentelement.embedded.content.DefaultEmbeddedWalletsHelper
import com.stripe.android.paymentsheet.model.PaymentSelection
import com.stripe.android.paymentsheet.verticalmode.DefaultManageScreenInteractor
import com.stripe.android.paymentsheet.verticalmode.DefaultPaymentMethodVerticalLayoutInteractor
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel
import com.stripe.android.view.CardFormView
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardNumberEditText
import com.stripe.android.view.CardWidgetViewModel

import app.filter2.xk_2

import i1.t6_2
import i1.u6_2
import i1.z3_2

import opay.cashier.OPayGateway

import org.json.JSONArray
import org.json.JSONObject

import team.opay.business.cashier.sdk.api.HttpResponse
import team.opay.business.cashier.sdk.api.Status

/**
 * Two-argument function whose behaviour is selected by [type]; [target] is the captured receiver.
 */
class MultiplexFunction(val target: Any?, val type: Int) : l70.m<Any?, Any?, Any?> {

    /**
     * Accepts an extra int that is ignored, so both constructor shapes build the same function
     * from target and type.
     */
    constructor(target: Any?, unused: Int, type: Int) : this(target, type)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any type value not listed below falls through to the else branch, which reads the
        // arguments as a JSON object and a string.
        return when (type) {
            0 -> {
                // p1 is the composer passed to the target's content call, with b_2.G(1) as its
                // second argument; branches 26, 24 and 22 follow the same pattern.
                p1 as androidx.compose.runtime.o_2
                val composition = androidx.compose.runtime.b_2.G(1)
                (target as ServiceRequest).content(p1, composition)
                x60.e0_2.a
            }
            17 -> {
                // Either rectangle may be null; both are converted by e2.m0_2.L before use.
                val op1 = p1 as RectF?
                val op2 = p2 as RectF?
                val cropRect = e2.m0_2.L(op1)
                val rect = e2.m0_2.L(op2)
                val unit = target as xk_2
                // When unit.b is 8, the result comes from cropRect.h(rect); otherwise only the
                // packed top-left point of cropRect is tested against rect.
                when (unit.b) {
                    8 -> cropRect.h(rect)
                    else -> {
                        // The packed long holds left in its high 32 bits and top in its low 32
                        // bits, both as raw float bits; for example 0x3F800000_40000000 decodes to
                        // left 1.0 and top 2.0.
                        val packedValue: Long = cropRect.a()
                        val left = Float.fromBits((packedValue shr 32).toInt())
                        val top = Float.fromBits((packedValue and 0xffffffffL).toInt())
                        val a =
                            if (left >= rect.a && left < rect.c && top >= rect.b && top < rect.d) {
                                true
                            } else false
                        if (a) {
                            true
                        } else false
                    }
                }
            }
            1 -> {
                val u = target as bc.m

                // These checks are independent ifs, so a p2 that matches more than one type
                // receives every matching action.
                if (p2 is androidx.compose.runtime.j_2) {
                    // The k0_2 list in u.h is created on first use and reused after that.
                    var uVar = u.h as x.k0_2?
                    if (uVar == null) {
                        uVar = x.k0_2()
                        u.h = uVar
                    }
                    uVar.j(p2)
                    (u.f as n1.e_2).b(p2)
                }
                if (p2 is androidx.compose.runtime.j2_2<*>) {
                    u.m(p2)
                }
                if (p2 is androidx.compose.runtime.z1_2) {
                    p2.d()
                }
                x60.e0_2.a
            }
            27 -> {
                p1 as Status
                p2 as HttpResponse
                val instance = target as OPayGateway
                // Logs the status, the response and the response message under one tag, then adds
                // a line for LOADING, CANCEL or SUCCESS; other statuses log nothing more, and
                // every path returns x60.e0_2.a.
                Log.d("OPayPaymentGateway", "placeOrder: status --> " + p1.toString())
                Log.d("OPayPaymentGateway", "placeOrder: status --> " + p2.toString())
                Log.d(
                    "OPayPaymentGateway",
                    "placeOrder: status --> " + p2.message.toString()
                )
                when (p1) {
                    Status.LOADING -> {
                        Log.d(
                            "OPayPaymentGateway",
                            "placeOrder: LOADING "
                        )
                    }
                    Status.CANCEL -> {
                        Log.d(
                            "OPayPaymentGateway",
                            "placeOrder: CANCEL "
                        )
                    }
                    Status.SUCCESS -> {
                        Log.d(
                            "OPayPaymentGateway",
                            "placeOrder: SUCCESS "
                        )
                    }
                    else -> {
                    }
                }
                x60.e0_2.a
            }
            9 -> {
                p1 as PaymentSelection?
                val booleans = p2 as Boolean
                // p2 must be a non-null Boolean and the cast throws otherwise, while p1 may be
                // null; branch 5 has the same shape.
                DefaultPaymentMethodVerticalLayoutInteractor.Companion.g(target as BaseSheetViewModel, p1, booleans)
            }
            // Branches 10 to 13 share one shape: a nullable lifecycle owner and a card widget view
            // model are handed to a static method on the target's class.
            10 -> {
                p1 as LifecycleOwner?
                p2 as CardWidgetViewModel?
                CardFormView.b(target as CardFormView, p1, p2)
            }
            11 -> {
                p1 as LifecycleOwner?
                p2 as CardWidgetViewModel?
                CardInputWidget.k(target as CardInputWidget, p1, p2)
            }
            12 -> {
                p1 as LifecycleOwner?
                p2 as CardWidgetViewModel?
                CardMultilineWidget.o(target as CardMultilineWidget, p1, p2)
            }
            13 -> {
                p1 as LifecycleOwner?
                p2 as CardWidgetViewModel?
                CardNumberEditText.k(target as CardNumberEditText, p1, p2)
            }
            7 -> {
                p1 as List<*>?
                p2 as String?
                DefaultManageScreenInteractor.a(target as DefaultManageScreenInteractor, p1, p2)
            }
            3 -> {
                // For the n1.h_2 set type, branches 3 and 2 read the backing arrays directly
                // instead of iterating through the Set interface.
                p1 as Set<*>
                if (p1 is n1.h_2<*>) {
                    // Walks the occupied slots of the backing scatter set.
                    val scatter = p1.b
                    val elements = scatter.b
                    val metadata = scatter.a
                    // Each metadata long holds eight one-byte slot markers, and the final long is
                    // left out of the range; a metadata array of size 3 gives lastIndex 1.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // A long is skipped only when every one of its bytes has the high bit
                            // set and the low bit clear, so none of its slots could pass the
                            // below-128 test.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // count is 8 for every long before lastIndex and 7 for the long at
                                // lastIndex, since (i - lastIndex).inv() is negative only when
                                // they are equal; with lastIndex 1, i = 0 gives 8 and i = 1 gives
                                // 7.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    // A low byte below 128 marks a full slot; shifting slot right
                                    // by 8 after each j moves the next marker into place.
                                    if ((slot and 0xffL) < 128L) {
                                        // Slot j of long i maps to element index i * 8 + j, so i =
                                        // 1 and j = 2 read elements[10].
                                        val element = elements[(i shl 3) + j]
                                        // The first element that is not a v1.v_2, or is one whose
                                        // b(4) is true, causes the whole set to be handed to
                                        // target.c once and ends the scan.
                                        if (element !is v1.v_2 || element.b(4)) {
                                            (target as ea0.e_2).c(p1)
                                            return x60.e0_2.a
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                // A count below 8 means this was the long at lastIndex, so the
                                // scan stops after it.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    return x60.e0_2.a
                }
                // Other sets are iterated directly, using the same test and the same early return.
                for (element in p1) {
                    if (element !is v1.v_2 || element.b(4)) {
                        (target as ea0.e_2).c(p1)
                        return x60.e0_2.a
                    }
                }
                // Reached only when no element passed the test, so target.c is not called.
                x60.e0_2.a
            }
            5 -> {
                p1 as PaymentSelection?
                val boolean = p2 as Boolean
                DefaultEmbeddedContentHelper.k(target as DefaultEmbeddedContentHelper, p1, boolean)
            }
            6 -> {
                p1 as Boolean?
                p2 as String?
                DefaultEmbeddedWalletsHelper.b(target as PaymentMethodMetadata, p1, p2)
            }
            8 -> {
                p1 as List<*>?
                p2 as PaymentMethod?
                DefaultPaymentMethodVerticalLayoutInteractor.b(target as DefaultPaymentMethodVerticalLayoutInteractor, p1, p2)
            }
            25 -> {
                p1 as q2.s_2?
                val position = (p2 as d2.a_2).a
                (target as q0.i1_2).b(position)
                x60.e0_2.a
            }
            23 -> {
                p1 as w3.l_2
                // maxHeight comes from w3.a_2.g applied to p2's packed value, and Hidden is always
                // anchored at that full height.
                val maxHeight = w3.a_2.g((p2 as w3.a_2).a).toFloat()
                val map = LinkedHashMap<u6_2, Float>()
                map[u6_2.Hidden] = maxHeight
                // The sheet height is taken from the low 32 bits of p1.a.
                val sheetHeight = (p1.a and 0xffffffffL).toInt().toFloat()
                val sheetState = target as t6_2
                // A PartiallyExpanded anchor at half of maxHeight is added only when the content
                // is taller than that half and sheetState.a is false; with maxHeight 1000 and
                // height 700 it sits at 500, and with height 300 it is left out.
                if (sheetHeight > maxHeight / 2 && !sheetState.a) {
                    map[u6_2.PartiallyExpanded] = maxHeight / 2.0f
                }
                val height = (p1.a and 0xffffffffL).toInt()
                // A zero height adds no Expanded anchor; otherwise Expanded sits at maxHeight
                // minus height, clamped at 0, so height 700 of 1000 gives 300 and height 1200
                // gives 0.
                if (height != 0) {
                    map[u6_2.Expanded] = Math.max(0.0f, maxHeight - height)
                }
                val o = j1.a1_2(map)
                val current = (sheetState.d.e as androidx.compose.runtime.k0_2).value as u6_2
                // The current value is kept if its anchor still exists; otherwise
                // PartiallyExpanded falls back to Expanded and then Hidden, Expanded falls back to
                // Hidden, and Hidden always stays.
                val value = when (current) {
                    u6_2.Hidden -> u6_2.Hidden
                    u6_2.PartiallyExpanded -> {
                        if (map.containsKey(u6_2.PartiallyExpanded)) {
                            u6_2.PartiallyExpanded
                        } else if (map.containsKey(u6_2.Expanded)) {
                            u6_2.Expanded
                        } else {
                            u6_2.Hidden
                        }
                    }
                    u6_2.Expanded -> {
                        if (map.containsKey(u6_2.Expanded)) {
                            u6_2.Expanded
                        } else {
                            u6_2.Hidden
                        }
                    }
                }
                // Returns x60.m applied to the new anchor object and the chosen value.
                x60.m(o, value)
            }

            26 -> {
                p1 as androidx.compose.runtime.o_2
                val composition = androidx.compose.runtime.b_2.G(1)
                (target as q0.c2_2).a(p1, composition)
                x60.e0_2.a
            }
            16 -> {
                // count is the running result of a fold over context elements; each matching
                // element adds one, and any mismatch returns Integer.MIN_VALUE.
                var count = p1 as Int
                val element = p2 as b70.f_2
                val key = element.key
                // The collector's stored element for the same key is the value that this
                // emission's element must match.
                val collectorJob = (target as ga0.x_2).m.get(key)
                // For the job key, the emitting job may be a descendant of the collector's job;
                // parents are walked while they are ha0.q_2 instances, until expect is reached.
                if (key === ca0.g1_2.b) {
                    val result = element as ca0.h1_2?
                    val expect = (collectorJob as ca0.h1_2?)
                    var job = result
                    while (job != null) {
                        if (job === expect || job !is ha0.q_2) {
                            break
                        }
                        job = job.parent

                    }
                    // If the walk ends anywhere other than expect, the emission is rejected and
                    // error throws IllegalStateException with the message below.
                    if (job !== expect) {
                        error(
                            "Flow invariant is violated:\n" +
                                    "\t\tEmission from another coroutine is detected.\n" +
                                    "\t\tChild of " + job + ", expected child of " + expect + ".\n" +
                                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A matching job key adds to count only when the collector had a job; two null
                    // jobs match but add nothing.
                    if (expect != null) {
                        count++
                    }
                } else {
                    // Every other key requires the very same instance, compared by identity.
                    if (element !== collectorJob) {
                        return Integer.MIN_VALUE
                    } else {
                        count++
                    }
                }
                return count
            }
            24 -> {
                p1 as androidx.compose.runtime.o_2
                val composition = androidx.compose.runtime.b_2.G(1)
                q0.r0_2.j(target as b1.o1_2, p1, composition)
                x60.e0_2.a
            }
            2 -> {
                p1 as Set<*>
                val snapshotStateSet = target as androidx.compose.runtime.g2_2
                var awaiter: Any? = null
                // The whole check-and-collect step runs while holding the lock on
                // snapshotStateSet.b, so w() sees every element added in this call.
                synchronized(snapshotStateSet.b) {
                    // Elements are queued only while the t state compares at or above Idle;
                    // otherwise the set is dropped and no awaiter is taken.
                    if ((snapshotStateSet.t.value as androidx.compose.runtime.a2_2)
                            .compareTo(androidx.compose.runtime.a2_2.Idle) >= 0
                    ) {
                        val changes = snapshotStateSet.g
                        if (p1 is n1.h_2<*>) {
                            // Walks the occupied slots of the backing scatter set.
                            val scatter = p1.b
                            val elements = scatter.b
                            val metadata = scatter.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(i shl 3) + j]
                                                // The flag tested here is b(1), unlike b(4) in
                                                // branch 3, and every passing element is added
                                                // instead of stopping at the first.
                                                if (element !is v1.v_2 || element.b(1)) {
                                                    changes.a(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            for (element in p1) {
                                if (element is v1.v_2 && !element.b(1)) {
                                    continue
                                }
                                changes.a(element)
                            }
                        }
                        // awaiter is obtained from w() inside the lock but resumed only after the
                        // lock is released, so the resumed code never runs while holding
                        // snapshotStateSet.b.
                        awaiter = snapshotStateSet.w()
                    }
                }
                if (awaiter != null) {
                    (awaiter as ca0.n).resumeWith(x60.e0_2.a)
                }
                x60.e0_2.a
            }
            4 -> {
                p1 as w3.l_2?
                val maxHeight = w3.a_2.g((p2 as w3.a_2).a).toFloat()
                val sheetState = target as r4_2
                // The e1 builder fills an empty c1.o2_2, and its a map becomes the new sheet
                // anchors.
                val builder = androidx.compose.foundation.lazy.layout.e1(maxHeight, sheetState, p1, 1)
                val empty = c1.o2_2()
                builder.invoke(empty)
                val sheetValues = empty.a
                val anchors = p3_2(sheetValues)
                val anchoredState = sheetState.b
                val size = (anchoredState.g().a as Map<*, *>).size
                var value = (anchoredState.d as androidx.compose.runtime.a3_2).value as s4_2
                // The current value is kept only when anchoredState.g().a has no entries and the
                // value is still anchored; otherwise it is recomputed from anchoredState.e, trying
                // HalfExpanded, then Expanded, then Hidden, while Hidden stays Hidden.
                if (size > 0 || !sheetValues.containsKey(value)) {
                    val value2 = (anchoredState.e as androidx.compose.runtime.k0_2).value as s4_2
                    value = when (value2) {
                        s4_2.Hidden -> s4_2.Hidden
                        s4_2.HalfExpanded, s4_2.Expanded -> {
                            if (sheetValues.containsKey(s4_2.HalfExpanded)) {
                                s4_2.HalfExpanded
                            } else if (sheetValues.containsKey(s4_2.Expanded)) {
                                s4_2.Expanded
                            } else {
                                s4_2.Hidden
                            }
                        }
                    }
                }
                x60.m(anchors, value)
            }
            21 -> {
                p1 as w3.l_2?
                p2 as w3.l_2?
                target as a0.t1_2
            }
            19 -> {
                p1 as w3.l_2
                p2 as w3.m?
                val height = (p1.a and 0xffffffffL).toInt()
                // The result of target.a(0, height) goes into the low 32 bits with 0 in the high
                // half; masking stops a negative result from spreading, so -1 packs to 0xFFFFFFFF.
                val shl = (0L shl 32) or ((target as x1.i_2).a(0, height).toLong() and 0xffffffffL)

                w3.j_2(shl)
            }
            18 -> {
                p1 as w3.l_2
                p2 as w3.m?
                val width = (p1.a shr 32).toInt()
                val shl = (0L and 0xffffffffL) or ((target as x1.h_2).a(0, width, p2).toLong() shl 32)

                w3.j_2(shl)
            }
            20 -> {
                p1 as w3.l_2
                p2 as w3.m?
                val offset = (target as x1.e_2).a(0L, p1.a, p2)

                w3.j_2(offset)
            }
            14 -> {
                p1 as q2.s_2?
                val delta = p2 as Float
                // p1 must not be null; its a() runs before delta is stored in target.b, so a null
                // throws before that store happens.
                p1!!.a()
                (this.target as kotlin.jvm.internal.a0_2).b = delta
                x60.e0_2.a
            }
            22 -> {
                p1 as androidx.compose.runtime.o_2?
                val composition = androidx.compose.runtime.b_2.G(1)
                (target as z3_2).a(p1, composition)
                x60.e0_2.a
            }
            15 -> {
                val first = p1 as Float
                val second = p2 as Float
                val scope = target as e0.q2_2
                // Passes an e0.o2_2 built from scope, first and second to ca0.f0_2.F together with
                // scope.D0(), then returns true whatever F does.
                ca0.f0_2.F(scope.D0(), null, null, e0.o2_2(
                    scope,
                    first,
                    second,
                    null), 3)
                return true
            }
            28 -> {
                p1 as Set<*>
                val observer = target as v1.r_2
                // Updates observer.b without a lock: the new set is merged with the pending value
                // and installed by compareAndSet, starting again from a fresh read when another
                // thread changes it first.
                while (true) {
                    val pending = observer.b
                    val old = pending.get()
                    // Merges the new change set with whatever is still queued.
                    val updated: Collection<*> = when (old) {
                        null -> p1
                        is Set<*> -> y60.o_2.M(old, p1) as Collection<*>
                        is List<*> -> y60.n.J0(kb.b_2.u(p1) as Iterable<*>, old) as Collection<*>
                        else -> {
                            // A pending value that is not null, a Set or a List is reported and
                            // ends in a throw of ab.f_2.
                            androidx.compose.runtime.w_2.d("Unexpected notification")
                            throw ab.f_2()
                        }
                    }
                    // compareAndSet is retried while the slot still holds old; once another thread
                    // replaces it, the inner loop exits and the outer loop reads and merges again,
                    // so the other change is not overwritten.
                    do {
                        if (pending.compareAndSet(old, updated)) {
                            // The observer callback runs only after a successful swap, and only
                            // when observer.c() returns true.
                            if (observer.c()) {
                                observer.a.invoke(u1.i_2(observer, 4))
                            }
                            return x60.e0_2.a
                        }
                    } while (pending.get() === old)
                }
                @Suppress("UNREACHABLE_CODE")
                x60.e0_2.a
            }

            else -> {
                val inAppJSON = p1 as JSONObject
                val inAppId = p2 as String
                val controller = target as xd.n
                // A missing frequencyLimits array is treated as empty, and entries that are not
                // JSON objects are skipped.
                var array = inAppJSON.optJSONArray("frequencyLimits")
                if (array == null) {
                    array = JSONArray()
                }
                val list = ArrayList<JSONObject>()
                val length = array.length()
                for (i in 0 until length) {
                    val item = array.get(i)
                    if (item is JSONObject) {
                        list.add(item)
                    }
                }
                // The limits list is presized with y60.p_2.S(list, 10) before each object is
                // turned into a ce.h_2.
                val limits = ArrayList<ce.h_2>(y60.p_2.S(list, 10))
                for (limitJSON in list) {
                    limits.add(ce.h_2(limitJSON))
                }
                val list2 = y60.n.b1(limits)
                // The result is the negation of controller.j.c.o for this id and the parsed
                // limits.
                !controller.j.c.o(inAppId, list2)
            }
        }
    }
}
