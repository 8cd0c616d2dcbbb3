/*
 * Shows the relationship question as a radio group labelled from the marital answers array. The
 * saved profile answer is checked, and continue is enabled only when that saved answer matches a
 * button. The constructor picks entry 0 of "questions_list". Continue and previous both go through
 * MarketResearchNavListener, with actions 0 and 1.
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

import app.numbers.area.ActionClickListener;
import app.esim.task.ObroroSession;

import org.linphone.R;

public class RelationshipSurveyFragment extends BaseQuestionFragment {
    public Button continueButton;

    public RelationshipSurveyFragment() {
        questionIndex = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            String[] answerArray = getResources().getStringArray(R.array.survey_profile_marital_answers);
            answers = new ArrayList<>(Arrays.asList(answerArray));
            question = getArguments().getStringArrayList("questions_list").get(questionIndex);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_what_relationship, container, false);

        TextView questionNumberTextView = (TextView) view.findViewById(R.id.obroro_fragment_what_relationship_questionno);
        questionNumberTextView.setText(String.format(questionFormat, index - 1));

        continueButton = (Button) view.findViewById(R.id.obroro_fragment_what_relationship_continuebtn);
        continueButton.setOnClickListener(new MarketResearchNavListener(this, 0));

        Button previousButton = (Button) view.findViewById(R.id.obroro_fragment_what_relationship_previousbtn);
        previousButton.setOnClickListener(new MarketResearchNavListener(this, 1));

        TextView questionTextView = (TextView) view.findViewById(R.id.obroro_fragment_what_relationship_question);
        questionTextView.setText(question);

        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.obroro_fragment_what_relationship_radiogroup);
        // One listener serves every radio button and is given the whole group rather than the
        // clicked button.
        ActionClickListener actionClickListener = new ActionClickListener(6, this, radioGroup);

        continueButton.setEnabled(false);

        // Button i takes answers[i], so the array needs at least as many entries as the group has
        // children.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            radioButton.setText(answers.get(i));
            radioButton.setOnClickListener(actionClickListener);
            // A saved maritalAnswerIndex of 2 checks the third button and enables continue. A
            // value that matches no position leaves every button unchecked and continue disabled.
            if (ObroroSession.getProfile().maritalAnswerIndex == i) {
                radioButton.setChecked(true);
                continueButton.setEnabled(true);
            }
        }

        return view;
    }
}
