/*
 * Collects eight composable lambdas in one public object, each created once through
 * composableLambdaInstance under a fixed key. lambda_1, lambda_3, lambda_6 and lambda_7 emit
 * nothing after their skip check. lambda_2, lambda_4 and lambda_8 each start or reuse a layout
 * node, set its policy, locals, key hash and modifier, emit a text and an image inside it, and
 * then close it. lambda_5 and lambda_6 take an sa state value for the loading and error slots of
 * an image.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import com.zensavan.coinscenter.R

import com.zensavan.coinscenter.ui.theme.medium14Style

import i1.a8_2

import i1.z5_2

import sa.z_2

public object `ComposableSingletons$CoinsCenterScreenKt` {
    /**
     * Empty body: the skip check is the only step, so nothing is drawn whether it skips or not.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1379292383, false, { composer: Composer, i: Int ->
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }) as Function2<Composer, Int, Unit>

    /**
     * Gift tip block: cc_new_user_gift_tip text, then the guide_arrow_3 image. Compared with
     * lambda_4 and lambda_8 it uses alignment x1.c_2.q, a filled modifier, text-first order and
     * 78f instead of 98f.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(194217214, false, { composer: Composer, i: Int ->
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        val horizontalAlignment = x1.c_2.q
        val modifier = x1.o_2.b
        // Only this block runs the plain modifier through c_2.d with 1.0f before materializing it.
        val fillModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
        val columnMeasurePolicy = i0.v_2.a(i0.l_2.c, horizontalAlignment, composer, 48)
        // Column layout node: measure policy, locals, key hash and modifier
        val hashCode: Int = composer.compositeKeyHashCode.hashCode()
        val compositionLocalMap = composer.currentCompositionLocalMap
        // The result of x1.a_2.d, not fillModifier itself, is what the last D call sets on the
        // node.
        val materializedModifier = x1.a_2.d(composer, fillModifier)
        val factory = w2.j_2.b
        val applier = composer.applier
        // startReusableNode must pair with the endNode at the end. createNode builds the node on
        // first insertion and useNode reuses it on recomposition, and anything emitted before
        // endNode lands inside this node.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // The D calls need the node to be started or reused first. The policy and the locals are
        // set first and the modifier last.
        androidx.compose.runtime.b_2.D(composer, columnMeasurePolicy, w2.j_2.f)
        androidx.compose.runtime.b_2.D(composer, compositionLocalMap, w2.j_2.e)
        val setCompositeKeyHash = w2.j_2.g
        // v1.p_2.u runs only on first insertion or when the remembered value differs from the
        // current key hash. When the hash is unchanged across recompositions, this step is
        // skipped.
        if (composer.inserting || composer.rememberedValue() != hashCode) {
            v1.p_2.u(hashCode, composer, hashCode, setCompositeKeyHash)
        }
        androidx.compose.runtime.b_2.D(composer, materializedModifier, w2.j_2.d)
        val padding = 0f
        // Every offset passed to q is zero, because padding is 0f, so the text gets no inset.
        a8_2.c(dw.b_2.m(composer, R.string.cc_new_user_gift_tip), androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, padding, padding, 0.0f, 9), e2.q_2.f, 0L, null, 0L, null, 0L, 0, false, 0, 0, medium14Style, composer, 384, 0, 131064)
        // Because the image is emitted after the text, it follows the text inside the node. Its
        // modifier chains s with 58f and then f with 78f.
        wg.i_2.a(dn.b_2.l(R.drawable.guide_arrow_3, composer, 0), "", androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.s(modifier, 58f), 78f), null, null, 0.0f, null, composer, 440, 120)
        // Leaving this out would keep the node open and unbalance the composer's groups.
        composer.endNode()
    }) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(1422037058, false, { composer: Composer, i: Int ->
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }) as Function2<Composer, Int, Unit>

    /**
     * Same node setup as lambda_8, with x1.c_2.o alignment and the unmodified modifier. The two
     * differ only in the string resource, which is cc_new_user_coins_tip2 here.
     */
    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(-753879263, false, { composer: Composer, i: Int ->
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        val horizontalAlignment = x1.c_2.o
        val modifier = x1.o_2.b
        val columnMeasurePolicy = i0.v_2.a(i0.l_2.c, horizontalAlignment, composer, 48)
        // Column layout node: measure policy, locals, key hash and modifier
        val hashCode: Int = composer.compositeKeyHashCode.hashCode()
        val compositionLocalMap = composer.currentCompositionLocalMap
        val materializedModifier = x1.a_2.d(composer, modifier)
        val factory = w2.j_2.b
        val applier = composer.applier
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.b_2.D(composer, columnMeasurePolicy, w2.j_2.f)
        androidx.compose.runtime.b_2.D(composer, compositionLocalMap, w2.j_2.e)
        val setCompositeKeyHash = w2.j_2.g
        if (composer.inserting || composer.rememberedValue() != hashCode) {
            v1.p_2.u(hashCode, composer, hashCode, setCompositeKeyHash)
        }
        androidx.compose.runtime.b_2.D(composer, materializedModifier, w2.j_2.d)
        // Here the guide_arrow image comes first, sized by s with 58f and f with 98f, and the text
        // follows it.
        wg.i_2.a(dn.b_2.l(R.drawable.guide_arrow, composer, 0), "", androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.s(modifier, 58f), 98f), null, null, 0.0f, null, composer, 440, 120)
        // q gets 68f and 10f as its first two offsets, while lambda_2 passes zeros.
        a8_2.c(dw.b_2.m(composer, R.string.cc_new_user_coins_tip2), androidx.compose.foundation.layout.a_2.q(modifier, 68f, 10f, 0.0f, 0.0f, 12), e2.q_2.f, 0L, null, 0L, null, 0L, 0, false, 0, 0, medium14Style, composer, 432, 0, 131064)
        composer.endNode()
    }) as Function2<Composer, Int, Unit>

    // Loading slot of the image: a small progress indicator
    internal val lambda_5: Function4<z_2, sa.c_2, Composer, Int, Unit> = composableLambdaInstance(1509906025, false, { imageScope: z_2, it: sa.c_2, composer: Composer, i: Int ->
        if ((i and 641) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        // Same z5_2 call and 25f value as the ChallengeSection loading slot.
        z5_2.a(0.0f, androidx.compose.foundation.layout.c_2.n(x1.o_2.b, 25f), 0L, 0L, 0.0f, 0, 6, composer, 62)
    }) as Function4<z_2, sa.c_2, Composer, Int, Unit>

    // Error slot of the image: shows nothing
    internal val lambda_6: Function4<z_2, sa.b_2, Composer, Int, Unit> = composableLambdaInstance(-729342689, false, { imageScope: z_2, it: sa.b_2, composer: Composer, i: Int ->
        if ((i and 641) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }) as Function4<z_2, sa.b_2, Composer, Int, Unit>

    /**
     * Like lambda_1 and lambda_3, it only runs the skip check.
     */
    internal val lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(660582785, false, { composer: Composer, i: Int ->
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }) as Function2<Composer, Int, Unit>

    /**
     * Identical to lambda_4 except for cc_new_user_coins_tip, so any change to the layout or sizes
     * has to be made in both.
     */
    internal val lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(-1035440574, false, { composer: Composer, i: Int ->
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        val horizontalAlignment = x1.c_2.o
        val modifier = x1.o_2.b
        val columnMeasurePolicy = i0.v_2.a(i0.l_2.c, horizontalAlignment, composer, 48)
        // Column layout node: measure policy, locals, key hash and modifier
        val hashCode: Int = composer.compositeKeyHashCode.hashCode()
        val compositionLocalMap = composer.currentCompositionLocalMap
        val materializedModifier = x1.a_2.d(composer, modifier)
        val factory = w2.j_2.b
        val applier = composer.applier
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        androidx.compose.runtime.b_2.D(composer, columnMeasurePolicy, w2.j_2.f)
        androidx.compose.runtime.b_2.D(composer, compositionLocalMap, w2.j_2.e)
        val setCompositeKeyHash = w2.j_2.g
        if (composer.inserting || composer.rememberedValue() != hashCode) {
            v1.p_2.u(hashCode, composer, hashCode, setCompositeKeyHash)
        }
        androidx.compose.runtime.b_2.D(composer, materializedModifier, w2.j_2.d)
        wg.i_2.a(dn.b_2.l(R.drawable.guide_arrow, composer, 0), "", androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.s(modifier, 58f), 98f), null, null, 0.0f, null, composer, 440, 120)
        a8_2.c(dw.b_2.m(composer, R.string.cc_new_user_coins_tip), androidx.compose.foundation.layout.a_2.q(modifier, 68f, 10f, 0.0f, 0.0f, 12), e2.q_2.f, 0L, null, 0L, null, 0L, 0, false, 0, 0, medium14Style, composer, 432, 0, 131064)
        composer.endNode()
    }) as Function2<Composer, Int, Unit>
}
