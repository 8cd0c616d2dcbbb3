package app.numbers.dialogs;

import android.content.Intent;

import numero.virtualmobile.BottomMenuFragment;

import org.linphone.LinphoneActivityChecker;

import app.cyvaria.ContinueListener;

/**
 * Handles click actions in BottomMenuFragment
 **/
public final class MenuContinueClickListener implements ContinueListener {
    public final int mode;
    public final BottomMenuFragment fragment;

    public MenuContinueClickListener(BottomMenuFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onContinueClicked() {
        // Mode 0 opens LinphoneActivityChecker with no extras. Any other mode adds the
        // "go_to_chat" action extra. Both cases start it with the fragment's animationOptions.
        switch (mode) {
            case 0:
                fragment.startActivity(new Intent(fragment.getActivity(), LinphoneActivityChecker.class), fragment.animationOptions);
                break;
            default:
                Intent intent = new Intent(fragment.getActivity(), LinphoneActivityChecker.class);
                intent.putExtra("action", "go_to_chat");
                fragment.startActivity(intent, fragment.animationOptions);
                break;
        }
    }
}
