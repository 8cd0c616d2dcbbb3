package home;

import android.content.Intent;

import app.cyvaria.ContinueListener;

import numero.virtualmobile.BottomMenuFragment;

import org.linphone.LinphoneActivity;

/**
 * Runs once the home's bottom menu has checked the user's eSIMs: mode 0 opens the dialer, any
 * other mode the messages, both in LinphoneActivity.
 * (Written by the part "calls"; it comes into the build with BottomMenuFragment.)
 */
public final class ESimCheckListener implements ContinueListener {
    public final BottomMenuFragment fragment;
    public final int mode;

    public ESimCheckListener(BottomMenuFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onContinueClicked() {
        Intent intent = new Intent(fragment.getActivity(), LinphoneActivity.class);
        intent.putExtra("action", mode == 0 ? "dial_page" : "go_to_chat");
        // The menu stays: it is part of the home's layout, not a sheet shown over it.
        fragment.startActivity(intent, fragment.animationOptions);
    }
}
