/*
 * Saves the mailing address form when its continue button is pressed. The constructor keeps the
 * owning fragment and its five input fields. onClick copies each field's current text into the
 * shared UserSession profile. It then passes the owner's index to the owning activity's s method,
 * so the profile is already updated before that call runs.
 */
package app.survey;

import android.view.View;

import profile.UserSession;
import com.adscendmedia.sdk.ui.MarketResearchActivity;
import com.google.android.material.textfield.TextInputEditText;

public final class AddressClickListener implements View.OnClickListener{
    public final MailingAddressFragment owner;
    public final TextInputEditText address1Input;
    public final TextInputEditText address2Input;
    public final TextInputEditText cityInput;
    public final TextInputEditText stateInput;
    public final TextInputEditText zipInput;
    public AddressClickListener(MailingAddressFragment owner,
                         TextInputEditText address1Input,
                         TextInputEditText address2Input,
                         TextInputEditText cityInput,
                         TextInputEditText stateInput,
                         TextInputEditText zipInput) {
        this.owner = owner;
        this.address1Input = address1Input;
        this.address2Input = address2Input;
        this.cityInput = cityInput;
        this.stateInput = stateInput;
        this.zipInput = zipInput;
    }
    @Override
    public final void onClick(View v) {
        // Text is stored as typed, without trimming, and address2 is saved even when it is empty;
        // MailingAddressFragment's startup check enables this button only when the four other
        // fields hold non-blank text.
        UserSession.getProfile().address1 = address1Input.getText().toString();

        UserSession.getProfile().address2 = address2Input.getText().toString();

        UserSession.getProfile().city = cityInput.getText().toString();
        UserSession.getProfile().state = stateInput.getText().toString();
        UserSession.getProfile().zip = zipInput.getText().toString();

        ((MarketResearchActivity) owner.listener).s(owner.index);
    }
}
