/*
 * Asks the Hispanic-descent profile question as a group of radio buttons. Their labels come from a
 * string array, and their checked state mirrors the profile's hispanicIndex. Continue and previous
 * go through HispanicClickListener, and every radio button shares one ActionClickListener that
 * also holds the group.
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

import app.numbers.area.ActionClickListener;
import surveyapi.UserSession;

public class HispanicDescentFragment extends BaseQuestionFragment {

    public Button continueButton;

    public HispanicDescentFragment() {
        super();
        // Entry 6, the seventh one, of "questions_list" is this screen's question.
        questionIndex = 6;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            index = getArguments().getInt("index");
            String[] stringsArray = getResources().getStringArray(R.array.survey_profile_hispanic_answers);
            answers = new ArrayList(Arrays.asList(stringsArray));
            question = getArguments().getStringArrayList("questions_list").get(questionIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.obroro_fragment_hispanic_descent, container, false);

        TextView questionNumber = root.findViewById(R.id.obroro_fragment_hispanic_descent_questionno);
        // Displays index - 1; for example, index 8 shows 7.
        questionNumber.setText(String.format(questionFormat, index - 1));

        TextView questionTV = root.findViewById(R.id.obroro_fragment_hispanic_descent_question);
        questionTV.setText(question);
        continueButton = root.findViewById(R.id.obroro_fragment_hispanic_descent_continuebtn);
        continueButton.setOnClickListener(new HispanicClickListener(this, 0));

        Button previousButton = root.findViewById(R.id.obroro_fragment_hispanic_descent_previousbtn);
        previousButton.setOnClickListener(new HispanicClickListener(this, 1));
        RadioGroup radioGroup = root.findViewById(R.id.obroro_fragment_hispanic_descent_radiogroup);

        ActionClickListener radioListener = new ActionClickListener(3, this, radioGroup);

        // Continue starts disabled and is enabled only if a button's position equals the saved
        // hispanicIndex. For example, a saved 2 checks the third button, while a value outside the
        // buttons' range leaves nothing checked.
        continueButton.setEnabled(false);
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioBtn = (RadioButton) radioGroup.getChildAt(i);
            // Labels are taken by position, so the answer array needs at least as many entries as
            // the group has radio buttons; otherwise get throws IndexOutOfBoundsException.
            radioBtn.setText((CharSequence) answers.get(i));
            radioBtn.setOnClickListener(radioListener);
            if (UserSession.getProfile().hispanicIndex == i) {
                radioBtn.setChecked(true);
                continueButton.setEnabled(true);
            }
        }

        return root;
    }
}
