/*
 * Acts as a two-argument function that a composable caller invokes with a Composer and an Integer
 * changed mask. It forwards the captured value, the composer and the mask to one of thirty
 * composable functions picked by screenIndex. The index is fixed at construction, so each instance
 * always restarts the same target. Targets span the app's view helpers, the check-in, invitation
 * and profile screens, and the imported link UI composables.
 */
package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.Composer;

import com.zensavan.coinscenter.ui.screens.checkIn.CheckInKt;
import com.zensavan.coinscenter.ui.screens.inviteFriends.AcceptedInvitationsKt;
import com.zensavan.coinscenter.ui.screens.inviteFriends.InviteFriendsKt;
import com.zensavan.coinscenter.ui.screens.profile.ProfileScreenKt;
import com.stripe.android.link.ui.ErrorTextKt;
import com.stripe.android.link.ui.LinkAppBarKt;
import com.stripe.android.link.ui.LinkLoadingScreenKt;
import com.stripe.android.link.ui.LinkSpinnerKt;
import com.stripe.android.link.ui.LinkTermsKt;
import com.stripe.android.link.ui.PrimaryButtonKt;
import com.stripe.android.link.ui.SecondaryButtonKt;
import com.stripe.android.link.ui.inline.LinkInlineSignupFieldsKt;
import com.stripe.android.link.ui.inline.LinkInlineSignupKt;
import com.stripe.android.link.ui.inline.LinkOptionalInlineSignupKt;
import com.stripe.android.link.ui.oauth.OAuthConsentScreenKt;
import com.stripe.android.link.ui.signup.SignUpScreenKt;

import functions.SuspendFunction2;

/**
 * Composable screen dispatcher: restarts the composable chosen by the screen index with the captured value.
 */
public final class ComposableScreenDispatcher implements SuspendFunction2 {
    /**
     * Selects the target in invoke; 0 to 28 pick the matching case and any other value, negatives
     * included, falls through to the default.
     */
    public final int screenIndex;

    /**
     * Passed unchanged as the first argument to whichever target runs; its meaning is up to that
     * target.
     */
    public final int value;

    /**
     * Argument order is value then index, the reverse of the field order, so callers must pass the
     * value first; swapping them would pick a different target.
     */
    public ComposableScreenDispatcher(int value, int screenIndex) {
        this.screenIndex = screenIndex;
        this.value = value;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        int i = this.screenIndex;
        Composer composer = (Composer) param1;
        // Unboxing throws NullPointerException if param2 is null and ClassCastException if it is
        // not an Integer; param1 must likewise be a Composer.
        int changed = ((Integer) param2).intValue();
        // For example, an instance built with (3, 9) calls ProfileScreenKt.invokeMedalNote(3,
        // composer, changed), and one built with (3, 0) calls ViewsKt.restartView instead.
        switch (i) {
            case 0:
                return ViewsKt.restartView(this.value, composer, changed);
            case 1:
                return ViewsKt.restartViewGroup(this.value, composer, changed);
            case 2:
                return ViewsKt.restartViewSlot(this.value, composer, changed);
            case 3:
                return ViewsKt.restartViewBlock(this.value, composer, changed);
            case 4:
                return ViewsKt.restartViewPart(this.value, composer, changed);
            case 5:
                return CheckInKt.recomposeTitleSection2(this.value, composer, changed);
            case 6:
                return CheckInKt.recomposeTitleSection1(this.value, composer, changed);
            case 7:
                return AcceptedInvitationsKt.topSectionRestart(this.value, composer, changed);
            case 8:
                return InviteFriendsKt.updateBarcodeSection(this.value, composer, changed);
            case 9:
                return ProfileScreenKt.invokeMedalNote(this.value, composer, changed);
            case 10:
                return ProfileScreenKt.invokeMyUsaNumbers(this.value, composer, changed);
            case 11:
                return ErrorTextKt.a(this.value, composer, changed);
            case 12:
                return LinkAppBarKt.d(this.value, composer, changed);
            case 13:
                return LinkAppBarKt.e(this.value, composer, changed);
            case 14:
                return LinkLoadingScreenKt.c(this.value, composer, changed);
            case 15:
                return LinkLoadingScreenKt.b(this.value, composer, changed);
            case 16:
                return LinkSpinnerKt.a(this.value, composer, changed);
            case 17:
                return LinkTermsKt.b(this.value, composer, changed);
            case 18:
                return PrimaryButtonKt.a(this.value, composer, changed);
            case 19:
                return SecondaryButtonKt.a(this.value, composer, changed);
            case 20:
                return LinkInlineSignupFieldsKt.a(this.value, composer, changed);
            case 21:
                return LinkInlineSignupKt.g(this.value, composer, changed);
            case 22:
                return LinkInlineSignupKt.e(this.value, composer, changed);
            case 23:
                return LinkInlineSignupKt.f(this.value, composer, changed);
            case 24:
                return LinkOptionalInlineSignupKt.h(this.value, composer, changed);
            case 25:
                return LinkOptionalInlineSignupKt.g(this.value, composer, changed);
            case 26:
                return LinkOptionalInlineSignupKt.f(this.value, composer, changed);
            case 27:
                return OAuthConsentScreenKt.m(this.value, composer, changed);
            case 28:
                return SignUpScreenKt.j(this.value, composer, changed);
            // Catches every index outside 0 to 28, so an out-of-range index restarts the sign-up
            // target rather than throwing.
            default:
                return SignUpScreenKt.i(this.value, composer, changed);
        }
    }
}
