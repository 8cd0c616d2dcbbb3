/*
 * Packs one of seven deferred actions into a single Runnable. run() casts target and argument to
 * the types its index requires and calls a static method of the owning class. The fields are final
 * and set only in the constructor, so one instance always performs the same action. target is not
 * always the owner: at index 2 it is a Dialog passed to DialerFragment.
 */
package org.linphone;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.ExecutorService;

import org.linphone.plan_check.LocalPlanCheck;

// Runnable whose index selects the target:
// 0 = ContactDetailsFragment, 1 = ContactsManager, 2 = DialerFragment, 3 = HistoryDetailFragment,
// 4, 5 and other = LinphoneLauncherActivity
public final class LinphoneTaskRunnable implements Runnable {
    public final int index;
    public final Object target;
    public final Object argument;

    public LinphoneTaskRunnable(int index, Object target, Object argument) {
        this.index = index;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case returns, so exactly one call runs. A target or argument of the wrong type for
        // its index throws ClassCastException, while a null passes the casts and reaches the
        // handler.
        switch (index) {
            case 0:
                ContactDetailsFragment.updateView((ContactDetailsFragment) target, (View) argument);
                return;
            case 1:
                ContactsManager.notifyFetchListener((ContactsManager) target, (ContactsManager.OnFetchContactsListener) argument);
                return;
            case 2:
                DialerFragment.bridgeDismissNumberChangeDialog((Dialog) target, (LocalPlanCheck.OnNumberChangeListener) argument);
                return;
            case 3:
                HistoryDetailFragment.updateView((HistoryDetailFragment) target, (View) argument);
                return;
            case 4:
                LinphoneLauncherActivity.launchScreen((LinphoneLauncherActivity) target, (Class) argument);
                return;
            case 5:
                LinphoneLauncherActivity.handleExecutor((LinphoneLauncherActivity) target, (ExecutorService) argument);
                return;
            default:
                LinphoneLauncherActivity.startIntent((LinphoneLauncherActivity) target, (Intent) argument);
        }
    }
}
