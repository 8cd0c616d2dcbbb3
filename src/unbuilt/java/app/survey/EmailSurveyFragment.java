/*
 * Shows the email step of the survey. It reads its position from the arguments and prefills the
 * field with the saved profile email. A mode-1 FieldTextWatcher keeps the continue button enabled
 * only while the trimmed field text matches an email address.
 */
package app.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.numbers.area.ActionClickListener;
import app.esim.task.ObroroSession;

import org.linphone.R;

public class EmailSurveyFragment extends BaseQuestionFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_your_email, container, false);

        TextView questionNumberTextView = (TextView) view.findViewById(R.id.obroro_fragment_your_email_questionno);
        // The shown number is one less than the argument index, so an index of 3 is formatted into
        // questionFormat as 2.
        questionNumberTextView.setText(String.format(questionFormat, index - 1));

        TextInputEditText emailInput = (TextInputEditText) view.findViewById(R.id.obroro_fragment_your_email_input);
        Button continueButton = (Button) view.findViewById(R.id.obroro_fragment_your_email_continuebtn);
        continueButton.setOnClickListener(new ActionClickListener(7, this, emailInput));

        Button previousButton = (Button) view.findViewById(R.id.obroro_fragment_your_email_previousbtn);
        previousButton.setOnClickListener(new androidx.appcompat.app.d_2(this, 14));

        emailInput.addTextChangedListener(new FieldTextWatcher(emailInput, continueButton));
        emailInput.setText(ObroroSession.getProfile().email);

        return view;
    }
}
