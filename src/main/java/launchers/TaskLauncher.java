package launchers;

import android.app.Activity;
import android.content.Intent;

import app.cyvaria.ConfirmationListener;
import numero.velnovan.recharge.RechargeActivity;

/**
 * Kind 5: answers the "balance too low, buy more credit?" dialog of a purchase: confirm opens the
 * recharge screen, cancel leaves the screen as it is.
 */
public final class TaskLauncher implements ConfirmationListener {
    public final Activity activity;
    public final int kind;

    public TaskLauncher(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfirmClicked() {
        activity.startActivity(new Intent(activity, RechargeActivity.class));
    }

    @Override
    public void onCancelClicked() {
    }
}
