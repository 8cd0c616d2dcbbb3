/*
 * onConfirm builds an InvitationsListFragment from the activity's collected coins and swaps it
 * into the content container, with its invite-more button wired back to showInviteFragment;
 * onDismiss shows the invite page directly. Every AdsCallback method is empty, so ad events change
 * nothing on this screen.
 */
package handlers;

import app.ui3.ConfirmListener;

import numero.ads.AdsCallback;
import numero.coins.invite.InvitationsListFragment;
import numero.coins.invite.InviteFriends;

/**
 * The invite screen's listeners, by kind: 1 its tabs (the invite page, the accepted invitations), 8 its ads,
 * which give no reward here.
 */
public final class InviteCallback implements ConfirmListener, AdsCallback {
    public final InviteFriends activity;
    public final int kind;

    public InviteCallback(InviteFriends activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        // collectedCoins is read at the moment of the tap, so the list shows the count held then.
        InvitationsListFragment fragment = InvitationsListFragment.newInstance(activity.collectedCoins);
        // Its "Invite more" goes back to the invite page.
        fragment.setOnInviteMoreClickLister(activity::showInviteFragment);
        activity.switchContent(fragment, activity.contentContainer.getId(), false);
    }

    @Override
    public void onDismiss() {
        activity.showInviteFragment();
    }

    @Override
    public void onRewardedAdLoaded(boolean fromSermonSettings) {
    }

    @Override
    public void onInterstitialClosed() {
    }

    @Override
    public void onRewardedVideoShown() {
    }

    @Override
    public void onRewardedVideoFinished(double amount, String name) {
    }

    @Override
    public void onRewardedAdFailedToLoad() {
    }

    @Override
    public void onRewardedVideoClosed(boolean finished) {
    }
}
