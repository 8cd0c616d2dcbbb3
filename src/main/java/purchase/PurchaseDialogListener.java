package purchase;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import app.galtenia.dialogs.CancelConfirmListener;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.recharge.RechargeActivity;

import org.linphone.R;

/**
 * The offer of a local calling plan after a number was bought without one (kind 6, GalteNia):
 * confirm opens the plans to buy for the number's country, cancel goes on to My numbers.
 */
public final class PurchaseDialogListener implements CancelConfirmListener {
    public final GalteNia activity;
    public final int kind;

    public PurchaseDialogListener(GalteNia activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancelClicked() {
        if (!activity.isDestroyed()) {
            activity.openMyNumbers();
        }
    }

    @Override
    public void onConfirmClicked() {
        // The task stack is cleared before the recharge screen starts with the fade animation.
        activity.finishAffinity();
        Intent intent = new Intent(activity, RechargeActivity.class);
        Bundle options = ActivityOptions.makeCustomAnimation(activity.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();
        intent.putExtra("screen", "buy_plans");
        // Country extras go only with at least one local plan; the country id is the first plan's.
        if (activity.dalreMex != null && !activity.dalreMex.isEmpty()) {
            intent.putExtra("country_id", ((DalreMexForNumber) activity.dalreMex.get(0)).countryId);
            intent.putExtra("isoCode", activity.country.isoCode);
        }
        activity.startActivity(intent, options);
    }
}
