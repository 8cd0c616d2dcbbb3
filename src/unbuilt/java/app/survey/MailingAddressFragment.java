/*
 * Shows the mailing address form: two address lines, city, state and zip. Previous values are
 * loaded from the UserSession profile, and an AddressTextWatcher is attached to the required
 * fields. When continue is pressed, its AddressClickListener copies all five fields back into the
 * profile.
 */
package app.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.survey.AddressTextWatcher;

import profile.UserSession;
import org.linphone.R;

public class MailingAddressFragment extends BaseQuestionFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.obroro_fragment_mailing_address, container, false);

        TextView questionTextView = (view.findViewById(R.id.obroro_fragment_mailing_address_questionno));
        // The question number is the page index minus one, formatted through questionFormat.
        questionTextView.setText(String.format(questionFormat, index - 1));

        TextInputEditText address1Input = view.findViewById(R.id.obroro_fragment_mailing_address_input_1);
        TextInputEditText address2Input = view.findViewById(R.id.obroro_fragment_mailing_address_input_2);
        TextInputEditText cityInput = view.findViewById(R.id.obroro_fragment_mailing_address_city);
        TextInputEditText stateInput = view.findViewById(R.id.obroro_fragment_mailing_address_state);
        TextInputEditText zipInput = view.findViewById(R.id.obroro_fragment_mailing_zip_state);
        Button continueButton = view.findViewById(R.id.obroro_fragment_mailing_address_continuebtn);
        continueButton.setOnClickListener(new AddressClickListener(this, address1Input, address2Input, cityInput, stateInput, zipInput));
        Button previousButton = view.findViewById(R.id.obroro_fragment_mailing_address_previousbtn);
        previousButton.setOnClickListener(new androidx.appcompat.app.d_2(this, 12));

        // The watcher gets the four required inputs and the continue button. address2Input is
        // neither passed to it nor watched, and the check below ignores it too.
        AddressTextWatcher addressTextWatcher = new AddressTextWatcher(address1Input, cityInput, stateInput, zipInput, continueButton, 1);
        address1Input.addTextChangedListener(addressTextWatcher);
        cityInput.addTextChangedListener(addressTextWatcher);
        zipInput.addTextChangedListener(addressTextWatcher);
        stateInput.addTextChangedListener(addressTextWatcher);

        // The watcher is attached before these setText calls, so restored text also passes through
        // it; a null profile field gives an empty input.
        address1Input.setText(UserSession.getProfile().address1);
        address2Input.setText(UserSession.getProfile().address2);
        cityInput.setText(UserSession.getProfile().city);
        stateInput.setText(UserSession.getProfile().state);
        zipInput.setText(UserSession.getProfile().zip);
        // Sets the starting state from the restored text: each required field must hold something
        // other than whitespace, so a city of "   " trims to length 0 and keeps continue disabled.
        if (address1Input.getText().toString().trim().length() > 0 &&
                cityInput.getText().toString().trim().length() > 0 &&
                stateInput.getText().toString().trim().length() > 0 &&
                zipInput.getText().toString().trim().length() > 0) {
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }
        return view;
    }


}
