/*
 * Shows the pet question as two columns of checkboxes, prefilled from the saved profile, with
 * continue enabled only while at least one box is checked. The constructor fixes which entry of
 * the "questions_list" argument this step shows. onCreate loads the answer texts and the question,
 * and onCreateView labels every box and restores its state. Answers and saved flags share one flat
 * numbering across both columns, left column first. All left boxes share one ActionClickListener
 * and all right boxes share one PetCheckBoxListener, and both are given the none box.
 */
package app.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import app.numbers.area.ActionClickListener;
import app.esim.task.ObroroSession;

import org.linphone.R;

public class PetSurveyFragment extends BaseQuestionFragment {
    public Button continueButton;
    public ViewGroup leftBoxes;
    public ViewGroup rightBoxes;

    public PetSurveyFragment() {
        // Set before onCreate, which reads it: 7 selects the eighth question in "questions_list".
        questionIndex = 7;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            String[] answerArray = getResources().getStringArray(R.array.survey_profile_pets_answers);
            answers = new ArrayList<>(Arrays.asList(answerArray));
            question = getArguments().getStringArrayList("questions_list").get(questionIndex);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_what_pet, container, false);

        TextView questionNumberTextView = (TextView) view.findViewById(R.id.obroro_fragment_what_pet_questionno);
        questionNumberTextView.setText(String.format(questionFormat, index - 1));

        // Kept in a field because updateContinueButton works on it after the view is built.
        continueButton = (Button) view.findViewById(R.id.obroro_fragment_what_pet_continuebtn);
        continueButton.setOnClickListener(new NavClickListener(this, 0));

        Button previousButton = (Button) view.findViewById(R.id.obroro_fragment_what_pet_previousbtn);
        previousButton.setOnClickListener(new NavClickListener(this, 1));

        TextView questionTextView = (TextView) view.findViewById(R.id.obroro_fragment_what_pet_question);
        questionTextView.setText(question);

        // Both columns are kept for updateContinueButton. Every child of each must be a CheckBox,
        // as they are cast unchecked.
        leftBoxes = (ViewGroup) view.findViewById(R.id.obroro_fragment_what_pet_leftboxes);
        rightBoxes = (ViewGroup) view.findViewById(R.id.obroro_fragment_what_pet_rightboxes);

        CheckBox dog_checkbox = (CheckBox) view.findViewById(R.id.checkbox_dog);
        CheckBox cat_checkbox = (CheckBox) view.findViewById(R.id.checkbox_cat);
        CheckBox reptile_checkbox = (CheckBox) view.findViewById(R.id.checkbox_reptile);
        CheckBox rodent_checkbox = (CheckBox) view.findViewById(R.id.checkbox_rodent);
        CheckBox bird_checkbox = (CheckBox) view.findViewById(R.id.checkbox_bird);
        CheckBox freshfish_checkbox = (CheckBox) view.findViewById(R.id.checkbox_fresh_fish);
        CheckBox saltfish_checkbox = (CheckBox) view.findViewById(R.id.checkbox_salt_fish);
        CheckBox other_checkbox = (CheckBox) view.findViewById(R.id.checkbox_other);
        CheckBox none_checkbox = (CheckBox) view.findViewById(R.id.checkbox_none);

        ActionClickListener noNoneCheckBoxListener = new ActionClickListener(5, this, none_checkbox);
        // Starts disabled and is enabled by the first saved flag found true, so a profile with no
        // pet chosen leaves continue off.
        continueButton.setEnabled(false);

        for (int i = 0; i < leftBoxes.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) leftBoxes.getChildAt(i);
            checkBox.setText(answers.get(i));
            checkBox.setOnClickListener(noNoneCheckBoxListener);
            if (ObroroSession.getProfile().petIndices[i]) {
                checkBox.setChecked(true);
                continueButton.setEnabled(true);
            } else {
                checkBox.setChecked(false);
            }
        }

        PetCheckBoxListener noPetCheckBoxListener = new PetCheckBoxListener(this, none_checkbox, dog_checkbox, cat_checkbox, reptile_checkbox, rodent_checkbox, bird_checkbox, freshfish_checkbox, saltfish_checkbox, other_checkbox);
        for (int j = 0; j < rightBoxes.getChildCount(); j++) {
            CheckBox checkBox = (CheckBox) rightBoxes.getChildAt(j);
            // Right-column positions continue after the left column: with 5 left boxes, right box
            // 0 takes answers[5] and petIndices[5]. answers and petIndices must hold at least as
            // many entries as both columns together.
            checkBox.setText(answers.get(j + leftBoxes.getChildCount()));
            checkBox.setOnClickListener(noPetCheckBoxListener);
            if (ObroroSession.getProfile().petIndices[j + leftBoxes.getChildCount()]) {
                checkBox.setChecked(true);
                continueButton.setEnabled(true);
            } else {
                checkBox.setChecked(false);
            }
        }

        return view;
    }

    // Enables the continue button when at least one box in either column is checked.
    public final void updateContinueButton() {
        // Disabling first lets unchecking the last checked box turn continue off; the loops then
        // re-enable it if any box is checked.
        continueButton.setEnabled(false);
        for (int i = 0; i < leftBoxes.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) leftBoxes.getChildAt(i);
            if (checkBox.isChecked()) {
                continueButton.setEnabled(true);
            }
        }
        for (int j = 0; j < rightBoxes.getChildCount(); j++) {
            CheckBox checkBox = (CheckBox) rightBoxes.getChildAt(j);
            if (checkBox.isChecked()) {
                continueButton.setEnabled(true);
            }
        }
    }
}
