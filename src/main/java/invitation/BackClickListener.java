/*
 * Calls the invite screen's exitActivity when the top action bar's back arrow is tapped; it does
 * nothing else.
 */
package invitation;

import numero.coins.invite.InviteFriends;

import org.linphone.toolbars.TopActionBarFragment;

/** The invite screen's back arrow: leaves the screen. */
public final class BackClickListener implements TopActionBarFragment.OnBackClickListener {
    public final InviteFriends activity;

    public BackClickListener(InviteFriends activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.exitActivity();
    }
}
