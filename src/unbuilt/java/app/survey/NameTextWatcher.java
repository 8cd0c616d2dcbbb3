/*
 * Keeps YourNameFragment's continue button enabled only while both name fields hold non-blank
 * text. One instance is registered on both fields, so an edit in either field rechecks the pair.
 */
package app.survey;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

public final class NameTextWatcher implements TextWatcher {

    public final TextInputEditText firstNameField;
    public final TextInputEditText lastNameField;
    public final YourNameFragment owner;

    public NameTextWatcher(YourNameFragment owner, TextInputEditText firstNameField, TextInputEditText lastNameField) {
        this.owner = owner;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // trim makes whitespace-only input count as empty. For example, first "Ann" with last "  "
        // leaves the button disabled.
        if (this.firstNameField.getText().toString().trim().length() <= 0 || this.lastNameField.getText().toString().trim().length() <= 0) {
            this.owner.continueButton.setEnabled(false);
        } else {
            this.owner.continueButton.setEnabled(true);
        }
    }

    /**
     * Only the state after an edit matters, so this callback and onTextChanged do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
