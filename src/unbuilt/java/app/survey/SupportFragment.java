/*
 * Builds the support contact form, where a subject spinner decides which parts are shown. The
 * other parts are wired to SendTouchListener, SupportSubmitListener, SupportRadioListener and a
 * DateSetListener, all of which receive this fragment and its public views and calendar.
 * onItemSelected first hides every optional part and clears the radio choice and errors, then
 * shows only what the chosen subject needs, so switching subjects leaves no earlier fields
 * visible.
 */
package app.survey;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.adscendmedia.sdk.rest.response.ADProfileResponse;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;

import org.linphone.R;

public class SupportFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * The log tag is built from the runtime class name, so a subclass logs under its own name.
     */
    public final String logTag = "ObroroMedia_" + this.getClass().getSimpleName();
    /**
     * Optional colour settings. When null, the send button keeps the layout's colour.
     * Color.parseColor throws IllegalArgumentException if the configured string is not a valid
     * colour.
     */
    public ADProfileResponse.Customization customization;
    public ViewGroup twentyFourHrsRoot;
    public EditText nameInput;
    public EditText emailInput;
    public EditText messageInput;
    public EditText offerNameInput;
    public TextInputLayout messageLayout;
    public TextInputLayout offerNameLayout;
    public TextInputLayout messageErrorLayout;
    public Spinner subjectSpinner;
    public RadioButton yesRadio;
    public RadioButton noRadio;
    public Button sendButton;
    public TextView unableText;
    public TextView dateCompletedText;
    public Button offerDateButton;
    /**
     * Created with the current date and time. This calendar is part of the fragment state that
     * pickerListener can reach through the fragment it is given.
     */
    public final Calendar calendar = Calendar.getInstance();
    public final DateSetListener pickerListener = new DateSetListener(this, 1);

    /**
     * setFocusableInTouchMode lets the field take focus while the device is in touch mode, and
     * SHOW_IMPLICIT asks the input method to appear without forcing it.
     */
    public final void focusAndShowKeyboard(EditText input) {
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.obroro_fragment_support, container, false);
        nameInput = root.findViewById(R.id.fragment_support_name_input);
        emailInput = root.findViewById(R.id.fragment_support_email_input);
        messageInput = root.findViewById(R.id.fragment_support_message_input);
        messageLayout = root.findViewById(R.id.fragment_support_message_layout);
        twentyFourHrsRoot = root.findViewById(R.id.fragment_support_24hrs_root);
        yesRadio = root.findViewById(R.id.fragment_support_yes_radiobtn);
        noRadio = root.findViewById(R.id.fragment_support_no_radiobtn);
        unableText = root.findViewById(R.id.fragment_support_unable_text);
        offerNameLayout = root.findViewById(R.id.fragment_support_offername_layout);
        offerNameInput = root.findViewById(R.id.fragment_support_offername_input);
        messageErrorLayout = root.findViewById(R.id.fragment_support_message_layout);
        dateCompletedText = root.findViewById(R.id.fragment_support_what_date_completed);
        subjectSpinner = (Spinner) root.findViewById(R.id.fragment_support_subject_spinner);
        // The spinner reports its initial selection as well as later changes, so onItemSelected
        // also runs once when the form first appears.
        subjectSpinner.setOnItemSelectedListener(this);

        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> supportSubjectsAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.support_subjects, android.R.layout.simple_spinner_dropdown_item);

        // Specify the layout to use when the list of choices appears
        supportSubjectsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        subjectSpinner.setAdapter(supportSubjectsAdapter);

        sendButton = root.findViewById(R.id.fragment_support_send_btn);
        if (customization != null) {
            sendButton.setBackgroundColor(Color.parseColor(customization.general_button_support_email_send_static));
        }
        // The send button gets both a touch listener and a click listener with action 0. The offer
        // date button uses the same SupportSubmitListener class with action 1.
        sendButton.setOnTouchListener(new SendTouchListener(this));
        sendButton.setOnClickListener(new SupportSubmitListener(this, 0));

        offerDateButton = root.findViewById(R.id.fragment_support_offer_date);
        // Removing the transformation method turns off the button's default all-caps text, so the
        // date shows as written.
        offerDateButton.setTransformationMethod(null);
        offerDateButton.setOnClickListener(new SupportSubmitListener(this, 1));

        // A single listener instance serves both the yes and no radio buttons.
        RadioButton.OnClickListener radioListener = new SupportRadioListener(this);
        yesRadio.setOnClickListener(radioListener);
        noRadio.setOnClickListener(radioListener);

        return root;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Uses getView(), so the fragment's view must exist; that holds because the spinner that
        // calls this method is part of that view.
        RadioGroup group = getView().findViewById(R.id.fragment_support_radiogroup);
        group.clearCheck();
        offerNameLayout.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        unableText.setVisibility(View.GONE);
        twentyFourHrsRoot.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);
        offerDateButton.setVisibility(View.GONE);
        dateCompletedText.setVisibility(View.GONE);
        messageErrorLayout.setErrorEnabled(false);
        offerNameLayout.setErrorEnabled(false);

        // Position 1 shows only the 24-hour question block. Positions 2 and 3 show the message
        // field and send button, reapply the custom colour, and move focus and the keyboard to the
        // message. Position 0 and any other position leave everything hidden, so the first,
        // default entry shows no form.
        if (pos == 1) {
            messageLayout.setVisibility(View.GONE);
            twentyFourHrsRoot.setVisibility(View.VISIBLE);
        } else if (pos == 2) {
            messageLayout.setVisibility(View.VISIBLE);
            twentyFourHrsRoot.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            if (customization != null) {
                sendButton.setBackgroundColor(Color.parseColor(customization.general_button_support_email_send_static));
            }
            focusAndShowKeyboard(messageInput);
        } else if (pos == 3) {
            messageLayout.setVisibility(View.VISIBLE);
            twentyFourHrsRoot.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            if (customization != null) {
                sendButton.setBackgroundColor(Color.parseColor(customization.general_button_support_email_send_static));
            }
            focusAndShowKeyboard(messageInput);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
