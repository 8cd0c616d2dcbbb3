/*
 * Captures a view model and two ints and forwards them to one of four screen functions chosen by
 * kind. Kind 0 goes to CheckInKt, 1 to GamesScreenKt, 2 to AcceptedInvitationsKt, and any other
 * value to BacsMandateConfirmationFormKt.d. viewModel is typed as plain ViewModel and cast per
 * branch, so kind and view-model type must be paired at construction or invoke throws
 * ClassCastException.
 */
package com.zensavan.coinscenter.ui.screens.checkIn;

import androidx.compose.runtime.o_2;
import androidx.lifecycle.ViewModel;

import com.zensavan.coinscenter.ui.screens.games.GameViewModel;
import com.zensavan.coinscenter.ui.screens.games.GamesScreenKt;
import com.zensavan.coinscenter.ui.screens.inviteFriends.AcceptedInvitationsKt;
import com.zensavan.coinscenter.ui.screens.inviteFriends.InviteFriendViewModel;
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationFormKt;
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationViewModel;

import functions.SuspendFunction2;

/** Restart lambda shared by several screens; {@code kind} selects which screen is recomposed. */
public final class CheckInComposable implements SuspendFunction2 {
    public final int firstArg;
    public final int kind;
    public final ViewModel viewModel;
    public final int secondArg;

    /**
     * kind is the last constructor parameter, after the view model and the two ints that become
     * firstArg and secondArg.
     */
    public CheckInComposable(ViewModel vm, int i, int i2, int i3) {
        this.kind = i3;
        this.viewModel = vm;
        this.firstArg = i;
        this.secondArg = i2;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        // Both arguments are unpacked before the switch because every branch uses them. The second
        // must be a non-null Integer.
        int iIntValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Every branch passes firstArg then secondArg between the view model and the first
                // invoke argument.
                return CheckInKt.recomposeCheckIn((CheckInViewModel) this.viewModel, this.firstArg, this.secondArg, composer, iIntValue);
            case 1:
                return GamesScreenKt.recomposeGamesScreen((GameViewModel) this.viewModel, this.firstArg, this.secondArg, composer, iIntValue);
            case 2:
                return AcceptedInvitationsKt.recomposeAcceptedInvitations((InviteFriendViewModel) this.viewModel, this.firstArg, this.secondArg, composer, iIntValue);
            default:
                return BacsMandateConfirmationFormKt.d((BacsMandateConfirmationViewModel) this.viewModel, this.firstArg, this.secondArg, composer, iIntValue);
        }
    }
}
