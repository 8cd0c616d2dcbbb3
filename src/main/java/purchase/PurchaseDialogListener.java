/*
 * Handles the two buttons of a cancel/confirm dialog shown over one of two number-details screens,
 * reading that screen's fields through casts chosen by kind. Any kind other than 6 is treated as
 * the social numbers screen, so the activity must match the kind or the cast throws.
 */
package purchase;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import app.galtenia.dialogs.CancelConfirmListener;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.recharge.RechargeActivity;

import org.linphone.R;

/**
 * The offer of a local calling plan after a number was bought without one: confirm opens the
 * plans to buy for the number's country, cancel goes on to My numbers. Kind names the screen:
 * 6 GalteNia, 7 the social numbers screen.
 */
public final class PurchaseDialogListener implements CancelConfirmListener {
    public final Activity activity;
    public final int kind;

    public PurchaseDialogListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancelClicked() {
        // A tap that arrives after the screen was destroyed is ignored.
        if (activity.isDestroyed()) {
            return;
        }
        if (kind == 6) {
            ((GalteNia) activity).openMyNumbers();
        } else {
            ((GalteNiaForSocialMediaActivity) activity).openMyNumbers();
        }
    }

    @Override
    public void onConfirmClicked() {
        // The list is a raw ArrayList, and its entries are cast to DalreMexForNumber only when
        // read.
        ArrayList plans = kind == 6 ? ((GalteNia) activity).dalreMex : ((GalteNiaForSocialMediaActivity) activity).dalreMex;
        PhoneNumbersCountry country = kind == 6 ? ((GalteNia) activity).country : ((GalteNiaForSocialMediaActivity) activity).country;
        // The task stack is cleared before the recharge screen starts with the fade animation.
        activity.finishAffinity();
        Intent intent = new Intent(activity, RechargeActivity.class);
        Bundle options = ActivityOptions.makeCustomAnimation(activity.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();
        // This is the same screen value RenderRouter sends for the local_plans key.
        intent.putExtra("screen", "buy_plans");
        // Country extras go only with at least one local plan; the country id is the first plan's.
        if (plans != null && !plans.isEmpty()) {
            // Example: plans [A with countryId X, B] sends X; country must be non-null here or
            // reading isoCode throws.
            intent.putExtra("country_id", ((DalreMexForNumber) plans.get(0)).countryId);
            intent.putExtra("isoCode", country.isoCode);
        }
        activity.startActivity(intent, options);
    }
}
