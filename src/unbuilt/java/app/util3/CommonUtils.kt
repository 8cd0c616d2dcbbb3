/*
 * Collects unrelated static helpers in one companion object, beside two index lookups that the
 * abstract class derives from the subclass methods nextIndex and previousIndex. Two of the helpers
 * are Compose routines. showLoadingDots lays out a paged area over the screen width, with a row of
 * dots under it for the current page. drawSection builds the paged layout itself from many
 * remembered objects. The remaining helpers are plain functions: Long and Double arithmetic that
 * throws on overflow, array copying and widening, emulator detection from Build fields, root view
 * lookup, Topics manager selection, gradient parsing from JSON and component builders. The helpers
 * keep no shared state.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.lazy.layout.p0_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.k0_2
import androidx.compose.runtime.k3_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.z1_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerApi33Ext4Impl
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerApi33Ext5Impl
import app.support2.d0_2
import app.support2.n0_2
import c0.t_2
import app.continuation.b0_2
import com.appodeal.ads.services.w_2
import e0.p1_2
import e2.q_2
import app.filter2.va_2
import app.dispatch3.c1_2
import app.dispatch3.d1
import app.dispatch3.p_2
import app.dispatch3.y0_2
import i1.u_2
import m0.g0_2
import m0.i0_2
import org.json.JSONObject
import q2.e0_2
import s70.s_2
import s70.y_2
import u2.s0_2
import unnamed.m0_2
import x1.r_2
import x20.c0_2
import x20.x_2
import java.io.Serializable

/**
 * Subclasses supply nextIndex and previousIndex; d, h, i and k of j3.d_2 are answered from those
 * two methods only.
 */
abstract class CommonUtils : j3.d_2 {
    companion object {
        /**
         * Both Compose routines follow one pattern. Each turns the argument flags in changed into
         * a dirty word. It rebuilds each stored value only when a flag or the empty marker calls
         * for it. At the end it stores a lambda that can call it again with the same arguments.
         */
        @JvmStatic
        fun showLoadingDots(
            modifier: r_2,
            pageCount: Int,
            content: t1.b_2,
            autoScrollInterval: Long,
            activeColor: q_2?,
            inactiveColor: q_2?,
            size: Float,
            margin: Float,
            loadingDuration: Float,
            selectionFactor: Float,
            composer: o_2,
            changed: Int
        ) {
            // These copies are what the restart lambda at the end receives; the drawing branch
            // overwrites them with fixed values.
            var currentAutoScrollInterval = autoScrollInterval
            var currentSize = size
            var currentMargin = margin
            var currentSelectionFactor = selectionFactor
            // The cast throws ClassCastException for any composer that is not a v_2.
            val composerImpl = composer as v_2
            composerImpl.c0(692942667)
            // For modifier, pageCount, activeColor and inactiveColor, the higher of two bits is
            // set when f or d returns true and the lower one otherwise. The groups for the
            // remaining parameters get the fixed constants 0xc00 and 0x36000000, so those
            // parameters are never compared here.
            val dirty = changed or (if (composerImpl.f(modifier)) 4 else 2) or
                (if (composerImpl.d(pageCount)) 32 else 16) or 0xc00 or
                (if (composerImpl.f(activeColor)) 1048576 else 524288) or
                (if (composerImpl.f(inactiveColor)) 8388608 else 4194304) or 0x36000000
            // The body is skipped only when the masked dirty word matches the fixed pattern and
            // D() also returns true; U() then runs instead of any drawing.
            if ((dirty and 0x5b6db6db) == 306783378 && composerImpl.D()) {
                composerImpl.U()
            } else {
                // Whatever size and margin were passed, the dots below are built from 8 and 4, and
                // the restart lambda carries these values too.
                currentSize = 8f
                currentMargin = 4f
                // The screen width in dp, read from the Configuration, feeds the side inset
                // computed further down.
                val displayMedium =
                    (composerImpl.j(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp.toFloat()
                // Start in the middle of a very large page range so the pager can scroll both ways
                val initialPage = if (pageCount > 0) {
                    // With pageCount 4, 1073741823 % 4 is 3, so start is 1073741820, a multiple of
                    // 4; a start page taken modulo 4 therefore maps to 0. With pageCount 0 the
                    // branch is skipped, which avoids a division by zero.
                    val start = 1073741823 - 1073741823 % pageCount
                    start + 0 % pageCount
                } else {
                    0
                }
                // The stored slot is replaced with w_2(pageCount) when either f call returns true
                // or the slot still holds the empty marker n.a; the same rebuild test repeats for
                // every slot below.
                val pageCountChanged = composerImpl.f(true) or composerImpl.f(pageCount)
                var pageCountSlot = composerImpl.O()
                val empty: a1_2 = androidx.compose.runtime.n.a
                if (pageCountChanged || pageCountSlot == empty) {
                    pageCountSlot = w_2(pageCount)
                    composerImpl.l0(pageCountSlot)
                }
                val pageCountProvider = pageCountSlot as l70.a_2
                val pagerFloatDefault = g0_2.a
                val inputs = arrayOf<Any>()
                val saver: z0.n = m0.c_2.I
                val stateChanged = composerImpl.d(initialPage) or composerImpl.c(0.0f) or
                    composerImpl.f(pageCountProvider)
                var stateFactory = composerImpl.O()
                // The state factory is rebuilt when initialPage, the 0.0f offset or the provider
                // compares as changed.
                if (stateChanged || stateFactory == empty) {
                    stateFactory = d0_2(initialPage, pageCountProvider, 3)
                    composerImpl.l0(stateFactory)
                }
                // The empty inputs array means only the factory and saver m0.c_2.I decide how the
                // state object is created.
                val pagerState = u1.l_2.d(inputs, saver, stateFactory as l70.a_2, composerImpl, 0) as m0.c_2
                (pagerState.H as a3_2).value = pageCountProvider
                // This slot has no change flag, so the coroutine scope is created once and reused
                // on every later pass.
                var scopeSlot = composerImpl.O()
                if (scopeSlot == empty) {
                    scopeSlot = androidx.compose.runtime.b_2.m(composerImpl)
                    composerImpl.l0(scopeSlot)
                }
                val coroutineScope = scopeSlot as b0_2
                // pageCount and 5000L are passed together with a block that holds the scope and
                // the pager state. The block is built from the same pageCount and 5000L.
                androidx.compose.runtime.b_2.g(
                    pageCount,
                    5000L,
                    xz.c_2(pageCount, 5000L, coroutineScope, pagerState, null),
                    composerImpl
                )
                // For a non-negative k() the result lies in 0 until pageCount. For example, k() of
                // 1073741825 with pageCount 4 gives 1. When pageCount is 0 the raw value is kept.
                val currentPage = if (pageCount > 0) pagerState.k() % pageCount else pagerState.k()
                val nullChanged = composerImpl.f(null)
                val pageChanged = composerImpl.f(currentPage) or nullChanged
                var pageEffect = composerImpl.O()
                if (pageChanged || pageEffect == empty) {
                    pageEffect = xz.d_2(currentPage, null)
                    composerImpl.l0(pageEffect)
                }
                androidx.compose.runtime.b_2.f(composerImpl, currentPage, pageEffect as l70.m)
                // A loadingDuration of exactly 1.0f is swapped for 0.93f; any other value is used
                // as given.
                val f = if (loadingDuration == 1.0f) 0.93f else loadingDuration
                // Example: with loadingDuration 1.0f on a 400 dp wide screen, f is 0.93 and w is
                // 0.07 * 400 / 2 = 14. That value becomes contentPadding below.
                val w = (1 - f) * displayMedium / 2
                val topStart: x1.j_2 = x1.c_2.b
                val boxPolicy: s0_2 = p_2.d(topStart, false)
                // The hash of T is compared at the m0_2.x check below. m0_2.x runs when that check
                // fails or when S is true.
                val boxKey = composerImpl.T.hashCode()
                val boxLocals: t1_2 = composerImpl.l()
                val boxModifier = x1.a_2.d(composerImpl, modifier)
                val nodeFactory: w2.j_2 = w2.k_2.C8
                val nodeConstructor: w2.i_2 = w2.j_2.b
                // Each e0 here is balanced by a p(true) and each b0 or a0 by a p(false). These
                // pairs must stay matched when branches are added or removed.
                composerImpl.e0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.o0()
                }
                val setBoxKey: w2.h_2 = m0_2.w(nodeFactory, composerImpl, boxPolicy, composerImpl, boxLocals)
                if (composerImpl.S || composerImpl.O() != boxKey) {
                    m0_2.x(boxKey, composerImpl, boxKey, setBoxKey)
                }
                val setModifier: w2.h_2 = w2.j_2.d
                androidx.compose.runtime.b_2.D(composerImpl, boxModifier, setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val modifierCompanion = x1.o_2.b
                val fillElement: FillElement = androidx.compose.foundation.layout.c_2.c
                // The fifth argument to fw.a_2.a is 16f for a loadingDuration of exactly 1.0f and
                // 4f otherwise.
                val l = if (loadingDuration == 1.0f) 16f else 4f
                val contentPadding: y0_2 = androidx.compose.foundation.layout.a_2.a(w, 2)
                // The fixed 0.94 is both stored for the restart lambda and passed directly to
                // xz.f_2, so the selectionFactor argument does not reach the page content.
                currentSelectionFactor = 0.94f
                // dirty is passed on so that xz.f_2 receives the parameter flags computed above.
                val g_2 = xz.f_2(pageCount, pagerState, 0.94f, content, dirty)
                fw.a_2.a(
                    pagerState, fillElement, contentPadding, null, l, null, null, false, null, null, null,
                    t1.c_2.b(-891593948, composerImpl, g_2), composerImpl, 48
                )
                // This b0 is closed by the p(false) after the if block, so the group exists even
                // when no dots are drawn.
                composerImpl.b0(1789841844)
                // With zero or negative pageCount the indicator box and row are left out entirely.
                if (pageCount > 0) {
                    // The indicator box is aligned within the outer box using x1.c_2.j. It repeats
                    // the node setup of the outer box with its own hash key.
                    val indicatorAlignment = boxScope.b(modifierCompanion, x1.c_2.j)
                    val indicatorPolicy: s0_2 = p_2.d(topStart, false)
                    val indicatorKey = composerImpl.T.hashCode()
                    val indicatorLocals: t1_2 = composerImpl.l()
                    val indicatorModifier = x1.a_2.d(composerImpl, indicatorAlignment)
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.o0()
                    }
                    val setIndicatorKey: w2.h_2 =
                        m0_2.w(nodeFactory, composerImpl, indicatorPolicy, composerImpl, indicatorLocals)
                    if (composerImpl.S || composerImpl.O() != indicatorKey) {
                        m0_2.x(indicatorKey, composerImpl, indicatorKey, setIndicatorKey)
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, indicatorModifier, setModifier)
                    // The row policy comes from i0.l_2.e and x1.c_2.m with the flag value 54. The
                    // row gets its own node through the same e0, k or o0 and m0_2.x steps.
                    val rowPolicy: d1 = c1_2.a(i0.l_2.e, x1.c_2.m, composerImpl, 54)
                    val rowKey = composerImpl.T.hashCode()
                    val rowLocals: t1_2 = composerImpl.l()
                    val rowModifier = x1.a_2.d(composerImpl, modifierCompanion)
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.o0()
                    }
                    val setRowKey: w2.h_2 = m0_2.w(nodeFactory, composerImpl, rowPolicy, composerImpl, rowLocals)
                    if (composerImpl.S || composerImpl.O() != rowKey) {
                        m0_2.x(rowKey, composerImpl, rowKey, setRowKey)
                    }
                    androidx.compose.runtime.b_2.D(composerImpl, rowModifier, setModifier)
                    composerImpl.b0(-1790909740)
                    // One dot per page; the dot of the current page is scaled up
                    for (j in 0 until pageCount) {
                        val selected = j == currentPage
                        // Example: with pageCount 3 and currentPage 1, dot 1 targets 1.2f and dots
                        // 0 and 2 target 1.0f. Each target is handed to a0.j_2.b together with a
                        // spec built from 300 and the label indicator_scale.
                        val targetScale = if (selected) 1.2f else 1.0f
                        val scaleState: k3_2 = a0.j_2.b(
                            targetScale, a0.f_2.s(300, 0, null, 6), "indicator_scale", null, composerImpl, 3120, 20
                        )
                        var dotModifier = androidx.compose.foundation.layout.c_2.n(
                            androidx.compose.foundation.layout.a_2.o(modifierCompanion, currentMargin, 0.0f, 2),
                            currentSize
                        )
                        // The scale value is read on every pass. The graphics wrapper is added
                        // only while the scale is not exactly 1.0f, so dots at rest keep the plain
                        // modifier.
                        val scale = (scaleState.value as Number).toFloat()
                        if (scale != 1.0f || scale != 1.0f) {
                            dotModifier = androidx.compose.ui.graphics.a_2.c(
                                dotModifier, scale, scale, 0.0f, 0.0f, null, 524284
                            )
                        }
                        val clippedModifier = hw.a_2.d(dotModifier, p0.i_2.a)
                        val color: Long
                        // The active and inactive branches use distinct b0 keys. Each branch
                        // closes its own group with p(false) before the dot is emitted.
                        if (selected) {
                            composerImpl.b0(-1427091535)
                            // A null activeColor falls back to field a of the u_2 read from
                            // i1.w_2.a.
                            color = if (activeColor == null) {
                                (composerImpl.j(i1.w_2.a) as u_2).a
                            } else {
                                activeColor.a
                            }
                            composerImpl.p(false)
                        } else {
                            composerImpl.b0(-1427091392)
                            // A null inactiveColor starts from the same base value, passed through
                            // q_2.b with 0.3f.
                            color = if (inactiveColor == null) {
                                q_2.b((composerImpl.j(i1.w_2.a) as u_2).a, 0.3f, 0.0f, 0.0f, 0.0f, 14)
                            } else {
                                inactiveColor.a
                            }
                            composerImpl.p(false)
                        }
                        p_2.a(androidx.compose.foundation.a_2.b(clippedModifier, color, e2.m0_2.a), composerImpl, 0)
                    }
                    // This p(false) closes the b0 opened before the loop; the two p(true) calls
                    // close the row and the indicator box.
                    composerImpl.p(false)
                    composerImpl.p(true)
                    composerImpl.p(true)
                }
                composerImpl.p(false)
                composerImpl.p(true)
                // The stored interval is always 5000L after drawing, matching the literal given to
                // the effect above.
                currentAutoScrollInterval = 5000L
            }
            // A null from t() means no restart lambda is stored. Otherwise the lambda receives the
            // current values and the original changed flags.
            val scope: z1_2 = composerImpl.t() ?: return
            scope.d = xz.g_2(
                modifier, pageCount, content, currentAutoScrollInterval, activeColor, inactiveColor,
                currentSize, currentMargin, loadingDuration, currentSelectionFactor, changed
            )
        }

        /**
         * The pager state, padding, orientation, fling, scroll flag, overscroll, spacing, page
         * size, nested scroll, alignment and snap position feed remembered objects. These are a
         * page-count provider, an item provider, a measure policy, semantics, fling,
         * bring-into-view and beyond-bounds helpers. All of them meet in the final call to k_2.d.
         */
        @JvmStatic
        fun drawSection(
            modifier: r_2,
            pagerState: m0.c_2,
            contentPadding: y0_2,
            orientation: p1_2,
            flingBehavior: f0.i_2,
            userScrollEnabled: Boolean,
            overscroll: t_2,
            pageSpacing: Float,
            pageSize: m0.i_2,
            nestedScrollConnection: m0.a_2,
            alignment: x1.i_2,
            snapPosition: f0.o_2,
            pageContent: t1.b_2,
            composer: o_2,
            changed: Int,
            changed1: Int
        ) {
            // This fixed alignment value has its own flag group and is compared below. It is not
            // an argument to the measure policy.
            val horizontalAlignment: x1.h_2 = x1.c_2.p
            val composerImpl = composer as v_2
            composerImpl.c0(-572816025)
            // For each group whose bits in changed are zero, the higher bit is set when the
            // comparison call returns true and the lower bit otherwise. Groups already set by the
            // caller are kept as they are.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(pagerState)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(contentPadding)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                // The constant false, 0 and null arguments still get compared groups, which keeps
                // one group per argument position in both words.
                dirty = dirty or (if (composerImpl.g(false)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.d(orientation.ordinal)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.f(flingBehavior)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.g(userScrollEnabled)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.f(overscroll)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.d(0)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.c(pageSpacing)) 536870912 else 268435456)
            }
            // dirty1 uses the same layout for the second word, starting with pageSize at bits 0x6.
            var dirty1 = if ((changed1 and 6) == 0) {
                changed1 or (if (composerImpl.f(pageSize)) 4 else 2)
            } else {
                changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(nestedScrollConnection)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(null)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(horizontalAlignment)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(alignment)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(snapPosition)) 131072 else 65536)
            }
            // contentDirty adds the pageContent group at 0x180000 and is the second flag word used
            // from here on.
            val contentDirty = if ((changed1 and 0x180000) == 0) {
                dirty1 or (if (composerImpl.h(pageContent)) 1048576 else 524288)
            } else {
                dirty1
            }
            // The second argument to R is true unless both masked words equal their fixed
            // patterns. When R returns false, only U() runs.
            if (composerImpl.R(
                    dirty and 1,
                    (dirty and 0x12492493) != 306783378 || (0x92493 and contentDirty) != 599186
                )
            ) {
                // stateChanged is true only when the pagerState group holds exactly the higher bit
                // 32. For example, changed 0 and f(pagerState) true give 32.
                val stateBits = dirty and 0x70
                val stateChanged = stateBits == 32
                // Provider 0 from m0.d_2 is rebuilt only when the pager state changes. The measure
                // step uses its own provider built with 1.
                var pageCountSlot = composerImpl.O()
                val empty: a1_2 = androidx.compose.runtime.n.a
                if (stateChanged || pageCountSlot == empty) {
                    pageCountSlot = m0.d_2(pagerState, 0)
                    composerImpl.l0(pageCountSlot)
                }
                val pageCountProvider = pageCountSlot as l70.a_2
                val shiftedDirty = dirty shr 3
                val stateDirty = shiftedDirty and 0xe
                val highDirty = contentDirty shr 15
                // The groups are repacked into the order of the nested arguments. Shifting right
                // by 3 moves pagerState from 0x30 to 0x6, and shifting right by 15 moves the snap
                // group from 0x30000 to 0x6 in highDirty. The 0x380 bits keep the null key group.
                val providerDirty = stateDirty or (highDirty and 0x70) or (contentDirty and 0x380)
                val contentState: h1_2 = androidx.compose.runtime.b_2.C(pageContent, composerImpl)
                val keyState: h1_2 = androidx.compose.runtime.b_2.C(null, composerImpl)
                // Group value 0 gives 0 xor 6 = 6 > 4, so f(pagerState) decides. Value 4 counts as
                // changed through the second test. Values 2 and 6 count as unchanged without a
                // call.
                val providerChanged =
                    ((((providerDirty and 0xe) xor 6) > 4 && composerImpl.f(pagerState)) || (providerDirty and 6) == 4) or
                        composerImpl.f(contentState) or composerImpl.f(keyState) or composerImpl.f(pageCountProvider)
                var itemProviderSlot = composerImpl.O()
                if (providerChanged || itemProviderSlot == empty) {
                    // Two derived values are built with policy a1_2.f. The first combines the
                    // current content, the key and the page count. The second combines that result
                    // with the pager state.
                    val stateClass = k3_2::class.java
                    val policy: a1_2 = a1_2.f
                    val latestContent: k0_2 = androidx.compose.runtime.b_2.o(
                        policy, androidx.compose.runtime.p_2(contentState, keyState, pageCountProvider, 17)
                    )
                    val itemProvider: k0_2 = androidx.compose.runtime.b_2.o(
                        policy, com.stripe.android.view.r_2(8, latestContent, pagerState)
                    )
                    // The name and signature strings given to ha0.i_2 point at the value getter of
                    // k3_2, and that getter is how the item provider is reached.
                    itemProviderSlot = ha0.i_2(0, 7, stateClass, itemProvider, "value", "getValue()Ljava/lang/Object;")
                    composerImpl.l0(itemProviderSlot)
                }
                val itemProviderLambda = itemProviderSlot as s_2
                var scopeSlot = composerImpl.O()
                if (scopeSlot == empty) {
                    scopeSlot = androidx.compose.runtime.b_2.m(composerImpl)
                    composerImpl.l0(scopeSlot)
                }
                val coroutineScope = scopeSlot as b0_2
                // This second provider from m0.d_2 goes only to the measure policy. It is rebuilt
                // under the same stateChanged rule as the first.
                var measurePageCountSlot = composerImpl.O()
                if (stateChanged || measurePageCountSlot == empty) {
                    measurePageCountSlot = m0.d_2(pagerState, 1)
                    composerImpl.l0(measurePageCountSlot)
                }
                val measurePageCount = measurePageCountSlot as l70.a_2
                val shiftedDirty9 = dirty shr 9
                val shiftedContentDirty = contentDirty shl 15
                // The groups are gathered into one word laid out for the masks below. Bits 0xfff0
                // of dirty carry pagerState, padding, the false flag and orientation. Shifting
                // right by 9 moves the d(0) group to 0x30000 and pageSpacing to 0x180000. Shifting
                // contentDirty left by 21 moves pageSize to 0xc00000. Shifting left by 15 moves
                // horizontalAlignment to 0x6000000 and alignment to 0x30000000.
                val policyDirty = (shiftedContentDirty and 0x70000000) or
                    ((0xfff0 and dirty) or (shiftedDirty9 and 0x70000) or (shiftedDirty9 and 0x380000) or
                        ((contentDirty shl 21) and 0x1c00000) or (0xe000000 and shiftedContentDirty))
                val stateKeyChanged =
                    (((policyDirty and 0x70) xor 0x30) > 32 && composerImpl.f(pagerState)) || (policyDirty and 0x30) == 32
                // The test is inverted. Example: group bits 0x100 give 0x80, which is at most 256,
                // but the equality test to 256 then fails, so the result is true and counts as
                // changed.
                val paddingChanged = if (((((policyDirty and 0x380) xor 0x180) <= 256) ||
                        !composerImpl.f(contentPadding)) && (policyDirty and 0x180) != 256
                ) {
                    false
                } else {
                    true
                }
                // Each term uses the same 0, 2, 4 or 6 decoding as the provider check, applied to
                // the padding, false-flag and orientation groups.
                val layoutChanged = stateKeyChanged or paddingChanged or
                    ((((policyDirty and 0x1c00) xor 0xc00) > 2048 && composerImpl.g(false)) ||
                        (policyDirty and 0xc00) == 2048) or
                    ((((0xe000 and policyDirty) xor 0x6000) > 16384 && composerImpl.d(orientation.ordinal)) ||
                        (policyDirty and 0x6000) == 16384)
                // Snap position is read from highDirty instead of policyDirty. The second
                // page-count provider is always compared.
                val measureChanged =
                    ((((0xe000000 and policyDirty) xor 0x6000000) > 67108864 && composerImpl.f(horizontalAlignment)) ||
                        (policyDirty and 0x6000000) == 67108864) or layoutChanged or
                        ((((0x70000000 and policyDirty) xor 0x30000000) > 536870912 && composerImpl.f(alignment)) ||
                            (policyDirty and 0x30000000) == 536870912) or
                        ((((0x380000 and policyDirty) xor 0x180000) > 1048576 && composerImpl.c(pageSpacing)) ||
                            (policyDirty and 0x180000) == 1048576) or
                        ((((0x1c00000 and policyDirty) xor 0xc00000) > 8388608 && composerImpl.f(pageSize)) ||
                            (policyDirty and 0xc00000) == 8388608) or
                        ((((highDirty and 0xe) xor 6) > 4 && composerImpl.f(snapPosition)) || (highDirty and 6) == 4) or
                        composerImpl.f(measurePageCount)
                // The scope is compared as well, so a new scope also rebuilds the policy.
                val policyChanged =
                    ((((policyDirty and 0x70000) xor 0x30000) > 131072 && composerImpl.d(0)) ||
                        (policyDirty and 0x30000) == 131072) or measureChanged or composerImpl.f(coroutineScope)
                var measurePolicySlot = composerImpl.O()
                // All ten values that m0.s_2 receives appear in the flags or comparisons above. A
                // new argument added to m0.s_2 needs its own term there, or the old policy will be
                // reused.
                if (policyChanged || measurePolicySlot == empty) {
                    measurePolicySlot = m0.s_2(
                        pagerState, orientation, contentPadding, pageSpacing, pageSize, itemProviderLambda,
                        measurePageCount, alignment, snapPosition, coroutineScope
                    )
                    composerImpl.l0(measurePolicySlot)
                }
                val measurePolicy = measurePolicySlot as p0_2
                val vertical = p1_2.Vertical
                // Only the orientation decides this flag. It is compared with g on its own because
                // the semantics object is given the Boolean value, not the orientation itself.
                val isVertical = orientation == vertical
                // Decodes the pagerState group from stateDirty and shiftedDirty with the same 0,
                // 2, 4 or 6 rule, so a new pager state or a change of axis rebuilds the semantics
                // object.
                val semanticsChanged =
                    ((((stateDirty xor 6) > 4) && composerImpl.f(pagerState)) || (shiftedDirty and 6) == 4) or
                        composerImpl.g(isVertical)
                var semanticsSlot = composerImpl.O()
                if (semanticsChanged || semanticsSlot == empty) {
                    semanticsSlot = k0.c_2(pagerState, isVertical, 1)
                    composerImpl.l0(semanticsSlot)
                }
                val semanticState = semanticsSlot as androidx.compose.foundation.lazy.layout.h1_2
                // The fling wrapper is rebuilt when the pager state changes or when the
                // flingBehavior group holds exactly its higher bit 131072.
                val flingChanged = stateChanged or ((dirty and 0x70000) == 131072)
                var flingSlot = composerImpl.O()
                if (flingChanged || flingSlot == empty) {
                    flingSlot = i0_2(flingBehavior, pagerState)
                    composerImpl.l0(flingSlot)
                }
                val pagerFling = flingSlot as i0_2
                // The default spec is read from the local e0.e_2.a and compared, so a new value
                // rebuilds the bring-into-view object.
                val defaultSpec = composerImpl.j(e0.e_2.a) as e0.c_2
                val specChanged = stateChanged or composerImpl.f(defaultSpec)
                var bringIntoViewSlot = composerImpl.O()
                if (specChanged || bringIntoViewSlot == empty) {
                    bringIntoViewSlot = m0.k_2(pagerState, defaultSpec)
                    composerImpl.l0(bringIntoViewSlot)
                }
                val bringIntoViewSpec = bringIntoViewSlot as m0.k_2
                val modifierCompanion = x1.o_2.b
                val beyondBoundsModifier: r_2
                // The two branches use distinct a0 keys, and only the enabled one reads a slot.
                // Without scrolling the plain companion modifier stands in.
                if (userScrollEnabled) {
                    composerImpl.a0(-853761213)
                    // Shifting dirty right by 21 moves the d(0) group from 0x6000000 to 0x30,
                    // beside the pagerState group at 0xe.
                    val beyondBoundsDirty = stateDirty or ((dirty shr 21) and 0x70)
                    val stateArgChanged =
                        (((beyondBoundsDirty and 0xe) xor 6) > 4 && composerImpl.f(pagerState)) ||
                            (beyondBoundsDirty and 6) == 4
                    val beyondBoundsChanged =
                        ((((beyondBoundsDirty and 0x70) xor 0x30) > 32 && composerImpl.d(0)) ||
                            (beyondBoundsDirty and 0x30) == 32) or stateArgChanged
                    var beyondBoundsSlot = composerImpl.O()
                    if (beyondBoundsChanged || beyondBoundsSlot == empty) {
                        beyondBoundsSlot = m0.j_2(pagerState)
                        composerImpl.l0(beyondBoundsSlot)
                    }
                    beyondBoundsModifier = androidx.compose.foundation.lazy.layout.k_2.p(
                        beyondBoundsSlot as m0.j_2, pagerState.v, orientation
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.a0(-853331429)
                    composerImpl.p(false)
                    beyondBoundsModifier = modifierCompanion
                }
                // The caller's modifier receives pagerState.y and then pagerState.w before the
                // item provider, semantics, orientation and scroll flag are attached through
                // k_2.q.
                val layoutModifier = androidx.compose.foundation.lazy.layout.k_2.q(
                    modifier.c(pagerState.y).c(pagerState.w), itemProviderLambda, semanticState, orientation,
                    userScrollEnabled
                )
                // e3.m.a runs only when scrolling is enabled. It receives whether the axis is
                // vertical, together with the state and the scope.
                val scrollableModifier = if (userScrollEnabled) {
                    layoutModifier.c(
                        e3.m.a(
                            modifierCompanion,
                            false,
                            com.stripe.android.link.ui.inline.g_2(orientation == vertical, pagerState, coroutineScope)
                        )
                    )
                } else {
                    layoutModifier.c(modifierCompanion)
                }
                // Modifiers are applied in this order: scroll, beyond bounds, the foundation
                // wrapper with fling and overscroll, e0_2.a, and finally nested scroll. The item
                // provider, pagerState.u and the measure policy go to k_2.d with them.
                androidx.compose.foundation.lazy.layout.k_2.d(
                    itemProviderLambda,
                    androidx.compose.ui.input.nestedscroll.a_2.a(
                        androidx.compose.foundation.a_2.k(
                            scrollableModifier.c(beyondBoundsModifier), pagerState, orientation, userScrollEnabled,
                            pagerFling, pagerState.r, false, overscroll, bringIntoViewSpec
                        ).c(e0_2.a(modifierCompanion, pagerState, n0_2(pagerState, 6))),
                        nestedScrollConnection,
                        null
                    ),
                    pagerState.u,
                    measurePolicy,
                    composerImpl,
                    0
                )
            } else {
                // When R returns false, no remembered object is read or rebuilt in this pass.
                composerImpl.U()
            }
            // The restart lambda keeps the original changed and changed1 values, not the dirty
            // words built above.
            val scope: z1_2? = composerImpl.t()
            if (scope != null) {
                scope.d = m0.e_2(
                    modifier, pagerState, contentPadding, orientation, flingBehavior, userScrollEnabled, overscroll,
                    pageSpacing, pageSize, nestedScrollConnection, alignment, snapPosition, pageContent, changed,
                    changed1
                )
            }
        }

        /**
         * A null input yields a new empty array. Otherwise clone returns a new array, so later
         * writes to either array do not affect the other.
         */
        @JvmStatic
        fun copyBytes(data: ByteArray?): ByteArray = data?.clone() ?: ByteArray(0)

        /**
         * Example: an IntArray of 1 and -2 becomes a LongArray of 1 and -2. A LongArray is
         * returned as the same instance. Null and every other type give null.
         */
        @JvmStatic
        fun toLongArray(list: Serializable?): LongArray? = when (list) {
            is IntArray -> LongArray(list.size).apply { list.indices.forEach { i -> this[i] = list[i].toLong() } }
            is LongArray -> list
            else -> null
        }

        /**
         * Both operands must be Long, or both Double. Mixed or other types go to ew.d_2.r. An
         * operator other than the three listed throws ab.f_2.
         */
        @JvmStatic
        fun applyNumericOperator(operator: x_2, left: Any, right: Any): Number = when {
            left is Long && right is Long -> when (operator) {
                is x20.w_2 -> {
                    val leftValue = (left as Number).toLong()
                    val rightValue = (right as Number).toLong()
                    val product = rightValue * leftValue
                    // Only large operands can overflow; verify the product by dividing back
                    if ((Math.abs(leftValue) or Math.abs(rightValue)) ushr 31 != 0L &&
                        (rightValue != 0L && product / rightValue != leftValue ||
                            leftValue == Long.MIN_VALUE && rightValue == -1L)
                    ) {
                        // Example: 3000000000 * 4000000000 exceeds Long.MAX_VALUE, dividing back
                        // does not give 3000000000, and the exception text is the expression.
                        throw v20.w_2("$left * $right")
                    }
                    product
                }

                is x20.u_2 -> if (right != 0L) (left as Number).toLong() / (right as Number).toLong()
                else ew.d_2.q(
                    "$left / $right",
                    "Division by zero is not supported.",
                    null
                )

                is x20.v_2 ->
                    if (right != 0L) (left as Number).toLong() % (right as Number).toLong()
                    else ew.d_2.q(
                        "$left % $right", "Division by zero is not supported.", null
                    )

                else -> throw ab.f_2()
            }

            // The Double branch has no overflow check; results follow IEEE rules. A zero divisor,
            // including -0.0, goes to ew.d_2.q, and its result is returned.
            left is Double && right is Double -> when (operator) {
                is x20.w_2 -> (right as Number).toDouble() * (left as Number).toDouble()
                is x20.u_2 ->
                    if ((right as Number).toDouble() != 0.0) (left as Number).toDouble() / (right as Number).toDouble()
                    else ew.d_2.q(
                        "$left / $right",
                        "Division by zero is not supported.",
                        null
                    )

                is x20.v_2 ->
                    if ((right as Number).toDouble() != 0.0) (left as Number).toDouble() % (right as Number).toDouble()
                    else ew.d_2.q(
                        "$left % $right", "Division by zero is not supported.", null
                    )

                else -> throw ab.f_2()
            }
            else -> ew.d_2.r(operator, left, right)
        }

        /**
         * Wraps the given type with the INVARIANT variance constant.
         */
        @JvmStatic
        fun createInvariantProjection(type: y_2): s70.b0_2 = s70.b0_2(s70.c0_2.INVARIANT, type)

        /**
         * String operands accept only d0_2, which concatenates them; any other operator on strings
         * goes to ew.d_2.r.
         */
        @JvmStatic
        fun applyAdditiveOperator(operator: x20.e0_2, left: Any, right: Any): Any = when {
            left is String && right is String -> when (operator) {
                is x20.d0_2 -> "" + left + right
                else -> ew.d_2.r(operator, left, right)
            }
            left is Long && right is Long -> when (operator) {
                is x20.d0_2 -> {
                    val leftValue = (left as Number).toLong()
                    val rightValue = (right as Number).toLong()
                    val sum = rightValue + leftValue
                    // Overflow when both operands differ in sign from the result
                    if (((leftValue xor sum) and (rightValue xor sum)) < 0L) {
                        throw v20.w_2("$left + $right")
                    }
                    sum
                }
                is c0_2 -> {
                    val leftValue = (left as Number).toLong()
                    val rightValue = (right as Number).toLong()
                    val difference = leftValue - rightValue
                    // Overflow when the operands differ in sign and the result takes the subtrahend's sign
                    if (((leftValue xor rightValue) and (leftValue xor difference)) < 0L) {
                        throw v20.w_2("$left - $right")
                    }
                    difference
                }
                else -> throw ab.f_2()
            }
            // Double addition and subtraction return the IEEE result without any overflow check.
            left is Double && right is Double -> when (operator) {
                is x20.d0_2 -> (right as Number).toDouble() + (left as Number).toDouble()
                is c0_2 -> (left as Number).toDouble() - (right as Number).toDouble()
                else -> throw ab.f_2()
            }
            else -> ew.d_2.r(operator, left, right)
        }

        /**
         * Reads the fingerprint, model, manufacturer, brand, device and product fields of Build.
         */
        @JvmStatic
        fun isEmulator(): Boolean {
            val Build_FINGERPRINT = Build.FINGERPRINT
            // Because && binds tighter than ||, the brand and device tests must both pass
            // together. The product is checked by exact equality with google_sdk.
            return z90.x_2.D(Build_FINGERPRINT, "generic", false) || z90.x_2.D(
                Build_FINGERPRINT,
                "unknown",
                false
            ) || z90.q_2.I(Build.MODEL, "google_sdk", false) || z90.q_2.I(
                Build.MODEL,
                "Emulator",
                false
            ) || z90.q_2.I(Build.MODEL, "Android SDK built for x86", false) || z90.q_2.I(
                Build.MANUFACTURER,
                "Genymotion",
                false
            ) || z90.x_2.D(
                Build.BRAND, "generic", false
            ) && z90.x_2.D(Build.DEVICE, "generic", false) || "google_sdk" == Build.PRODUCT
        }

        @JvmStatic
        fun getRootView2(activity: Activity?): View? {
            // When rh.a_2.b returns true for this class, null is returned before the activity is
            // touched.
            if (rh.a_2.b(CommonUtils::class.java)) return null
            if (activity == null) return null
            var view: View? = null
            // A null window or an Exception ends in null. Any other Throwable is passed to
            // rh.a_2.a and the method still returns null.
            try {
                val window: Window = activity.window ?: return null
                view = window.decorView.rootView
            } catch (ignored: Exception) {
            } catch (th: Throwable) {
                rh.a_2.a(CommonUtils::class.java, th)
            }
            return view
        }

        @JvmStatic
        fun getTopicsManager(context: Context): TopicsManager? {
            val sdkInt = Build.VERSION.SDK_INT
            val adServicesInfo = a9.b_2.a
            // Below Build.VERSION_CODES.R, adServicesInfo.a() is not called and the value counts
            // as 0, so null is returned.
            // Each wrapper looks up the platform topics manager itself.
            if ((if (sdkInt >= Build.VERSION_CODES.R) adServicesInfo.a() else 0) >= 5) {
                return TopicsManagerApi33Ext5Impl(context)
            }
            // a() is read a second time here instead of reusing the first result.
            if ((if (sdkInt >= Build.VERSION_CODES.R) adServicesInfo.a() else 0) == 4) {
                return TopicsManagerApi33Ext4Impl(context)
            }
            return null
        }

        @JvmStatic
        fun parseGradient(env: t30.c_2, json: JSONObject): va_2 {
            // The value returned by e0.f_2.x is the logger passed to both field readers.
            val scopedLogger = e0.f_2.x(env, "env", json, "json")
            val defaultAngle = va_2.d
            // The key angle is read with va_2.d as its default; if the reader still returns null,
            // the same default is used.
            val angle: u30.e_2? = f30.b_2.j(json, "angle", f30.c_2.n_3, va_2.e, scopedLogger, defaultAngle, f30.i_2.b)
            // The colors come from the key colors, read with va_2.f and env; this method gives
            // them no fallback.
            return va_2(
                angle ?: defaultAngle,
                f30.b_2.e(json, "colors", va_2.f, scopedLogger, env, f30.i_2.f)
            )
        }

        /**
         * The op.a_2 instance is created here, before the builder runs, and the factory given to f
         * wraps it.
         */
        @JvmStatic
        fun provideComponent(appName: String, userId: String): nn.a_2 {
            val library = op.a_2(appName, userId)
            return nn.a_2.a(op.a_2::class.java).run {
                b = 1
                f = com.amazon.aps.shared.util.c_2(library, 2)
                b()
            }
        }

        /**
         * Unlike provideComponent, nothing is created up front. The factory holds region and
         * listener, and the added Context dependency is declared before the build.
         */
        @JvmStatic
        fun provideComponentWithListener(region: String, listener: op.d_2): nn.a_2 =
            nn.a_2.a(op.a_2::class.java).run {
                b = 1
                a(nn.h_2.b(Context::class.java))
                f = io.bidmachine.media3.exoplayer.analytics.q_2(21, region, listener)
                b()
            }
    }

    // Returns the next index only when another index follows it
    override fun d(index: Int): Int {
        // -1 means no neighbour, both from nextIndex and in this result. Example with indices 0 to
        // 2: d(0) returns 1 because 2 follows it, while d(1) returns -1.
        val next = nextIndex(index)
        if (next == -1) {
            return -1
        }
        return if (nextIndex(next) == -1) -1 else next
    }

    // Returns the previous index only when another index precedes it
    override fun h(index: Int): Int {
        // Example with indices 0 to 2: h(2) returns 1 because 0 precedes it, while h(1) returns
        // -1.
        val previous = previousIndex(index)
        if (previous == -1) {
            return -1
        }
        return if (previousIndex(previous) == -1) -1 else previous
    }

    /**
     * Forwards unchanged, so i and k keep whatever -1 convention the subclass uses.
     */
    override fun i(index: Int): Int = nextIndex(index)

    override fun k(index: Int): Int = previousIndex(index)

    /**
     * Must return -1 when there is no earlier index, because h treats only -1 as none.
     */
    abstract fun previousIndex(index: Int): Int

    /**
     * Must return -1 when there is no later index, because d treats only -1 as none.
     */
    abstract fun nextIndex(index: Int): Int
}
