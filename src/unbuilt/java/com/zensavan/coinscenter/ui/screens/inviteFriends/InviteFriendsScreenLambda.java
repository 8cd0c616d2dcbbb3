/*
 * Binds an InviteFriendViewModel to one of six no-argument handlers of the invite-friends screen,
 * chosen by kind.
 */
package com.zensavan.coinscenter.ui.screens.inviteFriends;

import callbacks.Action0;

public final class InviteFriendsScreenLambda implements Action0 {
    public final int kind;
    public final InviteFriendViewModel viewModel;

    @Override
    public final Object invoke() {
        // Kinds 1 and 2 call the lambda$3 and lambda$2 functions, and kind 4 and the default call
        // lambda$6 and lambda$5, so kind numbers do not follow the function suffixes; check this
        // table before adding a case.
        switch (this.kind) {
            case 0:
                return InviteFriendsKt.InviteFriendsScreen$lambda$0$lambda$1(this.viewModel);
            case 1:
                return InviteFriendsKt.InviteFriendsScreen$lambda$0$lambda$3(this.viewModel);
            case 2:
                return InviteFriendsKt.InviteFriendsScreen$lambda$0$lambda$2(this.viewModel);
            case 3:
                return InviteFriendsKt.InviteFriendsScreen$lambda$0$lambda$4(this.viewModel);
            case 4:
                return InviteFriendsKt.InviteFriendsScreen$lambda$0$lambda$6(this.viewModel);
            default:
                return InviteFriendsKt.InviteFriendsScreen$lambda$0$lambda$5(this.viewModel);
        }
    }

    public InviteFriendsScreenLambda(InviteFriendViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }
}
