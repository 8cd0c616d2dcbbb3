/*
 * Asks the pre-tax income question. The answer is chosen in AnswersListActivity and returned
 * through onActivityResult. onCreate loads the income answer strings and this question's text from
 * the "questions_list" argument. onCreateView shows them and wires three PretaxIncomeClickListener
 * actions. The chosen position lives in the shared UserSession profile as preTaxIndex, with -1 for
 * unanswered, so reopening the screen restores the earlier answer.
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

public class PretaxIncomeFragment extends BaseQuestionFragment {
    public Button answerButton;
    public Button continueButton;

    public PretaxIncomeFragment() {
        // Position of this question's text in the "questions_list" argument; 2 selects the third
        // entry.
        super.questionIndex = 2;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String tag = this.logTag;
        // 50 matches the request code PretaxIncomeClickListener uses. -1 is Activity.RESULT_OK and
        // 0 is RESULT_CANCELED, and other request codes fall through untouched.
        if (requestCode == 50 && resultCode == -1) {
            // The returned value is a position in answers. For example, 3 shows the fourth income
            // string and stores preTaxIndex as 3.
            int selected = intent.getExtras().getInt("selected_answer");
            this.answerButton.setText((CharSequence) this.answers.get(selected));
            UserSession.getProfile().preTaxIndex = selected;
            this.continueButton.setEnabled(true);
            // Replaces the lighter placeholder color from onCreateView with black once a choice
            // exists.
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
            // The order of this array is what gives each preTaxIndex value its meaning.
            this.answers = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.survey_profile_pretax_income)));
            this.question = (String) getArguments().getStringArrayList("questions_list").get(this.questionIndex);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_pretax_income, container, false);
        ((TextView) view.findViewById(R.id_2.obroro_fragment_pretax_income_questionno)).setText(String.format(this.questionFormat, new Object[]{Integer.valueOf(this.index - 1)}));
        ((TextView) view.findViewById(R.id_2.obroro_fragment_pretax_income_question)).setText(this.question);
        this.continueButton = (Button) view.findViewById(R.id_2.obroro_fragment_pretax_income_continuebtn);
        this.continueButton.setOnClickListener(new PretaxIncomeClickListener(this, 0));
        ((Button) view.findViewById(R.id_2.obroro_fragment_pretax_income_previousbtn)).setOnClickListener(new PretaxIncomeClickListener(this, 1));
        this.answerButton = (Button) view.findViewById(R.id_2.obroro_fragment_pretax_income_answerbtn);
        this.answerButton.setOnClickListener(new PretaxIncomeClickListener(this, 2));
        // With -1, continue is disabled and the answer text greyed until onActivityResult stores a
        // choice. With a saved answer, the button keeps its enabled state.
        if (UserSession.getProfile().preTaxIndex != -1) {
            this.answerButton.setText((CharSequence) this.answers.get(UserSession.getProfile().preTaxIndex));
        } else {
            this.continueButton.setEnabled(false);
            this.answerButton.setTextColor(colors.ContextColors.getColor(getContext(), R.color.light_text_color));
        }
        return view;
    }
}
