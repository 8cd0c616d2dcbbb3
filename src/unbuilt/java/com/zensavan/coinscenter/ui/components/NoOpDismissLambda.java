/*
 * Zero-argument callback that returns the result of one of twenty-six static helpers, picked by
 * the type fixed at construction. The helpers are CompositionLocalKt defaults and helpers from
 * several dialog files and ViewsKt. The selector is the only state, so two instances with the same
 * type behave identically.
 */
package com.zensavan.coinscenter.ui.components;

import l70.a_2;

public final class NoOpDismissLambda implements a_2 {
    /**
     * Values 0 to 24 each choose a specific helper; 25 and every other value, including negatives,
     * fall through to ViewsKt.noOpRetry.
     */
    public final int initClassIndex;

    public NoOpDismissLambda(int type) {
        this.initClassIndex = type;
    }

    @Override
    public final Object invoke() {
        switch (this.initClassIndex) {
            case 0:
                return ComposableSingletons$ViewsKt$8.unit();
            case 1:
                // Cases 1 to 5 call the CompositionLocalKt defaults out of name order: fifth,
                // first, fourth, third, second.
                return CompositionLocalKt.defaultFifthLocal();
            case 2:
                return CompositionLocalKt.defaultFirstLocal();
            case 3:
                return CompositionLocalKt.defaultFourthLocal();
            case 4:
                return CompositionLocalKt.defaultThirdLocal();
            case 5:
                return CompositionLocalKt.defaultSecondLocal();
            case 6:
                return DatePickerDialogKt.noOpUnit();
            case 7:
                return EarnGiftDialogKt.emptyCallback();
            case 8:
                return EarnGiftDialogKt.emptyAction();
            case 9:
                return InviteFriendsStepsDialogKt.noOp();
            case 10:
                return InviteNotesDialogKt.noOp();
            case 11:
                return OfferConditionsDialogKt.offerDialogUnitLambdaZero();
            case 12:
                return OfferConditionsDialogKt.offerDialogUnitLambdaOne();
            case 13:
                return SubscriptionDetailsDialogKt.emptyAction0();
            case 14:
                return SubscriptionDetailsDialogKt.emptyAction1();
            case 15:
                return SubscriptionDetailsDialogKt.emptyAction2();
            case 16:
                // Renumbering any case changes what existing type values do, because the selector
                // is a plain int with no named constants.
                return ViewsKt.noOpClick();
            case 17:
                return ViewsKt.noOpDismiss();
            case 18:
                return ViewsKt.noOpClose();
            case 19:
                return ViewsKt.noOpBack();
            case 20:
                return ViewsKt.noOpConfirm();
            case 21:
                return ViewsKt.noOpCancel();
            case 22:
                return ViewsKt.noOpSelect();
            case 23:
                return ViewsKt.noOpFinish();
            case 24:
                return ViewsKt.noOpNext();
            default:
                return ViewsKt.noOpRetry();
        }
    }
}
