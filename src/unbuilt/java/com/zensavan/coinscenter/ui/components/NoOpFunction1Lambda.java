/*
 * One-argument callback whose selector picks both the expected argument type and the helper.
 * Selector 0 takes a d2.a_2, 1 an AdView, 2 a String, and anything else an Integer.
 */
package com.zensavan.coinscenter.ui.components;

import com.google.android.gms.ads.AdView;

import d2.a_2;

import kotlin.jvm.functions.Function1;

/**
 * Single-argument callbacks shared by several components, selected by {@link #initClassIndex}.
 */
public final class NoOpFunction1Lambda implements Function1 {

    public final int initClassIndex;

    public NoOpFunction1Lambda(int type) {
        this.initClassIndex = type;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.initClassIndex) {
            case 0: {
                a_2 it = (a_2) arg;
                return ViewsKt$ObtatiaComponent$2$1.onPointerEvent(it);
            }
            case 1: {
                AdView it = (AdView) arg;
                return BannerAdViewKt.onAdViewUpdate(it);
            }
            case 2: {
                String it = (String) arg;
                return DatePickerDialogKt.ignoreDateString(it);
            }
            case 3:
                // Every selector outside 0 to 2 unboxes the argument as an Integer; 3 maps to
                // enterOffset, and all other values to exitOffset.
                return ViewsKt.enterOffset((Integer) arg);
            default:
                return ViewsKt.exitOffset((Integer) arg);
        }
    }
}
