/*
 * Repeats one of three composable calls from stored arguments, chosen by the kind set in each
 * constructor. Kind 0 runs CheckboxComponent.SelectableCheckbox again, kind 1 the check-in
 * content, and kind 2 the sign-up field content. SelectableCheckbox assigns a kind-0 instance,
 * built from its own resolved arguments, to the d field of the scope returned by t.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.DailyCheckInData;
import com.zensavan.coinscenter.ui.screens.checkIn.CheckInKt;
import com.stripe.android.link.ui.signup.SignUpScreenKt;
import com.stripe.android.link.ui.signup.SignUpState;
import com.stripe.android.uicore.elements.TextFieldController;

import core.UnitValue;
import focus.FocusHandle;
import functions.Action0;
import functions.Function2;
import ui.ElementModifier;

import kotlin.jvm.functions.Function1;

public final class ScreenContentLambda2 implements Function2 {
    public final int kind;
    /**
     * The meaning of each slot depends on kind. For kind 0, firstFlag is checked, secondFlag is
     * enabled, primary is onClick, secondary is the modifier and extra is the colors.
     */
    public final boolean firstFlag;
    public final Object secondary;
    public final boolean secondFlag;
    public final Object extra;
    /**
     * primary holds an Action0 in kinds 0 and 1, and a TextFieldController in kind 2.
     */
    public final Object primary;
    public final int changed;
    public final int defaults;

    public ScreenContentLambda2(boolean firstFlag, DailyCheckInData secondary, boolean secondFlag, Function1 extra, Action0 primary, int changed, int defaults) {
        this.kind = 1;
        this.firstFlag = firstFlag;
        this.secondary = secondary;
        this.secondFlag = secondFlag;
        this.extra = extra;
        this.primary = primary;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The parameter order here differs from the other constructors, matching SelectableCheckbox's
     * own order of checked, onClick, modifier, enabled and colors.
     */
    public ScreenContentLambda2(boolean firstFlag, Action0 primary, ElementModifier secondary, boolean secondFlag, PlaceholderMarker extra, int changed, int defaults) {
        this.kind = 0;
        this.firstFlag = firstFlag;
        this.primary = primary;
        this.secondary = secondary;
        this.secondFlag = secondFlag;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ScreenContentLambda2(boolean firstFlag, boolean secondFlag, TextFieldController primary, SignUpState secondary, FocusHandle extra, int changed, int defaults) {
        this.kind = 2;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Bit 1 is added to changed before G, as every replay here does for the checkbox.
                // defaults is passed unchanged, so omitted parameters are resolved again on each
                // run.
                int changedFlags = androidx.compose.runtime.b_2.G(this.changed | 1);
                PlaceholderMarker colors = (PlaceholderMarker) this.extra;
                int defaults = this.defaults;
                CheckboxComponent.SelectableCheckbox(this.firstFlag, (Action0) this.primary, (ElementModifier) this.secondary, this.secondFlag, colors, composer, changedFlags, defaults);
                return UnitValue.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                // obj2 is unboxed, so a null second argument throws NullPointerException in kinds
                // 1 and 2. Both branches also forward changed and defaults as stored.
                int intValue = (Integer) obj2;
                DailyCheckInData dailyCheckInData = (DailyCheckInData) this.secondary;
                Function1 function1 = (Function1) this.extra;
                Action0 action0 = (Action0) this.primary;
                int changed = this.changed;
                int defaults = this.defaults;
                return CheckInKt.recomposeCheckInContent(this.firstFlag, dailyCheckInData, this.secondFlag, function1, action0, changed, defaults, composer, intValue);
            }
            // Any kind other than 0 or 1, including the 2 set by the third constructor, lands in
            // this branch.
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                TextFieldController textFieldController = (TextFieldController) this.primary;
                SignUpState signUpState = (SignUpState) this.secondary;
                int changed = this.changed;
                int defaults = this.defaults;
                return SignUpScreenKt.f(this.firstFlag, this.secondFlag, textFieldController, signUpState, (FocusHandle) this.extra, changed, defaults, composer, intValue);
            }
        }
    }
}
