/*
 * Holds one deferred composable call and replays it when invoked with a composer and a changed
 * value. The type field picks which of thirteen targets runs. Four untyped slots carry that
 * target's leading arguments, which are cast back to concrete types only at call time. Types 1 to
 * 11 forward changedFlags, defaultsFlags and the unboxed changed value unchanged and return
 * whatever the target returns. Type 0 and every other type run theme calls that ignore the changed
 * value, OR bit 1 into changedFlags before G, and return Unit.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.CurrentMembership;
import com.zensavan.coinscenter.navigation.NavigationActions;
import com.zensavan.coinscenter.navigation.NavigationHostKt;
import com.zensavan.coinscenter.ui.components.SearchViewKt;
import com.zensavan.coinscenter.ui.screens.profile.ProfileScreenKt;
import com.stripe.android.common.ui.BottomSheetScaffoldKt;
import com.stripe.android.customersheet.CustomerSheetViewState;
import com.stripe.android.customersheet.ui.CustomerSheetScreenKt;
import com.stripe.android.link.ui.ErrorTextKt;
import com.stripe.android.link.ui.ErrorTextStyle;
import com.stripe.android.link.ui.LinkNavHostKt;
import com.stripe.android.link.ui.PrimaryButtonKt;
import com.stripe.android.link.ui.PrimaryButtonState;
import com.stripe.android.link.ui.verification.VerificationViewState;
import com.stripe.android.link.ui.wallet.LinkInline2FASectionKt;
import com.stripe.android.paymentsheet.ui.PaymentSheetFlowType;
import com.stripe.android.paymentsheet.ui.PaymentSheetScreenKt;
import com.stripe.android.paymentsheet.ui.PrimaryButtonColors;
import com.stripe.android.paymentsheet.ui.PrimaryButtonShape;
import com.stripe.android.paymentsheet.ui.PrimaryButtonThemeKt;
import com.stripe.android.paymentsheet.ui.PrimaryButtonTypography;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;
import com.stripe.android.uicore.elements.OTPElement;

import m3theme.M3Typography;

import kotlin.jvm.functions.Function1;

public final class ScreenContentDispatcher implements functions.SuspendFunction2 {
    /**
     * The slots carry no type of their own. Whichever case runs casts each one, so a non-null
     * object of the wrong class for the stored type throws ClassCastException only when invoke
     * runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Passed to the target: types 1 to 11 use it as is, while type 0 and the default case first OR
     * in bit 1.
     */
    public final int changedFlags;
    /**
     * Passed unchanged to every target.
     */
    public final int defaultsFlags;

    /**
     * Selects the target in invoke: 0 to 11 each have their own case, and any other value,
     * negatives included, runs the M3Theme branch.
     */
    public final int type;

    /**
     * General form. The caller must fill the slots in the order and with the types the chosen case
     * casts them to; type 2, for example, needs a Modifier, two Strings and a Function1.
     */
    public ScreenContentDispatcher(Object first, Object second, Object third, Object fourth, int changedFlags, int defaultsFlags, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Fixes type 3, whose case reads first, second, third and fourth in declaration order, so each
     * argument lands where invokeHeaderSection takes it.
     */
    public ScreenContentDispatcher(String first, int changedFlags,
                                 String second, String third,
                                 CurrentMembership fourth, int defaultsFlags) {
        this.type = 3;
        this.first = first;
        this.changedFlags = changedFlags;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Fixes type 4 and stores the arguments out of declaration order: innerContent goes to fourth
     * and sheetContent to first. Case 4 passes fourth, then first, second and third, so
     * BottomSheetScaffoldKt.a still receives innerContent, sheetContent, modifier and snackbarHost
     * in that order.
     */
    public ScreenContentDispatcher(functions.SuspendFunction2 innerContent,
                                 functions.SuspendFunction2 sheetContent,
                                 modifiers.Modifier modifier, scroll.ScrollState snackbarHost,
                                 int changedFlags, int defaultsFlags) {
        this.type = 4;
        this.fourth = innerContent;
        this.first = sheetContent;
        this.second = modifier;
        this.third = snackbarHost;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Only the stored type decides the branch. composerArg is cast to Composer in every case, and
     * cases 1 to 11 also require changedArg to be a Number.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.type) {
            // Theme call taking colors, shapes, typography and content. changedArg is not read,
            // and bit 1 is ORed into changedFlags before G, so 4 becomes 5.
            case 0:
                com.bumptech.glide.e_2.a(
                        (ThemeColors) this.first,
                        (ThemeShapes) this.second,
                        (ThemeTypography) this.third,
                        (functions.SuspendFunction2) this.fourth,
                        (Composer) composerArg,
                        androidx.compose.runtime.b_2.G(this.changedFlags | 1),
                        this.defaultsFlags);
                return core.Unit.INSTANCE;

            // Navigation host: Modifier, NavHostController, a String, then NavigationActions. The
            // target's result goes back to the caller as is.
            case 1:
                int changed1 = ((Number) changedArg).intValue();
                return NavigationHostKt.runNavigationHost(
                        (modifiers.Modifier) this.first,
                        (nav.NavHostController) this.second,
                        (String) this.third,
                        (NavigationActions) this.fourth,
                        this.changedFlags,
                        this.defaultsFlags,
                        (Composer) composerArg,
                        changed1);

            // Search view: Modifier, two Strings and a Function1.
            case 2:
                int changed2 = ((Number) changedArg).intValue();
                return SearchViewKt.invokeSearchView(
                        (modifiers.Modifier) this.first,
                        (String) this.second,
                        (String) this.third,
                        (Function1) this.fourth,
                        this.changedFlags,
                        this.defaultsFlags,
                        (Composer) composerArg,
                        changed2);

            // Profile header from the String and CurrentMembership constructor. changedFlags sits
            // between the first and second String in the target's parameter list, matching that
            // constructor's order.
            case 3:
                int changed3 = ((Number) changedArg).intValue();
                return ProfileScreenKt.invokeHeaderSection(
                        (String) this.first,
                        this.changedFlags,
                        (String) this.second,
                        (String) this.third,
                        (CurrentMembership) this.fourth,
                        this.defaultsFlags,
                        (Composer) composerArg,
                        changed3);

            // The only case whose slots are read out of order; the type 4 constructor fills them
            // to match.
            case 4:
                int changed4 = ((Number) changedArg).intValue();
                return BottomSheetScaffoldKt.a(
                        (functions.SuspendFunction2) this.fourth,
                        (functions.SuspendFunction2) this.first,
                        (modifiers.Modifier) this.second,
                        (scroll.ScrollState) this.third,
                        this.changedFlags,
                        this.defaultsFlags,
                        (Composer) composerArg,
                        changed4);

            // Customer sheet selection: the view state, two Function1 callbacks, and a Modifier
            // held in fourth.
            case 5:
                int changed5 = ((Number) changedArg).intValue();
                return CustomerSheetScreenKt.k(
                        (CustomerSheetViewState.SelectPaymentMethod) this.first,
                        (Function1) this.second,
                        (Function1) this.third,
                        (modifiers.Modifier) this.fourth,
                        this.changedFlags,
                        this.defaultsFlags,
                        (Composer) composerArg,
                        changed5);

            // Error text: message String, Modifier, ErrorTextStyle and an OutlineShape.
            case 6:
                int changed6 = ((Number) changedArg).intValue();
                return ErrorTextKt.b(
                        (String) this.first,
                        (modifiers.Modifier) this.second,
                        (ErrorTextStyle) this.third,
                        (shapes.OutlineShape) this.fourth,
                        this.changedFlags,
                        this.defaultsFlags,
                        (Composer) composerArg,
                        changed6);

            // Second navigation host. Here the NavHostController comes first and the Modifier
            // third, unlike type 1.
            case 7:
                int changed7 = ((Number) changedArg).intValue();
                return LinkNavHostKt.a(
                        (nav.NavHostController) this.first,
                        (String) this.second,
                        (modifiers.Modifier) this.third,
                        (Function1) this.fourth,
                        this.changedFlags,
                        this.defaultsFlags,
                        (Composer) composerArg,
                        changed7);

            // Primary button: state, label String and two Integer slots. A null Integer passes the
            // cast and reaches the target as null.
            case 8:
                int changed8 = ((Number) changedArg).intValue();
                return PrimaryButtonKt.g(
                        (PrimaryButtonState) this.first,
                        (String) this.second,
                        (Integer) this.third,
                        (Integer) this.fourth,
                        this.changedFlags,
                        this.defaultsFlags,
                        (Composer) composerArg,
                        changed8);

            // Inline verification section: view state, OTPElement, a Function0 and a Modifier.
            case 9:
                int changed9 = ((Number) changedArg).intValue();
                return LinkInline2FASectionKt.o(
                        (VerificationViewState) this.first,
                        (OTPElement) this.second,
                        (functions.Function0) this.third,
                        (modifiers.Modifier) this.fourth,
                        this.changedFlags,
                        this.defaultsFlags,
                        (Composer) composerArg,
                        changed9);

            // Payment sheet screen: view model, flow type, Modifier and ScrollState.
            case 10:
                int changed10 = ((Number) changedArg).intValue();
                return PaymentSheetScreenKt.d(
                        (BaseSheetViewModel) this.first,
                        (PaymentSheetFlowType) this.second,
                        (modifiers.Modifier) this.third,
                        (scroll.ScrollState) this.fourth,
                        this.changedFlags,
                        this.defaultsFlags,
                        (Composer) composerArg,
                        changed10);

            // Primary button theme: colors, shape, typography, and the content lambda in fourth.
            case 11:
                int changed11 = ((Number) changedArg).intValue();
                return PrimaryButtonThemeKt.a(
                        (PrimaryButtonColors) this.first,
                        (PrimaryButtonShape) this.second,
                        (PrimaryButtonTypography) this.third,
                        (functions.SuspendFunction2) this.fourth,
                        this.changedFlags,
                        this.defaultsFlags,
                        (Composer) composerArg,
                        changed11);

            // Reached for type 12 and for any value outside 0 to 11. It handles flags as type 0
            // does and also ignores changedArg.
            default:
                m3theme.M3Theme.theme(
                        (m3theme.M3ColorScheme) this.first,
                        (m3theme.M3Shapes) this.second,
                        (M3Typography) this.third,
                        (functions.SuspendFunction2) this.fourth,
                        (Composer) composerArg,
                        androidx.compose.runtime.b_2.G(this.changedFlags | 1),
                        this.defaultsFlags);
                return core.Unit.INSTANCE;
        }
    }
}
