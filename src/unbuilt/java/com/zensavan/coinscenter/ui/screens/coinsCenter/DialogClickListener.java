/*
 * Stores four Object slots plus one int of flags, and on invoke with a Composer and an Integer
 * casts the slots to the types one of ten composable targets expects and calls it, chosen by kind.
 * Four constructors fill the same fields: a general one, two that fix kind at 5 and 7, and one
 * that takes the slots in the order first, fourth, second, third. Kinds 0 to 6 pass the raw flags
 * and the unboxed Integer to the target. Kinds 7, 8 and the default branch build their own changed
 * value from flags, only dereference the Integer, and return e0_2.a.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

import androidx.compose.runtime.Composer;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.DailyActions;
import com.stripe.android.link.model.LinkAccount;
import com.stripe.android.link.ui.LinkContentKt;
import com.stripe.android.link.ui.oauth.OAuthConsentScreenKt;
import com.stripe.android.link.ui.paymentmenthod.PaymentMethodScreenKt;
import com.stripe.android.link.ui.paymentmenthod.PaymentMethodState;
import com.stripe.android.link.ui.updatecard.UpdateCardScreenKt;
import com.stripe.android.link.ui.updatecard.UpdateCardScreenState;
import com.stripe.android.link.ui.wallet.WalletScreenKt;
import com.stripe.android.link.ui.wallet.WalletViewModel;
import com.stripe.android.paymentsheet.DisplayableSavedPaymentMethod;
import com.stripe.android.paymentsheet.ui.EditCardDetailsInteractor;
import com.stripe.android.paymentsheet.ui.RemovePaymentMethodDialogUIKt;
import com.stripe.android.uicore.image.StripeImageLoader;

import i1.k8_2;
import i1.p8_2;

import j1.g1_2;

import kotlin.jvm.functions.Function1;

import x60.e0_2;

public final class DialogClickListener implements l70.m {
    /**
     * Read only by invoke. Values of 9 and above, and negatives, take the default branch, which
     * casts first to l70.n.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Kinds 0 to 6 pass it as is. Kind 7, kind 8 and the default branch transform it first.
     */
    public final int flags;

    /**
     * Slots are stored in parameter order. The caller must supply objects whose types match the
     * casts of the chosen kind, or invoke throws ClassCastException.
     */
    public DialogClickListener(int flags, int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * The parameter order differs from the field order: the l70.a_2 comes last but lands in
     * second. This matches the order WalletScreenKt.f receives in case 5: first, third, fourth,
     * second.
     */
    public DialogClickListener(WalletViewModel first, Function1 third, Function1 fourth, l70.a_2 second, int flags) {
        kind = 5;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Fixes kind at 7, whose branch reads first, second, third and fourth as k8_2, t1.b_2, p8_2
     * and t1.b_2, which are exactly these parameter types.
     */
    public DialogClickListener(k8_2 first, t1.b_2 second, p8_2 third, t1.b_2 fourth, int flags) {
        kind = 7;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * The data slots come first and the two l70.a_2 values last. Kinds 1, 3, 4 and 6 read first
     * and fourth as data and second and third as l70.a_2, and this order fills them that way.
     */
    public DialogClickListener(Object first, Object fourth, l70.a_2 second, l70.a_2 third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return DailyActionsSectionKt.dailyActionsSectionRestart((DailyActions) this.first,
                            (l70.a_2) this.second, (l70.a_2) this.third, (l70.a_2) this.fourth, this.flags, composer,
                            intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    Function1 onAction = (Function1) this.fourth;
                    int flags = this.flags;
                    return LinkContentKt.e((LinkAccount) this.first, (l70.a_2) this.second, (l70.a_2) this.third,
                            onAction, flags, composer, intValue);
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    String lastText = (String) this.fourth;
                    int flags = this.flags;
                    // The image loader comes first, and the three strings follow in slot order.
                    return OAuthConsentScreenKt.d((StripeImageLoader) this.first, (String) this.second,
                            (String) this.third, lastText, flags, composer, intValue);
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // The argument order differs from the slot order: fourth is passed second,
                    // ahead of the two l70.a_2 slots.
                    return PaymentMethodScreenKt.a((PaymentMethodState) this.first, (Function1) this.fourth,
                            (l70.a_2) this.second, (l70.a_2) this.third, this.flags, composer, intValue);
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // As in case 3, fourth is moved ahead of the two l70.a_2 slots, so the state
                    // object is the second argument.
                    return UpdateCardScreenKt.a((EditCardDetailsInteractor) this.first,
                            (UpdateCardScreenState) this.fourth, (l70.a_2) this.second, (l70.a_2) this.third,
                            this.flags, composer, intValue);
                }
            case 5:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return WalletScreenKt.f((WalletViewModel) this.first, (Function1) this.third,
                            (Function1) this.fourth, (l70.a_2) this.second, this.flags, composer, intValue);
                }
            case 6:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    DisplayableSavedPaymentMethod paymentMethod = (DisplayableSavedPaymentMethod) this.first;
                    l70.a_2 onConfirm = (l70.a_2) this.second;
                    l70.a_2 onDismiss = (l70.a_2) this.third;
                    int flags = this.flags;
                    return RemovePaymentMethodDialogUIKt.a(paymentMethod, (String) this.fourth, onConfirm, onDismiss,
                            flags, composer, intValue);
                }
            case 7:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Bit 0 of flags is set before calling G; for example, flags 6 becomes 7 and
                    // G(7) is passed on. Case 8 instead ORs the 1 onto G's result.
                    int changed = androidx.compose.runtime.b_2.G(this.flags | 1);
                    t1.b_2 secondContent = (t1.b_2) this.second;
                    t1.b_2 fourthContent = (t1.b_2) this.fourth;
                    g1_2.b((k8_2) this.first, secondContent, (p8_2) this.third, fourthContent, composer, changed);
                    return e0_2.a;
                }
            case 8:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // G receives flags unchanged and bit 0 is set on its output; for example,
                    // flags 6 gives G(6) | 1.
                    int changed = androidx.compose.runtime.b_2.G(this.flags) | 1;
                    ((t1.b_2) this.first).e(this.second, this.third, this.fourth, composer, changed);
                    return e0_2.a;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Same bit-0 step as case 7. Any kind not matched above, such as 9, arrives
                    // here.
                    int changed = androidx.compose.runtime.b_2.G(this.flags | 1);
                    Function1 thirdFunction = (Function1) this.third;
                    Function1 fourthFunction = (Function1) this.fourth;
                    z3.j_2.b((l70.n) this.first, (x1.r_2) this.second, thirdFunction, fourthFunction, composer,
                            changed);
                    return e0_2.a;
                }
        }
    }
}
