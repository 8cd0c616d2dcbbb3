/*
 * Lets one Action2 class render an Invitation in two places. Kind 0 goes to the
 * accepted-invitation item and any other kind to the invite-friends dialog. Each receives the
 * captured invitation and changed value, the Composer and the incoming integer.
 */
package com.zensavan.coinscenter.ui.screens.inviteFriends;

import androidx.compose.runtime.Composer;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.Invitation;

import callbacks.Action2;

public final class InvitationComposeLambda implements Action2 {
    public final int kind;
    public final Invitation invitation;
    public final int changed;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unboxing throws a NullPointerException here if the second argument is null, before any
        // branch runs.
        int intValue = (Integer) changedArg;
        switch (this.kind) {
            case 0:
                return AcceptedInvitationsKt.acceptedInvitationItem$lambda$25(this.invitation, this.changed, composer, intValue);
            default:
                return InviteFriendsKt.InviteFriendsDialog$lambda$16$lambda$14(this.invitation, this.changed, composer, intValue);
        }
    }

    public InvitationComposeLambda(Invitation invitation, int changed, int i) {
        this.kind = i;
        this.invitation = invitation;
        this.changed = changed;
    }
}
