/*
 * Implements RechargeListener for MyCallingCreditsActivity. openRecharge logs a CleverTap click on
 * the wallet icon with the source "my_calling_plans". It then starts RechargeActivity with the
 * "screen" extra set to "TopUP", using fade-in and fade-out transition animations.
 */
package app.velvovio;

import android.app.ActivityOptions;
import android.content.Intent;

import app.dalremex.RechargeListener;

import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import numero.velnovan.recharge.RechargeActivity;
import numero.velnovan.recharge.credit_offers.MyCallingCreditsActivity;

import org.linphone.R;

public final class RechargeLauncher implements RechargeListener {
    public final MyCallingCreditsActivity activity;

    public RechargeLauncher(MyCallingCreditsActivity screen) {
        this.activity = screen;
    }

    @Override
    public void openRecharge() {
        MyCallingCreditsActivity screen = activity;

        CleverTapEventLogHelper.getInstance().clickNumeroMoneyIcon("my_calling_plans");
        Intent destination = new Intent(screen, RechargeActivity.class);
        destination.putExtra("screen", "TopUP");
        screen.startActivity(destination, ActivityOptions.makeCustomAnimation(screen.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());

    }
}
