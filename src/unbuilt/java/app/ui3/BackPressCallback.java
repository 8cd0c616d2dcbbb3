/*
 * Back-press router like the OnBackPressedCallback form, but with nine cases and t_2 as its base
 * class. Each case casts target to its own type. Some close a local layer such as a search overlay
 * or the chat window, some disable the callback before calling the dispatcher's d, some close an
 * in-app screen, and cases 2, 6 and 8 hand the press to a function, renderer or offer listener.
 */
package app.ui3;

import android.content.Intent;

import com.clevertap.android.sdk.InAppNotificationActivity;
import com.livechatinc.inappchat.ChatWindowViewImpl;
import com.zensavan.common.utils.NumeroPrefsManager;

import app.calvetro.ui.CalveTroFragment;
import app.dispatch9.Renderer;
import app.inapp.InAppRequest;
import app.offers.OfferListener;

import g.t_2;

import kotlin.jvm.functions.Function1;

import numero.assistant.auth.BaseRegisterActivity;
import numero.base.BaseActivity;
import numero.support.SupportActivity2;
import numero.virtualmobile.MainActivity;
import numero.velnovan.lormetro.countries.LormeTroCountriesActivity;
import numero.velnovan.mobile_data.BuyDataActivity;

public final class BackPressCallback extends t_2 {
    /**
     * The kind must match target's class for the chosen case; case 2 passes this callback itself
     * to the function.
     */
    public final int kind;
    public final Object target;

    public BackPressCallback(Object $target, int $kind) {
        super(true);
        kind = $kind;
        target = $target;
    }

    // Same as the two-argument form, but the callback starts disabled
    public BackPressCallback(Object $target, int $kind, boolean disabled) {
        super(false);
        kind = $kind;
        target = $target;
    }

    @Override
    public final void handleOnBackPressed() {
        // Any kind outside 0 to 8 falls into the default branch, which expects a
        // LormeTroCountriesActivity.
        switch (kind) {
            case 0: {
                BaseActivity activity = (BaseActivity) target;
                // The redirect applies only to a task-root activity other than MainActivity or
                // BaseRegisterActivity. For example, a non-root screen or a root MainActivity
                // disables and calls d, while any other root activity opens MainActivity and
                // finishes.
                if (!activity.isTaskRoot() || (activity instanceof MainActivity) || (activity instanceof BaseRegisterActivity)) {
                    setEnabled(false);
                    activity.getOnBackPressedDispatcher().d();
                } else {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.addFlags(335544320);
                    activity.startActivity(intent);
                    // It finishes after starting MainActivity, so the root screen does not stay
                    // behind it.
                    activity.finish();
                }
                return;
            }
            case 1: {
                BuyDataActivity buyDataActivity = (BuyDataActivity) target;
                if (buyDataActivity.searchPanel.getVisibility() == 0) {
                    buyDataActivity.hideSearchOverlay();
                } else {
                    setEnabled(false);
                    buyDataActivity.getOnBackPressedDispatcher().d();
                }
                return;
            }
            case 2: {
                ((Function1) target).invoke(this);
                return;
            }
            case 3: {
                InAppRequest inAppRequest = (InAppRequest) target;
                // A request that cannot be cancelled ignores the press but keeps the callback
                // enabled, so later presses are swallowed too.
                if (inAppRequest.cancelable) {
                    inAppRequest.dismiss();
                    // It is disabled after dismissing, so the next press goes past this callback.
                    setEnabled(false);
                }
                return;
            }
            case 4: {
                InAppNotificationActivity inAppNotificationActivity = (InAppNotificationActivity) target;
                // finish comes before s(null, true), and this callback stays enabled.
                inAppNotificationActivity.finish();
                inAppNotificationActivity.s(null, true);
                return;
            }
            case 5: {
                SupportActivity2 supportActivity2 = (SupportActivity2) target;
                ChatWindowViewImpl chatWindowViewImpl = supportActivity2.chatWindow;
                if (chatWindowViewImpl == null || !supportActivity2.chatLoaded) {
                    setEnabled(false);
                    supportActivity2.getOnBackPressedDispatcher().d();
                } else {
                    if (chatWindowViewImpl.isShown()) {
                        chatWindowViewImpl.setVisibility(8);
                        // After hiding, a g_2 task with argument 4 is posted to the chat view only
                        // when j.g is non-null, so it runs after this handler returns.
                        if (((ex.c_2) chatWindowViewImpl.j.g) != null) {
                            chatWindowViewImpl.post(new ex.g_2(chatWindowViewImpl, 4));
                        }
                    }
                    // As in the other form, with no active client the activity closes whether or
                    // not the chat was shown.
                    if (!NumeroPrefsManager.getInstance().hasActiveClient()) {
                        supportActivity2.finish();
                    }
                }
                return;
            }
            case 6: {
                ((Renderer) target).render();
                return;
            }
            case 7: {
                CalveTroFragment calveTroFragment = (CalveTroFragment) target;
                if (!calveTroFragment.searchEdit.getText().toString().isEmpty()) {
                    calveTroFragment.searchEdit.setText("");
                } else {
                    setEnabled(false);
                    if (calveTroFragment.isAdded()) {
                        calveTroFragment.requireActivity().onBackPressed();
                    }
                }
                return;
            }
            case 8: {
                ((OfferListener) target).onOffer();
                return;
            }
            default: {
                LormeTroCountriesActivity lormeTroCountriesActivity = (LormeTroCountriesActivity) target;
                // Same overlay-first rule as case 1, applied to the countries screen's own overlay
                // panel.
                if (lormeTroCountriesActivity.searchOverlayPanel.getVisibility() == 0) {
                    lormeTroCountriesActivity.hideSearchOverlay();
                } else {
                    setEnabled(false);
                    lormeTroCountriesActivity.getOnBackPressedDispatcher().d();
                }
                return;
            }
        }
    }
}
