/*
 * Runs one of thirty branches when invoked with a single value. The branch is picked by the kind
 * fixed at construction: each casts the captured target and the incoming value to that branch's
 * types and passes them on. Kinds 0 to 10 forward to helpers on payment-sheet screens, views,
 * activities and interactors. The other branches hold small inline bodies for pointer, drawing,
 * drag-scroll and type-projection work. Target and kind never change, so one instance always runs
 * the same branch. A target or value of the wrong type fails at its cast. The secondary
 * constructor's kind, 29, falls to the else branch.
 */
package com.stripe.android.paymentsheet.navigation

import android.webkit.WebView

import androidx.compose.runtime.a3_2
import androidx.compose.runtime.k3_2
import androidx.compose.runtime.x2_2
import androidx.lifecycle.m1_2

import com.zensavan.coinscenter.ui.notifications.views.SwipeableCardSwapper
import com.stripe.android.core.model.CountryCode
import com.stripe.android.paymentsheet.DisplayableSavedPaymentMethod
import com.stripe.android.paymentsheet.SavedPaymentMethodMutator
import com.stripe.android.paymentsheet.forms.FormFieldValues
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcCompletionState
import com.stripe.android.paymentsheet.ui.SelectSavedPaymentMethodsInteractor
import com.stripe.android.paymentsheet.verticalmode.DefaultManageScreenInteractor
import com.stripe.android.paymentsheet.verticalmode.ManageScreenInteractor
import com.stripe.android.paymentsheet.verticalmode.VerticalModeFormInteractor
import com.stripe.android.paymentsheet.verticalmode.VerticalModeFormUIKt
import com.stripe.android.shoppay.ShopPayActivity
import com.stripe.android.shoppay.ShopPayViewModel
import com.stripe.android.view.BecsDebitBanks
import com.stripe.android.view.BecsDebitWidget
import com.stripe.android.view.CardFormView
import com.stripe.android.view.PaymentAuthWebViewActivity
import com.stripe.hcaptcha.HCaptcha
import com.stripe.hcaptcha.HCaptchaException

import e0.q2_2
import e0.t2_2
import e0.y2

import e2.f0_2
import e2.g0_2
import e2.j_2
import e2.k0_2
import e2.n0_2
import e2.q_2

import e3.v_2
import e3.y_2

import g.t_2

import g2.e_2

import app.checkout.f_2

import app.dispatch3.v0_2

import i1.a5_2
import i1.f4_2
import i1.l6_2
import i1.n6_2
import i1.o3_2
import i1.p8_2

import i6.c_2

import j1.e1

import k0.w_2

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.l0_2
import kotlin.math.abs

import l1.x_2

import l3.p_2

import m0.i0_2

import q2.r_2
import q2.s_2

import s70.b0_2
import s70.c0_2

import u2.z_2

import w2.g2_2

/**
 * Single function object that runs one of several small callbacks, chosen by [kind],
 * against the captured [target].
 */
class SwitchDispatchFunction(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    // Builds the scroll-delta callback handled by the default branch.
    constructor(receiver: i0_2, ignored: t2_2) : this(receiver, 29)

    /**
     * The result depends on the branch: a forwarded helper's return, Unit for side-effect
     * branches, false, a string, or the consumed scroll delta.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 2 pair a screen with its interactor state; whatever the helper returns is
            // passed back unchanged.
            0 -> {
                PaymentSheetScreen.CvcRecollection.a(
                    target as PaymentSheetScreen.CvcRecollection,
                    value as CvcCompletionState,
                )
            }
            1 -> {
                PaymentSheetScreen.ManageSavedPaymentMethods.a(
                    target as PaymentSheetScreen.ManageSavedPaymentMethods,
                    value as ManageScreenInteractor.State,
                )
            }
            2 -> {
                PaymentSheetScreen.SelectSavedPaymentMethods.a(
                    target as PaymentSheetScreen.SelectSavedPaymentMethods,
                    value as SelectSavedPaymentMethodsInteractor.State,
                )
            }
            // Kinds 3 to 10 follow the same pattern: one helper call with the cast target and
            // value, its result returned as is.
            3 -> {
                DefaultManageScreenInteractor.Companion.c(
                    target as SavedPaymentMethodMutator,
                    value as DisplayableSavedPaymentMethod,
                )
            }
            4 -> {
                VerticalModeFormUIKt.c(
                    target as VerticalModeFormInteractor,
                    value as FormFieldValues,
                )
            }
            5 -> {
                ShopPayActivity.p(
                    target as ShopPayActivity,
                    value as WebView,
                )
            }
            6 -> {
                ShopPayViewModel.Companion.b(
                    target as m1_2,
                    value as c_2,
                )
            }
            7 -> {
                BecsDebitWidget.b(
                    target as BecsDebitWidget,
                    value as BecsDebitBanks.Bank,
                )
            }
            8 -> {
                CardFormView.g(
                    target as CardFormView,
                    value as CountryCode,
                )
            }
            9 -> {
                PaymentAuthWebViewActivity.t(
                    target as PaymentAuthWebViewActivity,
                    value as t_2,
                )
            }
            10 -> {
                HCaptcha.c(
                    target as HCaptcha,
                    value as HCaptchaException,
                )
            }
            // The packed value comes from r_2.i with false; its high half is read back as a float.
            11 -> {
                val scope = value as s_2
                val cardSwapper = target as SwipeableCardSwapper
                // The upper 32 bits of the packed value hold the horizontal component.
                val width = Float.fromBits(r_2.i(scope, false).shr(32).toInt())
                // The swapper runs before scope.a(), so it sees the scope as it was before that
                // call.
                cardSwapper.invoke(scope, width)
                scope.a()
                Unit
            }
            12 -> {
                val coordinates = value as z_2
                val node = target as q2_2
                val pointerInputModifierNode = node.I
                pointerInputModifierNode.v = coordinates
                // The Q0/R0 check only runs while x is set. If R0 rejects Q0's non-null result, w
                // is set and S0 is called.
                if (pointerInputModifierNode.x) {
                    pointerInputModifierNode.Q0()?.let { intPadding ->
                        if (!pointerInputModifierNode.R0(intPadding, pointerInputModifierNode.y)) {
                            pointerInputModifierNode.w = true
                            pointerInputModifierNode.S0()
                        }
                    }
                }
                // Cleared on every path, so the check runs at most once each time x becomes true.
                pointerInputModifierNode.x = false
                Unit
            }
            // Passes the offset's a through node.c between node.k and node.j, then wraps the
            // result in a new d2.a_2 rather than altering the input.
            13 -> {
                val offset = value as d2.a_2
                val node = target as y2
                val transformed = node.c(node.k, offset.a, node.j)
                d2.a_2(transformed)
            }
            // Expects a Pair of a String id and an ae.a_2. Ordinals 0, 1 and 2 call h, g or f with
            // the id on the provider's result; any other ordinal throws.
            14 -> {
                val (apiId, attachmentType) = value as Pair<*, *>
                val jwtSupplier = target as f_2
                val id = apiId as String
                val type = attachmentType as ae.a_2
                val provider = jwtSupplier.b as com.stripe.android.view.r_2
                when (type.ordinal) {
                    0 -> (provider.invoke() as ee.c_2).h(id)
                    1 -> (provider.invoke() as ee.c_2).g(id)
                    2 -> (provider.invoke() as ee.c_2).f(id)
                    else -> throw ab.f_2()
                }
            }
            // Only the target pair's first element is read, cast to String, and passed with the
            // value.
            15 -> {
                v_2.d(value as y_2, (target as Pair<*, *>).first as String)
                Unit
            }
            // The color is read from the state holder on every draw, so a change shows on the next
            // frame. Nothing is drawn when q_2.c finds it equal to q_2.m.
            16 -> {
                val drawScope = value as e_2
                val color = ((target as k3_2).value as q_2).a
                if (!q_2.c(color, q_2.m)) {
                    e_2.W(drawScope, color, 0L, 0f, null, 126)
                }
                Unit
            }
            17 -> {
                val drawScope = value as b2.c_2
                val overscrollEffect = target as o3_2
                // Border size is drawScope.a() times field b of B's value; for example 2.5 times 4
                // gives 10.
                val borderSizePx = drawScope.a() * (overscrollEffect.B.d() as w3.f_2).b
                val outerPath = j_2.a()
                // Uses shape A when present; otherwise falls back to a shape looked up from the
                // node.
                val outline =
                    overscrollEffect.A
                        ?: n6_2.a(w2.f_2.i(overscrollEffect, n6_2.a) as l6_2, x_2.d)
                // Each outline subtype is added to outerPath by its own k0_2 call; an unknown
                // subtype throws.
                when (val outerOutline = outline.createOutline_Pq9zytI(
                    drawScope.b.c(),
                    drawScope.b.getLayoutDirection(),
                    drawScope,
                )
                ) {
                    is f0_2 -> k0_2.a(outerPath, outerOutline.a)
                    is g0_2 -> k0_2.b(outerPath, outerOutline.a)
                    is e2.e0_2 -> k0_2.c(outerPath, outerOutline.a)
                    else -> throw ab.f_2()
                }
                // The packed size's low half is the height and its high half the width. For 200 by
                // 100 with border 10, the strip spans 0, 90, 200, 100.
                val innerPath = j_2.a()
                // Strip of the given height along the bottom edge of the drawing area.
                k0_2.a(
                    innerPath,
                    d2.b_2(
                        0f,
                        Float.fromBits(drawScope.b.c().and(0xffffffffL).toInt()) - borderSizePx,
                        Float.fromBits(drawScope.b.c().shr(32).toInt()),
                        Float.fromBits(drawScope.b.c().and(0xffffffffL).toInt()),
                    )
                )
                val borderPath = j_2.a()
                // Both source paths are created fresh on each draw, so the combined borderPath
                // never carries shapes from an earlier frame.
                borderPath.k(innerPath, outerPath, 1)
                // The border path and the node are handed to a v0_2 callback, which drawScope.b
                // then receives.
                drawScope.b(v0_2(6, borderPath, overscrollEffect))
            }
            18 -> {
                val drawScope = value as e2.x_2
                val aspectRatio = ((target as a0.e_2).d() as Number).toFloat()
                val width = a5_2.d(drawScope, aspectRatio)
                val height = a5_2.e(drawScope, aspectRatio)
                // A zero height falls back to 1 instead of dividing; width 300 and height 150 give
                // 2.
                val zoom = if (height == 0f) 1f else (width / height)
                val node = drawScope as n0_2
                node.p(zoom)
                node.x(a5_2.c)
                Unit
            }
            // The dialog is shown before a4.b_2 is called with it; the value argument is not read.
            19 -> {
                val dialog = target as f4_2
                dialog.show()
                a4.b_2(dialog, 9)
            }
            20 -> {
                a4.b_2(target as p8_2, 10)
            }
            // Sets r before invoking q with the target, then calls w2.f_2.o; the branch always
            // returns false.
            21 -> {
                val node = value as g2_2
                val areas = node as e1
                areas.r = true
                areas.q.invoke(target as y_2)
                w2.f_2.o(areas)
                false
            }
            // The j flag picks the path. When it is set, a() runs first and view k is then
            // disabled. Otherwise k is enabled before c() runs. The value is not read.
            22 -> {
                val captureView = target as je.f_2
                if (captureView.j) {
                    captureView.a()
                    captureView.k.setEnabled(false)
                } else {
                    captureView.k.setEnabled(true)
                    captureView.c()
                }
                Unit
            }
            23 -> {
                val page = value as Int
                val presenter = target as k0.j_2
                // The page index is passed to Q0 together with the presenter's own g field.
                presenter.Q0(page, presenter.g)
            }
            // The delta is negated, then zeroed when b() or e() rules out that direction.
            // Otherwise it accumulates in pending h. Once h exceeds 0.5 in size, it is rounded and
            // applied to the layout info, and state.i is told how much of h was used. The negated
            // remainder is returned as the consumed amount.
            24 -> {
                var delta = -(value as Float)
                val state = target as w_2
                if (delta < 0f && !state.b() || delta > 0f && !state.e()) {
                    delta = 0f
                } else {
                    // A pending h over 0.5 on entry is reported through h0.a_2.c, but the drag
                    // still goes on.
                    if (!(abs(state.h) <= 0.5f)) {
                        h0.a_2.c("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    state.h += delta
                    if (abs(state.h) > 0.5f) {
                        val layoutInfoMut = state.h
                        // Math.round turns a pending -3.6 into -4, the whole step handed to the
                        // layout info.
                        val cleanDelta = Math.round(layoutInfoMut)
                        var knownLayoutInfo = ((state.f as a3_2).value as k0.m).a(cleanDelta, !state.b)
                        if (knownLayoutInfo != null) {
                            val known = state.c
                            if (known != null) {
                                val newKnown = known.a(cleanDelta, true)
                                if (newKnown != null) {
                                    state.c = newKnown
                                } else {
                                    // If c cannot take the same step, the step counts as failed,
                                    // so g is not called with that layout info.
                                    knownLayoutInfo = null
                                }
                            }
                        }
                        if (knownLayoutInfo != null) {
                            state.g(knownLayoutInfo, state.b, true)
                            state.v.setValue(Unit)
                            // Receives the saved pending value minus h after the update, the part
                            // that was used.
                            state.i(layoutInfoMut - state.h, knownLayoutInfo)
                        } else {
                            // On failure k?.k() is called and the report uses h() instead.
                            state.k?.k()
                            state.i(layoutInfoMut - state.h, state.h())
                        }
                    }
                    // Any leftover beyond 0.5 is removed from delta and h resets. With delta -10
                    // and h still -10, delta becomes 0 and 0 is returned. If h reached 0, delta
                    // stays -10 and 10 is returned.
                    if (!(abs(state.h) <= 0.5f)) {
                        delta -= state.h
                        state.h = 0f
                    }
                }
                -delta
            }
            // A null variance gives "*". Otherwise the type text is l0_2.a(true) for an l0_2 and
            // its string form for anything else. IN and OUT add a prefix; for example OUT over
            // String gives "out String".
            25 -> {
                val projection = value as b0_2
                val variance = projection.a
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.b
                    val typeString = (type as? l0_2)?.a(true) ?: "$type"
                    when (variance) {
                        c0_2.INVARIANT -> typeString
                        c0_2.IN -> "in ".plus(typeString)
                        c0_2.OUT -> "out ".plus(typeString)
                        else -> throw ab.f_2()
                    }
                }
            }
            26 -> {
                val index = value as Int
                (target as l0.v_2).c(index)
            }
            // Same drag logic as kind 24 on another state type. No flag is set on entry, and
            // rounding goes through n70.a_2.s instead of Math.round.
            27 -> {
                var delta = -(value as Float)
                val state = target as l0.y_2
                if (delta < 0f && !state.b() || delta > 0f && !state.e()) {
                    delta = 0f
                } else {
                    if (!(abs(state.g) <= 0.5f)) {
                        h0.a_2.c("entered drag with non-zero pending scroll")
                    }
                    state.g += delta
                    if (abs(state.g) > 0.5f) {
                        val layoutInfoMut = state.g
                        val cleanDelta = n70.a_2.s(layoutInfoMut)
                        var knownLayoutInfo = ((state.e as a3_2).value as l0.n).a(cleanDelta, !state.b)
                        if (knownLayoutInfo != null) {
                            val known = state.c
                            if (known != null) {
                                val newKnown = known.a(cleanDelta, true)
                                if (newKnown != null) {
                                    state.c = newKnown
                                } else {
                                    knownLayoutInfo = null
                                }
                            }
                        }
                        if (knownLayoutInfo != null) {
                            state.f(knownLayoutInfo, state.b, true)
                            state.r.setValue(Unit)
                            state.h(layoutInfoMut - state.g, knownLayoutInfo)
                        } else {
                            state.j?.k()
                            state.h(layoutInfoMut - state.g, state.g())
                        }
                    }
                    if (!(abs(state.g) <= 0.5f)) {
                        delta -= state.g
                        state.g = 0f
                    }
                }
                -delta
            }
            // Copies the context with its first field set to null and b through e kept, then
            // returns the value p_2.a gives for that copy.
            28 -> {
                val localContext = value as l3.i0_2
                val forwardedContext = l3.i0_2(null, localContext.b, localContext.c, localContext.d, localContext.e)
                (target as p_2).a(forwardedContext).value
            }
            else -> {
                val delta = value as Float
                val nestedScrollReceiver = target as i0_2
                val pageSize = nestedScrollReceiver.b.o()
                val state = nestedScrollReceiver.b
                // When o() is 0 the step is 0, which avoids division. Otherwise delta 50 over o()
                // 200 gives 0.25 before n70.a_2.s.
                val distributedDelta = n70.a_2.s(if (pageSize != 0) delta / state.o() else 0f)
                // The step is added to k() and passed through j. The result is then stored through
                // the x2_2 holder.
                val newPoolIndex = state.j(state.k() + distributedDelta)
                (state.s as x2_2).k(newPoolIndex)
                Unit
            }
        }
    }
}
