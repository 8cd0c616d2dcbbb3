package topbar;

import android.content.Intent;

import numero.velnovan.numbers.countries.PhoneNumbersActivity;
import numero.velnovan.numbers.my_numbers.MyNumbersActivity;

import org.linphone.toolbars.TopActionBarFragment;

/**
 * The toolbar of My numbers: its one button (the plus) opens the numbers on sale to buy another.
 */
public final class TopBarClickListener implements TopActionBarFragment.OnBtnsClickListener {
    public final MyNumbersActivity activity;

    public TopBarClickListener(MyNumbersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstBtnClick() {
        activity.startActivity(new Intent(activity, PhoneNumbersActivity.class));
    }

    @Override
    public void onSecondBtnnClick() {
    }

    @Override
    public void onNotificationClick() {
    }

    @Override
    public void onLanguageClick() {
    }
}
