/*
 * On each change to the new number's text, hides the error message and status mark left by the
 * last check and restores the plain field background. It then enables confirm only when the field
 * is not empty. The before and after hooks do nothing.
 */
package numero.assistant.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import numero.assistant.auth.ChangeNumberActivity;

import org.linphone.R;

/**
 * Clears the earlier check of the new number on ChangeNumberActivity as it is edited, and allows
 * confirming once the field holds a character.
 */
public final class PhoneNumberTextWatcher implements TextWatcher {
    public final ChangeNumberActivity activity;

    public PhoneNumberTextWatcher(ChangeNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence number, int start, int before, int count) {
        activity.errorMsg.setVisibility(View.INVISIBLE);
        activity.numberStatus.setVisibility(View.INVISIBLE);
        activity.numberContainer.setBackgroundResource(R.drawable.phone_number_bg);
        // An empty field, as after deleting the last character, disables confirm again.
        activity.confirmButton.setEnabled(number.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence number, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
