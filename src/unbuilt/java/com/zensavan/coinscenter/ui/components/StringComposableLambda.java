/*
 * Replays one of nine composable calls whose only captured inputs are a String and an int. The
 * kind code set at construction selects the target, and every branch passes the String, the int,
 * the Composer and the unboxed change value in that order.
 */
package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.Composer;
import com.stripe.android.link.ui.oauth.OAuthConsentScreenKt;
import com.stripe.android.link.ui.wallet.WalletScreenKt;
import com.stripe.android.paymentsheet.ui.CommonTextFieldKt;
import com.stripe.android.paymentsheet.ui.WalletsDividerKt;
import com.stripe.android.paymentsheet.verticalmode.ManageScreenIconsKt;

import lambdas.SuspendFunction2;

public final class StringComposableLambda implements SuspendFunction2 {

    // Selects which composable invoke restarts.
    public final int $arg0;
    public final String arg1;
    public final int arg2;

    /**
     * Any kind outside 0 to 8 behaves like 8, because it falls through to the default branch.
     */
    public StringComposableLambda(String arg1, int arg2, int kind) {
        this.$arg0 = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override public final Object invoke(Object p0, Object p1) {
        switch ($arg0) {
            case 0:
                // These locals are declared in an unbraced case, so Java scopes them to the whole
                // switch block. A later case cannot redeclare composer or changed without adding
                // braces.
                Composer composer = (Composer) p0;
                int changed = ((Integer) p1).intValue();
                return OfferConditionsDialogKt.rulesLambda(this.arg1, this.arg2, composer, changed);
            case 1:
                // Kinds 1 to 4 all target OAuthConsentScreenKt with the same String and int,
                // differing only in which method is called.
                return OAuthConsentScreenKt.o(this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
            case 2:
                return OAuthConsentScreenKt.q(this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
            case 3:
                return OAuthConsentScreenKt.c(this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
            case 4:
                return OAuthConsentScreenKt.h(this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
            case 5:
                return WalletScreenKt.q(this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
            case 6:
                return CommonTextFieldKt.b(this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
            case 7:
                return WalletsDividerKt.a(this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
            default:
                // Default for kind 8 and any other value.
                return ManageScreenIconsKt.b(this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
