/*
 * Adapts a fixed set of stored arguments to a two-argument composable call taking a Composer and
 * an int, choosing the target by kind. The first constructor stores the arguments in order; the
 * second fixes kind 8 and reorders them for the default branch. Kinds 0, 6 and 7 rebuild the int
 * from changedFlags and return the unit value; kinds 1 to 5 forward the incoming int unchanged and
 * return the callee's result; other kinds run the stored ComposableBlock.
 */
package animation;

import com.stripe.android.link.ui.signup.SignUpScreenKt;
import com.stripe.android.link.ui.signup.SignUpScreenState;
import com.stripe.android.link.ui.wallet.WalletScreenKt;
import com.stripe.android.link.ui.wallet.WalletUiState;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.ui.UpdatePaymentMethodUIKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodRowButtonKt;
import com.stripe.android.uicore.elements.PhoneNumberController;
import com.stripe.android.uicore.elements.TextFieldController;

import theme.ButtonTheme;
import theme.ThemeKt;
import theme.ThemeMotion;
import theme.TypeScale;
import theme.ValidatorHolder;

import kotlin.jvm.functions.Function1;

public final class SwitchingComposableLambda
    implements functions.Lambda2
{
    /**
     * Flags captured at construction; every branch passes them on, either directly or through
     * b_2.G.
     */
    public final int changedFlags;
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;

    public SwitchingComposableLambda(int changedFlags, int kind, Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, Object fifthArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores first, second, third and fourth in thirdArg, fourthArg, secondArg and fifthArg; the
     * default branch passes thirdArg, fourthArg, secondArg, fifthArg, so the block receives them
     * in the order given here.
     */
    public SwitchingComposableLambda(composables.ComposableBlock composable, Object first, Object second, Object third, Object fourth, int changedFlags) {
        this.kind = 8;
        this.firstArg = composable;
        this.thirdArg = first;
        this.fourthArg = second;
        this.secondArg = third;
        this.fifthArg = fourth;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object object1, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object1;
        // object2 is unboxed before the switch, so it must be a non-null Integer even for kinds 0,
        // 6 and 7, which then overwrite the value.
        int $dirty = ((Integer) object2).intValue();
        switch (this.kind) {
            case 0:
                // Builds the int from changedFlags | 1 and discards the incoming one; cases 6 and
                // 7 do the same.
                $dirty = androidx.compose.runtime.b_2.G(this.changedFlags | 1);
                PaymentRowLayoutKt.AnimateItemState((SlotTableOwner) this.firstArg, (ItemState) this.secondArg, this.thirdArg, this.fourthArg, (FiniteMotionSpec) this.fifthArg, composer, $dirty);
                return shared.UnitValue.INSTANCE;
            case 1:
                // Cases 1 to 5 cast the stored slots to the callee's parameter types, so a slot of
                // the wrong type throws ClassCastException here.
                return SignUpScreenKt.k((TextFieldController) this.firstArg, (PhoneNumberController) this.secondArg, (TextFieldController) this.thirdArg, (SignUpScreenState) this.fourthArg, 
                    (functions.Action0) this.fifthArg, this.changedFlags, composer, $dirty);
            case 2:
                return WalletScreenKt.g((WalletUiState) this.firstArg, (Function1) this.secondArg, (Function1) this.thirdArg, (functions.Action0) this.fourthArg, 
                    (functions.Action0) this.fifthArg, this.changedFlags, composer, $dirty);
            case 3:
                return UpdatePaymentMethodUIKt.i((String) this.firstArg, (String) this.secondArg, (String) this.thirdArg, (String) this.fourthArg, 
                    (ui.UiModifier) this.fifthArg, this.changedFlags, composer, $dirty);
            case 4:
                return PaymentMethodRowButtonKt.j((layout.RowArea) this.firstArg, (functions.Lambda3) this.secondArg, (ui.UiModifier) this.thirdArg, 
                    (PaymentSheet.Appearance.Embedded.RowStyle.FlatWithDisclosure) this.fourthArg, (functions.Lambda3) this.fifthArg, this.changedFlags, composer, $dirty);
            case 5:
                return PaymentMethodRowButtonKt.a((layout.RowArea) this.firstArg, (functions.Lambda3) this.secondArg, (ui.UiModifier) this.thirdArg, (functions.Lambda3) this.fourthArg, 
                    (functions.Lambda3) this.fifthArg, this.changedFlags, composer, $dirty);
            case 6:
                $dirty = androidx.compose.runtime.b_2.G(this.changedFlags | 1);
                input.InputFieldKt.InputField((String) this.firstArg, (input.InputFieldState) this.secondArg, (ui.UiModifier) this.thirdArg, 
                    (functions.Lambda3) this.fourthArg, (functions.Action0) this.fifthArg, composer, $dirty);
                return shared.UnitValue.INSTANCE;
            case 7:
                $dirty = androidx.compose.runtime.b_2.G(this.changedFlags | 1);
                ThemeKt.ProvideTheme((ButtonTheme) this.firstArg, (ThemeMotion) this.secondArg, 
                    (ValidatorHolder) this.thirdArg, (TypeScale) this.fourthArg, (functions.Lambda2) this.fifthArg, 
                    composer, $dirty);
                return shared.UnitValue.INSTANCE;
            // Reached for kind 8 and any kind outside 0..7, which needs a ComposableBlock in
            // firstArg; here | 1 is applied to the result of b_2.G rather than to its argument.
            default:
                ((composables.ComposableBlock) this.firstArg).invoke(this.thirdArg, this.fourthArg, this.secondArg, this.fifthArg, composer, androidx.compose.runtime.b_2.G(this.changedFlags) | 1);
                return shared.UnitValue.INSTANCE;
        }
    }
}
