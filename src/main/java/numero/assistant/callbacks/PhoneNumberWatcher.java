/*
 * Resets the phone-number form in Registration2Activity on each edit. It hides the error message
 * and the number status and restores the field's normal background. The confirm button is enabled
 * only while the text is non-empty.
 */
package numero.assistant.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import numero.assistant.auth.Registration2Activity;

import org.linphone.R;

public final class PhoneNumberWatcher implements TextWatcher {
    public final Registration2Activity activity;

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int p2, int p3, int p4) {

    }

    @Override
    public final void onTextChanged(CharSequence enteredPhoneNumber, int p2, int p3, int p4) {
        Registration2Activity activity = this.activity;
        activity.errorMsg.setVisibility(View.INVISIBLE);
        activity.numberStatus.setVisibility(View.INVISIBLE);
        activity.numberContainer.setBackgroundResource(R.drawable.phone_number_bg);
        // Any single character counts, spaces included; for example " " enables the button, and
        // deleting the last character disables it.
        if (enteredPhoneNumber.toString().length() > 0) {
            activity.confirmButton.setEnabled(true);
        }
        else {
            activity.confirmButton.setEnabled(false);
        }
    }

    public PhoneNumberWatcher(Registration2Activity activity) {
        this.activity = activity;
    }
}
