/*
 * Handles the my-numbers top bar: the first button returns to MainActivity with an action asking
 * it to open phone numbers, then closes this activity. The language, notification and
 * second-button callbacks are empty, so those taps do nothing.
 */
package app.numbers.listeners;

import android.content.Intent;

import numero.virtualmobile.MainActivity;
import numero.velnovan.numbers.my_numbers.MyNumbersActivity;

import org.linphone.toolbars.TopActionBarFragment;

public final class MyNumbersTopBarListener implements TopActionBarFragment.OnBtnsClickListener {

    public final MyNumbersActivity activity;

    public MyNumbersTopBarListener(MyNumbersActivity myNumbersActivity) {
        this.activity = myNumbersActivity;
    }

    @Override
    public final void onFirstBtnClick() {
        MyNumbersActivity myNumbersActivity = this.activity;
        Intent intent = new Intent(myNumbersActivity, (Class<?>) MainActivity.class);
        intent.putExtra("ACTION", "OPEN_PHONE_NUMBERS");
        // An existing MainActivity is reused and the activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myNumbersActivity.startActivity(intent);
        // Finishing removes this screen, so back does not return to it.
        myNumbersActivity.finish();
    }

    @Override
    public final void onLanguageClick() {
    }

    @Override
    public final void onNotificationClick() {
    }

    @Override
    public final void onSecondBtnnClick() {
    }
}
