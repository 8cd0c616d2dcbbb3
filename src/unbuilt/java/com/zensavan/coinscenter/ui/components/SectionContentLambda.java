/*
 * Content callback that replays one of four composable calls when invoked with a Composer and an
 * Integer: the earn-gift dialog, a Lottie animation in ViewsKt, a daily action item, or
 * LinkTermsKt.a. Each constructor fixes initClassIndex and spreads its arguments over two untyped
 * fields, action and scraped, and three ints, line, phase and size. Invoke casts action and
 * scraped back to its branch's types and forwards the Integer as the change value.
 */
package com.zensavan.coinscenter.ui.components;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.ActionDetail;
import com.zensavan.coinscenter.ui.screens.coinsCenter.DailyActionsSectionKt;
import com.stripe.android.link.ui.LinkTermsKt;
import com.stripe.android.link.ui.LinkTermsType;

import androidx.compose.runtime.Composer;

import l70.a_2;

import x1.r_2;

public final class SectionContentLambda implements l70.m {
    public final int initClassIndex;
    /**
     * Holds the a_2 passed second to the earn-gift dialog for branch 0, the r_2 modifier for
     * branches 1 and 3, and the ActionDetail for branch 2.
     */
    public final Object scraped;
    public final int line;
    /**
     * Holds the first a_2 for branch 0, the lottie k_2 for 1, the a_2 for 2 and the LinkTermsType
     * for 3.
     */
    public final Object action;
    public final int phase;
    public final int size;

    /**
     * Declared first but selects branch 2; initClassIndex values do not follow constructor order,
     * so check each constructor before adding a case.
     */
    public SectionContentLambda(int line, int id, int content, ActionDetail endpoints, a_2 timestamp) {
        this.initClassIndex = 2;
        this.scraped = endpoints;
        this.line = line;
        this.action = timestamp;
        this.phase = id;
        this.size = content;
    }

    public SectionContentLambda(int line, a_2 arch, a_2 datetime, int from, int to) {
        this.initClassIndex = 0;
        this.line = line;
        this.action = arch;
        this.scraped = datetime;
        this.phase = from;
        this.size = to;
    }

    public SectionContentLambda(com.airbnb.lottie.k_2 json, int line, r_2 version, int target, int radix) {
        this.initClassIndex = 1;
        this.action = json;
        this.line = line;
        this.scraped = version;
        this.phase = target;
        this.size = radix;
    }

    /**
     * The first int here, radix, becomes line, which LinkTermsKt.a receives third, after the
     * LinkTermsType and the modifier.
     */
    public SectionContentLambda(LinkTermsType content, r_2 target, int radix, int step, int item) {
        this.initClassIndex = 3;
        this.action = content;
        this.scraped = target;
        this.line = radix;
        this.phase = step;
        this.size = item;
    }

    @Override
    public final Object invoke(Object composer, Object index) {
        switch (this.initClassIndex) {
            case 0: {
                Composer composer2 = (Composer) composer;
                int changed = (Integer) index;
                return EarnGiftDialogKt.recomposeEarnGiftDialog(this.line, (a_2) this.action, (a_2) this.scraped, this.phase, this.size, composer2, changed);
            }
            case 1: {
                Composer composer2 = (Composer) composer;
                int changed = (Integer) index;
                r_2 modifier = (r_2) this.scraped;
                return ViewsKt.recomposeLottieAnimation((com.airbnb.lottie.k_2) this.action, this.line, modifier, this.phase, this.size, composer2, changed);
            }
            case 2: {
                Composer composer2 = (Composer) composer;
                int changed = (Integer) index;
                ActionDetail action = (ActionDetail) this.scraped;
                return DailyActionsSectionKt.invokeDailyActionItem(action, this.line, (a_2) this.action, this.phase, this.size, composer2, changed);
            }
            default: {
                Composer composer2 = (Composer) composer;
                int changed = (Integer) index;
                LinkTermsType component = (LinkTermsType) this.action;
                return LinkTermsKt.a(component, (r_2) this.scraped, this.line, this.phase, this.size, composer2, changed);
            }
        }
    }
}
