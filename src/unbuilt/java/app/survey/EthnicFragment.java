/*
 * Asks the ethnic-background question through a single answer button that opens a separate choice
 * list. onCreate reads the display index from the arguments, the choices from a string array
 * resource, and the question as entry 9 of the "questions_list" argument. The chosen position is
 * kept in the session profile's ethnicIndex, where -1 means nothing has been chosen yet.
 * onCreateView restores that choice, and onActivityResult records a new one when the list returns.
 * The continue button stays disabled until a choice exists.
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

import app.esim.task.ObroroSession;
import compat.ContextColors;

public class EthnicFragment extends BaseQuestionFragment {

    public Button answerButton, continueButton;

    public EthnicFragment() {
        super();
        // Set in the constructor so that onCreate, which runs later, picks the tenth entry of the
        // questions list.
        questionIndex = 9;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, answers and question stay null, so showing a stored choice or a
        // returned one would throw.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            //get list of options
            final String[] list = getResources().getStringArray(R.array.survey_profile_ethnic_answers);
            answers = new ArrayList<>(Arrays.asList(list));
            //get question being asked
            question = getArguments().getStringArrayList("questions_list")
                    .get(questionIndex);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            // The returned position indexes answers directly, so it must lie within the choice
            // list.
            int answerIndex = data.getExtras().getInt("selected_answer");
            answerButton.setText(answers.get(answerIndex));
            ObroroSession.getProfile().ethnicIndex = answerIndex;
            // A choice now exists, which unlocks continue even if onCreateView had disabled it.
            continueButton.setEnabled(true);
            // Black replaces the light hint colour that onCreateView applies while nothing is
            // chosen.
            answerButton.setTextColor(ContextColors.getColor(getContext(), android.R.color.black));
            Log.d(logTag, "user made a choice: " + answerIndex);
        } else if (requestCode == 50 && resultCode == Activity.RESULT_CANCELED) {
            Log.d(logTag, "User did not choose anything");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The displayed number is index - 1, for example index 11 shows "Question 10 of 17".
        final View rootView = inflater.inflate(R.layout.obroro_fragment_ethnic_background, container, false);
        //question number
        ((TextView) rootView.findViewById(R.id.obroro_fragment_ethnic_background_questionno))
                .setText(String.format(questionFormat, (index - 1)));
        //question
        ((TextView) rootView.findViewById(R.id.obroro_fragment_ethnic_background_question))
                .setText(question);
        //Action buttons
        continueButton = rootView.findViewById(R.id.obroro_fragment_ethnic_background_continuebtn);
        continueButton.setOnClickListener(new EthnicClickListener(this, 0)); // next
        rootView.findViewById(R.id.obroro_fragment_ethnic_background_previousbtn)
                .setOnClickListener(new EthnicClickListener(this, 1)); // previous
        answerButton = rootView.findViewById(R.id.obroro_fragment_ethnic_background_answerbtn);
        answerButton.setOnClickListener(new EthnicClickListener(this, 2)); // show list of choices

        // -1 means no choice. When a choice exists, the continue button is not touched here and
        // keeps the enabled state it gets from the layout.
        if (ObroroSession.getProfile().ethnicIndex != -1) {
            answerButton.setText(answers.get(ObroroSession.getProfile().ethnicIndex));
        } else {
            continueButton.setEnabled(false);
            // The lighter colour marks the button text as a prompt rather than an answer.
            answerButton.setTextColor(ContextColors.getColor(getContext(), R.color.light_text_color));
        }

        return rootView;
    }

}
