/*
 * Keeps a view model, seven Object slots and one int of flags, and on invoke with a Composer and
 * an Integer casts them for one of two composable targets. Kind 0 sends them to
 * DailyDialogsControllerKt.dailyDialogsControllerRestart, reading the view model as a
 * CoinsCenterViewModel, first as HomePreferencesData and the remaining slots as l70.a_2 values.
 * Any other kind sends them to PaymentSheetScreenKt.o with a BaseSheetViewModel and payment sheet
 * state objects. No cast is checked at construction, so a mismatch shows up as a
 * ClassCastException on invoke.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.u1_2;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.HomePreferencesData;
import com.stripe.android.core.strings.ResolvableString;
import com.stripe.android.paymentsheet.model.MandateText;
import com.stripe.android.paymentsheet.navigation.PaymentSheetScreen;
import com.stripe.android.paymentsheet.state.WalletsProcessingState;
import com.stripe.android.paymentsheet.state.WalletsState;
import com.stripe.android.paymentsheet.ui.PaymentSheetScreenKt;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;

public final class DialogsContent implements l70.m {
    public final int kind;
    public final u1_2 viewModel;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Its type changes with kind: it is the sixth callback for kind 0, and an x1.r_2 on the other
     * path, where it is passed just before flags.
     */
    public final Object seventh;
    /**
     * Passed unchanged in both branches, ahead of the composer and the unboxed Integer.
     */
    public final int flags;

    public DialogsContent(u1_2 viewModel, Object first, Object second, Object third, Object fourth, Object fifth,
            Object sixth, Object seventh, int flags, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return DailyDialogsControllerKt.dailyDialogsControllerRestart((CoinsCenterViewModel) viewModel,
                            (HomePreferencesData) first, (l70.a_2) second, (l70.a_2) third, (l70.a_2) fourth,
                            (l70.a_2) fifth, (l70.a_2) sixth, (l70.a_2) this.seventh, this.flags, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    x1.r_2 modifier = (x1.r_2) this.seventh;
                    int flags = this.flags;
                    return PaymentSheetScreenKt.o((BaseSheetViewModel) viewModel, (ResolvableString) first,
                            (WalletsState) second, (WalletsProcessingState) third, (ResolvableString) fourth,
                            (PaymentSheetScreen) fifth, (MandateText) sixth, modifier, flags, composer, intValue);
                }
        }
    }
}
