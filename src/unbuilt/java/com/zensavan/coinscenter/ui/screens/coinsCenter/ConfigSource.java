/*
 * Holds one fixed set of arguments and, each time invoke is called with a Composer and an Integer,
 * forwards them to one of two composable entry points. The first constructor sets kind 0 and
 * targets CoinsCenterScreenKt.coinsCenterScreenRestart. The second sets kind 1 and targets
 * VerificationDialogKt.a. Both constructors store the six callbacks in the same fields, so only
 * owner and the two extra slots change type between the kinds. invoke casts them back according to
 * kind.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

import androidx.compose.runtime.Composer;

import com.stripe.android.link.ui.verification.VerificationDialogKt;
import com.stripe.android.link.ui.verification.VerificationViewState;
import com.stripe.android.uicore.elements.OTPElement;

// Restarts either the coins center screen or the Link verification dialog, depending on kind.
public final class ConfigSource implements l70.m {
    /**
     * Only 0 or 1, since the two constructors are its only writers; invoke treats every nonzero
     * value as the verification path.
     */
    public final int kind;
    /**
     * Typed Object so one field serves both kinds: a CoinsCenterViewModel for kind 0 and an x1.r_2
     * for kind 1. invoke casts it back without any check.
     */
    public final Object owner;
    public final l70.a_2 firstCallback;
    public final l70.a_2 secondCallback;
    public final l70.a_2 thirdCallback;
    public final l70.a_2 fourthCallback;
    public final l70.a_2 fifthCallback;
    public final l70.a_2 sixthCallback;
    /**
     * Holds the seventh screen callback for kind 0 and the VerificationViewState for kind 1. The
     * cast in invoke must match the kind, or a ClassCastException is thrown when invoke runs
     * rather than at construction.
     */
    public final Object firstExtra;
    public final Object secondExtra;
    /**
     * changedFlags and defaultFlags reach the target unchanged, placed after the six callbacks and
     * before the composer.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ConfigSource(CoinsCenterViewModel owner, l70.a_2 firstCallback, l70.a_2 secondCallback,
            l70.a_2 thirdCallback, l70.a_2 fourthCallback, l70.a_2 fifthCallback, l70.a_2 sixthCallback,
            l70.a_2 firstExtra, l70.a_2 secondExtra, int changedFlags, int defaultFlags) {
        kind = 0;
        this.owner = owner;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.fifthCallback = fifthCallback;
        this.sixthCallback = sixthCallback;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Here the two extras come right after owner, while the first constructor takes them after the
     * six callbacks; both end up in the same fields.
     */
    public ConfigSource(x1.r_2 owner, VerificationViewState firstExtra, OTPElement secondExtra,
            l70.a_2 firstCallback, l70.a_2 secondCallback, l70.a_2 thirdCallback, l70.a_2 fourthCallback,
            l70.a_2 fifthCallback, l70.a_2 sixthCallback, int changedFlags, int defaultFlags) {
        kind = 1;
        this.owner = owner;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.fifthCallback = fifthCallback;
        this.sixthCallback = sixthCallback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                {
                    // Unboxing throws NullPointerException if the second argument is null, or
                    // ClassCastException if it is not an Integer; the value is passed last to the
                    // target.
                    int intValue = (Integer) changedArg;
                    l70.a_2 first = this.firstCallback;
                    l70.a_2 second = this.secondCallback;
                    l70.a_2 third = this.thirdCallback;
                    l70.a_2 fourth = this.fourthCallback;
                    l70.a_2 fifth = this.fifthCallback;
                    l70.a_2 sixth = this.sixthCallback;
                    // The two extras arrived as l70.a_2 through the first constructor, which is
                    // the only one that sets kind 0, so these casts match that constructor's
                    // parameter types.
                    l70.a_2 seventh = (l70.a_2) firstExtra;
                    l70.a_2 eighth = (l70.a_2) secondExtra;
                    int changed = this.changedFlags;
                    int defaults = this.defaultFlags;
                    return CoinsCenterScreenKt.coinsCenterScreenRestart((CoinsCenterViewModel) owner, first, second,
                            third, fourth, fifth, sixth, seventh, eighth, changed, defaults, composer, intValue);
                }
            default:
                {
                    int intValue = (Integer) changedArg;
                    // These casts match only instances from the second constructor, which is the
                    // only one that sets kind 1.
                    VerificationViewState viewState = (VerificationViewState) firstExtra;
                    OTPElement otpElement = (OTPElement) secondExtra;
                    l70.a_2 first = this.firstCallback;
                    l70.a_2 second = this.secondCallback;
                    l70.a_2 third = this.thirdCallback;
                    l70.a_2 fourth = this.fourthCallback;
                    l70.a_2 fifth = this.fifthCallback;
                    l70.a_2 sixth = this.sixthCallback;
                    int changed = this.changedFlags;
                    int defaults = this.defaultFlags;
                    return VerificationDialogKt.a((x1.r_2) owner, viewState, otpElement, first, second, third, fourth,
                            fifth, sixth, changed, defaults, composer, intValue);
                }
        }
    }
}
