/*
 * Asks for the first and last name in two text fields, with continue enabled only while both are
 * non-blank. Continue hands both fields to a DocumentUpload listener. The saved names from the
 * UserSession profile are written into the fields last, after the shared NameTextWatcher is
 * attached.
 */
package app.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.esim.task.UserSession;

import org.linphone.R;

public class YourNameFragment extends BaseQuestionFragment {
    public Button continueButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only the position is taken from the arguments; the names come from the profile in
            // onCreateView.
            this.index = getArguments().getInt("index");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_your_name, container, false);
        ((TextView) view.findViewById(R.id_2.obroro_fragment_your_name_questionno)).setText(String.format(this.questionFormat, new Object[]{Integer.valueOf(this.index - 1)}));
        TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(R.id_2.obroro_fragment_your_name_first);
        TextInputEditText lastNameTextInput = (TextInputEditText) view.findViewById(R.id_2.obroro_fragment_your_name_last);
        this.continueButton = (Button) view.findViewById(R.id_2.obroro_fragment_your_name_continuebtn);
        this.continueButton.setOnClickListener(new DocumentUpload(this, textInputEditText, lastNameTextInput, 0));
        ((Button) view.findViewById(R.id_2.obroro_fragment_your_name_previousbtn)).setOnClickListener(new androidx.appcompat.app.d_2(this, 15));
        NameTextWatcher nameTextWatcher = new NameTextWatcher(this, textInputEditText, lastNameTextInput);
        // Sets the button state for the freshly inflated fields before the watcher is attached.
        if (textInputEditText.getText().toString().trim().length() <= 0 || lastNameTextInput.getText().toString().trim().length() <= 0) {
            this.continueButton.setEnabled(false);
        } else {
            this.continueButton.setEnabled(true);
        }
        // The watcher is registered before the fields are filled, so the setText calls below
        // trigger it and the button ends up matching the saved names. For example, a saved "Ann"
        // and "Lee" leave continue enabled.
        textInputEditText.addTextChangedListener(nameTextWatcher);
        lastNameTextInput.addTextChangedListener(nameTextWatcher);
        textInputEditText.setText(UserSession.getProfile().firstname);
        lastNameTextInput.setText(UserSession.getProfile().lastname);
        return view;
    }
}
