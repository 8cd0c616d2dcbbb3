/*
 * Shows the gender question with two radio buttons and a continue button, all handled by
 * GenderClickListener. The radio buttons are restored from the gender stored in the UserSession
 * profile. Continue starts enabled only when a gender is already stored.
 */
package app.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import profile.UserSession;
import org.linphone.R;

public class GenderFragment extends BaseQuestionFragment {

    public Button continueButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.obroro_fragment_what_gender, container, false);

        TextView questionTextView = ((TextView) view.findViewById(R.id.obroro_fragment_what_gender_questionno));
        questionTextView.setText(String.format(questionFormat, index - 1));

        continueButton = view.findViewById(R.id.obroro_fragment_what_gender_continuebtn);

        RadioButton male = view.findViewById(R.id.obroro_fragment_what_gender_male);
        RadioButton female = view.findViewById(R.id.obroro_fragment_what_gender_female);

        continueButton.setOnClickListener(new GenderClickListener(this, 0));
        // One listener with action 1 serves both radio buttons and tells them apart by view id.
        GenderClickListener genderClick = new GenderClickListener(this, 1);
        male.setOnClickListener(genderClick);
        female.setOnClickListener(genderClick);

        // Any non-null stored gender enables continue; a value other than "m" or "f" checks
        // neither button.
        if (UserSession.getProfile().gender != null) {
            //If the user has already set his gender once.
            if (UserSession.getProfile().gender.equals("m"))
                male.setChecked(true);
            else if (UserSession.getProfile().gender.equals("f"))
                female.setChecked(true);
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }
        return view;
    }
}
