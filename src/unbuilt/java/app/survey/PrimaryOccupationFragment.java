/*
 * Asks the primary occupation question. The answer is chosen in AnswersListActivity and returned
 * through onActivityResult. onCreate loads the occupation answer strings and this question's text
 * from the "questions_list" argument. onCreateView shows them and wires three
 * OccupationClickListener actions. The choice is kept in the shared UserSession profile as
 * occupationIndex, with -1 for unanswered, so the earlier answer reappears when the view is
 * rebuilt.
 */
package app.survey;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.esim.task.UserSession;

import java.util.ArrayList;
import java.util.Arrays;

import org.linphone.R;

public class PrimaryOccupationFragment extends BaseQuestionFragment {
    public Button answerButton;
    public Button continueButton;

    public PrimaryOccupationFragment() {
        // Position of this question's text in the "questions_list" argument; 5 selects the sixth
        // entry.
        super.questionIndex = 5;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String tag = this.logTag;
        // 50 is the request code OccupationClickListener uses. -1 is Activity.RESULT_OK and 0 is
        // RESULT_CANCELED, and any other request code is ignored.
        if (requestCode == 50 && resultCode == -1) {
            // The returned value indexes answers. For example, 0 shows the first occupation string
            // and stores occupationIndex as 0.
            int selected = intent.getExtras().getInt("selected_answer");
            this.answerButton.setText((CharSequence) this.answers.get(selected));
            UserSession.getProfile().occupationIndex = selected;
            this.continueButton.setEnabled(true);
            this.answerButton.setTextColor(colors.ContextColors.getColor(getContext(), android.R.color.black));
            StringBuilder sb = new StringBuilder();
            sb.append("user made a choice: ");
            sb.append(selected);
            Log.d(tag, sb.toString());
        } else if (requestCode == 50 && resultCode == 0) {
            Log.d(tag, "User did not choose anything");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.index = getArguments().getInt("index");
            // The order of this array defines what each occupationIndex value refers to.
            this.answers = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.survey_primary_occupation)));
            this.question = (String) getArguments().getStringArrayList("questions_list").get(this.questionIndex);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_primary_occupation, container, false);
        ((TextView) view.findViewById(R.id_2.obroro_fragment_primary_occupation_questionno)).setText(String.format(this.questionFormat, new Object[]{Integer.valueOf(this.index - 1)}));
        ((TextView) view.findViewById(R.id_2.obroro_fragment_primary_occupation_question)).setText(this.question);
        this.continueButton = (Button) view.findViewById(R.id_2.obroro_fragment_primary_occupation_continuebtn);
        this.continueButton.setOnClickListener(new OccupationClickListener(this, 0));
        ((Button) view.findViewById(R.id_2.obroro_fragment_primary_occupation_previousbtn)).setOnClickListener(new OccupationClickListener(this, 1));
        this.answerButton = (Button) view.findViewById(R.id_2.obroro_fragment_primary_occupation_answerbtn);
        this.answerButton.setOnClickListener(new OccupationClickListener(this, 2));
        // Only a saved answer changes the view here. When occupationIndex is -1, the continue
        // button and answer text keep their layout defaults.
        if (UserSession.getProfile().occupationIndex != -1) {
            this.answerButton.setText((CharSequence) this.answers.get(UserSession.getProfile().occupationIndex));
        }
        return view;
    }
}
