/*
 * Adapts an InviteFriendViewModel into a one-argument Function1 for two uses: kind 0 passes a
 * search query String, and any other kind a DialerCallback, to the matching AcceptedInvitationsKt
 * function.
 */
package com.zensavan.coinscenter.ui.screens.inviteFriends;

import kotlin.jvm.functions.Function1;

import list.DialerCallback;

public final class InviteFriendAcceptLambda implements Function1 {
    public final int kind;
    public final InviteFriendViewModel viewModel;

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return AcceptedInvitationsKt.InviteFriendsDialog$lambda$13$onSearchQueryChanged(this.viewModel, (String) argument);
            default:
                return AcceptedInvitationsKt.InviteFriendDialog$lambda$24$lazyColumnItemsContent(this.viewModel, (DialerCallback) argument);
        }
    }

    public InviteFriendAcceptLambda(InviteFriendViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }
}
