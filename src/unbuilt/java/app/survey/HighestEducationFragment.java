/*
 * Asks the highest-education profile question. The answer is picked on a separate list screen and
 * comes back through onActivityResult, where it is saved in the shared user profile. onCreate
 * loads the answer strings and question text, onCreateView draws them along with any saved choice,
 * and QuestionClickListener handles the continue, previous and answer buttons. Continue stays
 * disabled until an answer exists.
 */
package app.survey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.linphone.R;

import compat.ContextColors;
import surveyapi.UserSession;

public class HighestEducationFragment extends BaseQuestionFragment {
    public Button continueButton;
    public Button answerButton;

    public HighestEducationFragment() {
        super();
        // Selects entry 1, the second one, of the "questions_list" argument as this screen's
        // question.
        questionIndex = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            index = getArguments().getInt("index");
            String[] stringsArray = getResources().getStringArray(R.array.survey_profile_highest_education);
            // Arrays.asList alone gives a fixed-size list, so the strings are copied into an
            // ArrayList. Positions stored in highestEducationIndex index into this list, so its
            // order must match the string array.
            answers = new ArrayList(Arrays.asList(stringsArray));
            question = getArguments().getStringArrayList("questions_list").get(questionIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.obroro_fragment_highest_education, container, false);

        TextView questionNumber = root.findViewById(R.id.obroro_fragment_highest_education_questionno);
        // Shows one less than the screen index; for example, index 3 fills the format with 2.
        questionNumber.setText(String.format(questionFormat, index - 1));
        TextView questionTV = root.findViewById(R.id.obroro_fragment_highest_education_question);
        questionTV.setText(question);
        continueButton = root.findViewById(R.id.obroro_fragment_highest_education_continuebtn);
        continueButton.setOnClickListener(new QuestionClickListener(this, 0));

        Button previousButton = root.findViewById(R.id.obroro_fragment_highest_education_previousbtn);
        previousButton.setOnClickListener(new QuestionClickListener(this, 1));

        answerButton = root.findViewById(R.id.obroro_fragment_highest_education_answerbtn);
        answerButton.setOnClickListener(new QuestionClickListener(this, 2));

        int position = UserSession.getProfile().highestEducationIndex;
        // A value of -1 means no answer is saved yet. In that case continue is disabled and the
        // answer button keeps its placeholder text in the light colour.
        if (position != -1) {
            answerButton.setText((CharSequence) answers.get(position));
        } else {
            continueButton.setEnabled(false);
            answerButton.setTextColor(ContextColors.getColor(getContext(), R.color.light_text_color));
        }

        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String tag = logTag;
        // Request code 50 is the one QuestionClickListener uses to open the answer list; results
        // with other codes are ignored.
        if (requestCode == 50) {
            if (resultCode == Activity.RESULT_OK) {
                // The chosen position is stored in the profile, which onCreateView reads, so the
                // choice is redrawn when the view is rebuilt. Continue is then enabled and the
                // text switches to black.
                int position = data.getExtras().getInt("selected_answer");
                answerButton.setText((CharSequence) answers.get(position));
                UserSession.getProfile().highestEducationIndex = position;
                continueButton.setEnabled(true);
                answerButton.setTextColor(ContextColors.getColor(getContext(), android.R.color.black));
                Log.d(tag, "user made a choice: " + position);
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.d(tag, "User did not choose anything");
            }
        }

    }
}
