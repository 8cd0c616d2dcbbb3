/*
 * Content callback, invoked with a Composer and an Integer, that calls one of five dialog or
 * section helpers. Every helper takes the same argument order: int, a_2, int, then the composer
 * and change value. Both constructors fill the same three fields and differ only in how the
 * selector is set.
 */
package com.zensavan.coinscenter.ui.components;

import com.zensavan.coinscenter.ui.screens.inviteFriends.InviteFriendsKt;

import androidx.compose.runtime.Composer;

import l70.a_2;

public final class DialogContentLambda implements l70.m {
    public final int initClassIndex;
    public final int size;
    public final a_2 state;
    public final int phase;

    /**
     * Always selects the countdown helper; density is the second argument, but it is stored in
     * phase and passed last.
     */
    public DialogContentLambda(int count, int density, a_2 action) {
        this.initClassIndex = 0;
        this.size = count;
        this.state = action;
        this.phase = density;
    }

    /**
     * The last argument becomes the selector: 0 picks the countdown helper, 1 the steps dialog, 2
     * the notes dialog, 3 the how-it-works section, and any other value the notes section.
     */
    public DialogContentLambda(a_2 action, int startIndex, int density, int dragTolerance) {
        this.initClassIndex = dragTolerance;
        this.state = action;
        this.size = startIndex;
        this.phase = density;
    }

    @Override
    public final Object invoke(Object composer, Object index) {
        int selector = this.initClassIndex;
        Composer composer2 = (Composer) composer;
        // Both casts run before the switch, so a null or non-Integer change value fails on every
        // branch.
        int changed = (Integer) index;
        switch (selector) {
            case 0:
                return CountDownDialogKt.recomposeCountdownDialog(this.size, this.state, this.phase, composer2, changed);
            case 1:
                return InviteFriendsStepsDialogKt.redrawDialog(this.size, this.state, this.phase, composer2, changed);
            case 2:
                return InviteNotesDialogKt.rerenderDialog(this.size, this.state, this.phase, composer2, changed);
            case 3:
                return InviteFriendsKt.updateHowItWorksSection(this.size, this.state, this.phase, composer2, changed);
            default:
                return InviteFriendsKt.updateNotesSection(this.size, this.state, this.phase, composer2, changed);
        }
    }
}
