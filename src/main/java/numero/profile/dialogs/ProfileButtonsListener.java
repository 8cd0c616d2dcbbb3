/*
 * Forwards the profile toolbar's language button to the activity's language sheet. The first,
 * second and notification buttons have empty handlers, so taps on them do nothing.
 */
package numero.profile.dialogs;

import numero.user.profile.MyProfileActivity;

import org.linphone.toolbars.TopActionBarFragment;

public final class ProfileButtonsListener implements TopActionBarFragment.OnBtnsClickListener {
    public final MyProfileActivity activity;

    public ProfileButtonsListener(MyProfileActivity myprofileactivity) {
        activity = myprofileactivity;
    }

    @Override
    public final void onFirstBtnClick() {}

    @Override
    public final void onLanguageClick() {
        activity.showLanguageSheet();
    }

    @Override
    public final void onNotificationClick() {}

    @Override
    public final void onSecondBtnnClick() {}
}
