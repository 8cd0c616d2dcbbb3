/*
 * Two-argument composable lambda whose stored kind picks which screen composable gets the stored
 * modifier and dirty value. The first constructor takes any kind, the second always gives 0 and
 * the third always gives 5. Kinds 1 to 3 return the callee's result, while kinds 0, 4 and 5 return
 * Unit.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.dispatch3.ElementContentKt;
import app.offers.view.OfferViewKt;
import com.stripe.android.link.ui.oauth.OAuthConsentScreenKt;
import com.stripe.android.paymentsheet.ui.DefaultPaymentMethodLabelKt;
import common.Unit;
import composable.ComposableLambda;
import functions.SuspendFunction2;
import ui.Modifier;

public final class ScreenLambda implements SuspendFunction2 {
    public final int $$default;
    public final int $$dirty;
    public final Modifier modifier;

    public ScreenLambda(Modifier modifier, int dirty, int kind, byte marker) {
        this.$$default = kind;
        this.modifier = modifier;
        this.$$dirty = dirty;
    }

    /**
     * Always kind 0.
     */
    public ScreenLambda(Modifier modifier, int dirty) {
        this.$$default = 0;
        ComposableLambda content = ComposableContents.content;
        this.modifier = modifier;
        this.$$dirty = dirty;
    }

    /**
     * Always kind 5, so invoke takes the default branch.
     */
    public ScreenLambda(int flags, int dirty, Modifier modifier) {
        this.$$default = 5;
        this.modifier = modifier;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Unit unit = Unit.instance;
        int dirty = this.$$dirty;
        Modifier modifier = this.modifier;
        int kind = this.$$default;
        Composer composer = (Composer) o;
        Integer number = (Integer) o2;
        switch (kind) {
            case 0:
                // The unboxed value is dropped, but a null Integer would throw here.
                number.intValue();
                // The changed value is b_2.G applied to dirty with its lowest bit set.
                int changed = androidx.compose.runtime.b_2.G(dirty | 1);
                ComposableLambda content = ComposableContents.content;
                com.facebook.appevents.j_2.a(modifier, composer, changed);
                return unit;
            case 1:
                // Kinds 1 to 3 hand on the raw Integer and dirty unchanged.
                return OAuthConsentScreenKt.i(modifier, dirty, composer, number);
            case 2:
                return OAuthConsentScreenKt.g(modifier, dirty, composer, number);
            case 3:
                return DefaultPaymentMethodLabelKt.a(modifier, dirty, composer, number);
            case 4:
                number.intValue();
                ElementContentKt.ElementContent(modifier, composer, androidx.compose.runtime.b_2.G(dirty | 1));
                return unit;
            default:
                number.intValue();
                // Kind 5 passes b_2.G(1) where others pass a value built from dirty, and passes
                // dirty last, after the composer.
                OfferViewKt.OfferView(modifier, androidx.compose.runtime.b_2.G(1), composer, dirty);
                return unit;
        }
    }
}
