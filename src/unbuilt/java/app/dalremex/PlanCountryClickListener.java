/*
 * Turns a tap on a plan country into one of two actions chosen by mode. Mode 0 builds a
 * LocalPlanCountry and hands it to the fragment's rateAdapter. Every other mode opens
 * SimCountryAreasActivity for that country and number category with a fade animation. The country
 * name comes from the constructor, and the ids come from UserStatus.
 */
package app.dalremex;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import numero.bean.numbers.LocalPlanCountry;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.velnovan.call_rate.UserStatus;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;

import org.linphone.R;

public final class PlanCountryClickListener implements View.OnClickListener {

    public final int mode;
    public final ListFragment fragment;
    public final UserStatus userStatus;
    public final String name;

    public PlanCountryClickListener(ListFragment listFragment, UserStatus userStatus, String str, int i) {
        this.mode = i;
        this.fragment = listFragment;
        this.userStatus = userStatus;
        this.name = str;
    }

    @Override
    public final void onClick(View v) {
        UserStatus status = userStatus;
        String name = this.name;
        ListFragment listFragment = fragment;
        int i = mode;
        switch (i) {
            case 0:
                LocalPlanCountry localPlanCountry = new LocalPlanCountry();
                localPlanCountry.id = status.localPlanCountryId;
                localPlanCountry.name = name;
                // When rateAdapter is null, the tap has no effect.
                RechargeCallback simRechargeFragment = listFragment.rateAdapter;
                if (simRechargeFragment != null) {
                    simRechargeFragment.selectCountry(localPlanCountry);
                }
                break;
            default:
                PhoneNumbersCountry phoneNumbersCountry = new PhoneNumbersCountry();
                phoneNumbersCountry.name = name;
                phoneNumbersCountry.id = status.phoneNumberCountryId;
                // The fragment's callingCode is stored as the country's isoCode. The category
                // carries only its id.
                phoneNumbersCountry.isoCode = listFragment.callingCode;
                PhoneNumbersCategory category = new PhoneNumbersCategory();
                category.id = status.phoneNumberCategoryId;
                Intent intent = new Intent(listFragment.getActivity(), SimCountryAreasActivity.class);
                intent.putExtra("country", phoneNumbersCountry);
                intent.putExtra("category", category);
                // The ComeFrom extra marks the launch with the value localPlan for the receiving
                // activity.
                intent.putExtra("ComeFrom", "localPlan");
                // The fade animations are built from the application context and passed as the
                // start options bundle.
                ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(listFragment.getActivity().getApplicationContext(), R.anim.fadein, R.anim.fadeout);
                Bundle bndlanimation = activityOptions.toBundle();
                try {
                    // If starting the activity throws, the exception is swallowed and the tap does
                    // nothing visible.
                    listFragment.startActivity(intent, bndlanimation);
                    break;
                } catch (Exception e) {
                }
                break;

        }
    }
}
