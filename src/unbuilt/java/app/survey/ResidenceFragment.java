/*
 * Presents the residence question as radio buttons labelled from a string array resource, with the
 * question text taken as entry 3 of the "questions_list" argument. The chosen position lives in
 * the session profile's residenceIndex. onCreateView checks the button at that position and
 * enables continue only when such a button exists. Clicks on every radio button go to one
 * ActionClickListener built with 4, this fragment and the group, while the continue and previous
 * buttons go to NavClickListener.
 */
package app.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.linphone.R;

import app.esim.task.ObroroSession;
import app.numbers.area.ActionClickListener;

public class ResidenceFragment extends BaseQuestionFragment {

    public Button continueButton;

    public ResidenceFragment() {
        super();
        // Set before onCreate runs, so the fourth entry of the questions list is picked.
        questionIndex = 3;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, answers stays null, so labelling the radio buttons in onCreateView
        // would throw.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            //get list of options
            final String[] list = getResources().getStringArray(R.array.survey_profile_residence);
            answers = new ArrayList<>(Arrays.asList(list));
            //get the question from the bundle
            question = getArguments().getStringArrayList("questions_list")
                    .get(questionIndex);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The displayed number is index - 1, for example index 5 shows "Question 4 of 17".
        final View rootView = inflater.inflate(R.layout.obroro_fragment_residence, container, false);
        //question number
        ((TextView) rootView.findViewById(R.id.obroro_fragment_residence_questionno))
                .setText(String.format(questionFormat, (index - 1)));
        //question
        ((TextView) rootView.findViewById(R.id.obroro_fragment_residence_question))
                .setText(question);
        //Action buttons
        continueButton = rootView.findViewById(R.id.obroro_fragment_residence_continuebtn);
        continueButton.setOnClickListener(new NavClickListener(this, 0)); // next
        rootView.findViewById(R.id.obroro_fragment_residence_previousbtn)
                .setOnClickListener(new NavClickListener(this, 1)); // previous
        RadioGroup radioGroup = rootView.findViewById(R.id.obroro_fragment_residence_radiogroup);

        // One instance is shared by every radio button in the group.
        ActionClickListener listener = new ActionClickListener(4, this, radioGroup);
        // Disabled first; the loop enables continue only if residenceIndex equals some child
        // position.
        continueButton.setEnabled(false);
        // For example, a residenceIndex of 2 checks the third button, while a value matching no
        // position leaves all buttons unchecked and continue disabled. Each child is cast to
        // RadioButton and needs a matching entry in answers.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            final RadioButton child = (RadioButton) radioGroup.getChildAt(i);
            child.setText(answers.get(i)); //set the answer text
            child.setOnClickListener(listener); //set the listener
            if (ObroroSession.getProfile().residenceIndex == i) { // check if user chose something
                child.setChecked(true);
                continueButton.setEnabled(true);
            }
        }
        return rootView;
    }

}
