/*
 * Routes a system back press to handling chosen by an integer kind, with the screen held as an
 * untyped target that each branch casts to its own class. A branch either consumes the press to
 * close something local (a search overlay, the chat window, search text) or disables this callback
 * and sends the press on, so the next handler or the default back action runs. Nothing here
 * re-enables a disabled callback.
 */
package app.ui3;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.livechatinc.inappchat.ChatWindowViewImpl;
import com.zensavan.common.utils.NumeroPrefsManager;

import app.calvetro.ui.CalveTroFragment;

import numero.support.SupportActivity2;
import numero.velnovan.mobile_data.BuyDataActivity;

public final class BackPressCallback extends OnBackPressedCallback {
    /**
     * Picks the switch branch and so also the class target is cast to; a kind paired with the
     * wrong target throws ClassCastException on the first back press.
     */
    public final int kind;
    public final Object target;

    /**
     * Passing true makes the callback intercept back presses as soon as it is added to a
     * dispatcher.
     */
    public BackPressCallback(Object $target, int $kind) {
        super(true);
        kind = $kind;
        target = $target;
    }

    // Same as the two-argument form, but the callback starts disabled
    public BackPressCallback(Object $target, int $kind, boolean disabled) {
        // The flag is not read: false is passed to the superclass whatever its value.
        super(false);
        kind = $kind;
        target = $target;
    }

    @Override
    public final void handleOnBackPressed() {
        // Kinds 1, 5 and 7 are BuyDataActivity, SupportActivity2 and CalveTroFragment.
        switch (kind) {
            case 1: {
                BuyDataActivity buyDataActivity = (BuyDataActivity) target;
                // An open search overlay is closed first, and a later press
                // leaves the screen.
                if (buyDataActivity.searchPanel.getVisibility() == View.VISIBLE) {
                    buyDataActivity.hideSearchOverlay();
                } else {
                    // Disabling first matters, because the dispatcher would otherwise hand the
                    // re-sent press to this same callback again and it would never leave the
                    // screen.
                    setEnabled(false);
                    buyDataActivity.getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            }
            case 5: {
                SupportActivity2 supportActivity2 = (SupportActivity2) target;
                ChatWindowViewImpl chatWindowViewImpl = supportActivity2.chatWindow;
                // With no chat view, or before the chat has loaded, the press leaves the screen
                // the same way as in kind 1.
                if (chatWindowViewImpl == null || !supportActivity2.chatLoaded) {
                    setEnabled(false);
                    supportActivity2.getOnBackPressedDispatcher().onBackPressed();
                } else {
                    if (chatWindowViewImpl.isShown()) {
                        // The chat is hidden, not destroyed.
                        chatWindowViewImpl.setVisibility(View.GONE);
                    }
                    // This runs whether or not the chat was visible: with no active client the
                    // activity closes, and otherwise the press is just consumed.
                    if (!NumeroPrefsManager.getInstance().hasActiveClient()) {
                        supportActivity2.finish();
                    }
                }
                return;
            }
            // Kind 7 and any other kind besides 1 and 5 land here and are cast to
            // CalveTroFragment.
            default: {
                CalveTroFragment calveTroFragment = (CalveTroFragment) target;
                // A non-empty search field is cleared and the press consumed, so the screen is
                // only left by a press on an empty field.
                if (!calveTroFragment.searchEdit.getText().toString().isEmpty()) {
                    calveTroFragment.searchEdit.setText("");
                } else {
                    setEnabled(false);
                    // If the fragment is detached, requireActivity would throw, so the press is
                    // dropped but the callback still ends up disabled.
                    if (calveTroFragment.isAdded()) {
                        calveTroFragment.requireActivity().onBackPressed();
                    }
                }
                return;
            }
        }
    }
}
