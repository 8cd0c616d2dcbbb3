/*
 * Asks the current-employment question. The answer is picked in a separate list activity and comes
 * back through onActivityResult. onCreate loads the answer strings and takes this question's text
 * from the "questions_list" argument. onCreateView shows both and wires three
 * EmploymentClickListener actions. The chosen position is kept in the shared UserSession profile
 * as currentEmploymentIndex, where -1 means unanswered, so a rebuilt view restores the earlier
 * choice.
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

public class CurrentEmploymentFragment extends BaseQuestionFragment {
    public Button answerButton;
    public Button continueButton;

    public CurrentEmploymentFragment() {
        // This is the position of this question's text in the "questions_list" argument; 4 selects
        // the fifth entry.
        super.questionIndex = 4;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String tag = this.logTag;
        // 50 is the request code that EmploymentClickListener passes to startActivityForResult. -1
        // is Activity.RESULT_OK and 0 is RESULT_CANCELED, and any other request code is ignored.
        if (requestCode == 50 && resultCode == -1) {
            // The extra is a position in answers. For example, 1 shows the second answer string
            // and stores currentEmploymentIndex as 1.
            int selected = intent.getExtras().getInt("selected_answer");
            this.answerButton.setText((CharSequence) this.answers.get(selected));
            UserSession.getProfile().currentEmploymentIndex = selected;
            this.continueButton.setEnabled(true);
            // Replaces the lighter placeholder color set in onCreateView with black once an answer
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
            // The order of this array defines what each currentEmploymentIndex value means.
            this.answers = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.survey_profile_current_employment)));
            this.question = (String) getArguments().getStringArrayList("questions_list").get(this.questionIndex);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_current_employment, container, false);
        ((TextView) view.findViewById(R.id_2.obroro_fragment_current_employment_questionno)).setText(String.format(this.questionFormat, new Object[]{Integer.valueOf(this.index - 1)}));
        ((TextView) view.findViewById(R.id_2.obroro_fragment_current_employment_question)).setText(this.question);
        this.continueButton = (Button) view.findViewById(R.id_2.obroro_fragment_current_employment_continuebtn);
        this.continueButton.setOnClickListener(new EmploymentClickListener(this, 0));
        ((Button) view.findViewById(R.id_2.obroro_fragment_current_employment_previousbtn)).setOnClickListener(new EmploymentClickListener(this, 1));
        this.answerButton = (Button) view.findViewById(R.id_2.obroro_fragment_current_employment_answerbtn);
        this.answerButton.setOnClickListener(new EmploymentClickListener(this, 2));
        // With a saved answer, continue keeps its enabled state and the text keeps its default
        // color. With -1, continue is disabled and the text is greyed until onActivityResult
        // records a choice.
        if (UserSession.getProfile().currentEmploymentIndex != -1) {
            this.answerButton.setText((CharSequence) this.answers.get(UserSession.getProfile().currentEmploymentIndex));
        } else {
            this.continueButton.setEnabled(false);
            this.answerButton.setTextColor(colors.ContextColors.getColor(getContext(), R.color.light_text_color));
        }
        return view;
    }
}
