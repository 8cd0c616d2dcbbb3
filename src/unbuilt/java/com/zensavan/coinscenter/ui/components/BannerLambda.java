/*
 * Two-argument callback that replays a call with four captured values. Kind 0 calls
 * BannerAdViewKt.invokeBannerAdView, and every other kind calls LoadingIndicatorKt.b with the same
 * arguments. The first argument is cast to o_2 and the second is unboxed from Integer; both are
 * appended after the captured fields.
 */
package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.o_2;

import com.stripe.android.common.ui.LoadingIndicatorKt;

import lambdas.SuspendFunction2;

import ui.Modifier;

public final class BannerLambda implements SuspendFunction2 {
    public final int kind;
    public final Modifier member;
    public final long isProduction;
    public final int isTest;
    public final int isVerified;

    public BannerLambda(Modifier modifier, long j2, int i2, int i3, int i4) {
        this.kind = i4;
        this.member = modifier;
        this.isProduction = j2;
        this.isTest = i2;
        this.isVerified = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            default:
                {
                    o_2 composer = (o_2) obj;
                    // Unboxing throws NullPointerException if the second argument is null, before
                    // either target runs.
                    int intValue = (Integer) obj2;
                    return LoadingIndicatorKt.b(member, isProduction, isTest, isVerified, composer, intValue);
                }
            case 0:
                {
                    o_2 composer = (o_2) obj;
                    int intValue = (Integer) obj2;
                    return BannerAdViewKt.invokeBannerAdView(member, isProduction, isTest, isVerified, composer, intValue);
                }
        }
    }
}
