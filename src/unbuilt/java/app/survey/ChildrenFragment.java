/*
 * Shows the survey question about children: the user picks an answer from a list activity and, for
 * every answer but the last one, also picks a child's date of birth. The answer index and the date
 * live in the shared UserSession profile, so onCreateView rebuilds the screen from whatever was
 * saved earlier. ChildrenClickListener opens the list and the date picker. The list's result comes
 * back through onActivityResult and the picked date through DateSetListener into setChildDate, and
 * the continue button's state is recomputed at each of these steps from what the profile holds.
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

import profile.UserSession;
import compat.ContextColors;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.linphone.R;

public class ChildrenFragment extends BaseQuestionFragment {

    public Button answerButton;
    public Button continueButton;
    public Button childDobButton;
    public TextView childDobText;
    public View dobUnderline;

    /**
     * Serves as the date picker's start date and is reused by setChildDate to build the stored
     * Date.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Action 0 makes the listener call setChildDate on this fragment.
     */
    public final DateSetListener dateSetListener = new DateSetListener(this, 0);

    public ChildrenFragment() {
        // Selects this screen's question from the questions_list argument read in onCreate.
        questionIndex = 8;
    }

    /**
     * Called by the date picker and when a saved date is restored. The month is zero-based as
     * Calendar.MONTH expects, so a picker month of 0 is shown as 01 in the MM/dd/yy text. It
     * always enables continue, because a date completes the question.
     */
    public final void setChildDate(int year, int month, int day){
        DateFormat formatter = new SimpleDateFormat("MM/dd/yy", Locale.US);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // Only year, month and day are replaced, so the time of day already in the calendar stays
        // in the stored Date.
        childDobButton.setText(formatter.format(calendar.getTime()));
        UserSession.getProfile().childDob = calendar.getTime();
        continueButton.setEnabled(true);
        childDobButton.setTextColor(ContextColors.getColor(getContext(), android.R.color.black));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == 50) {
            // Make sure the request was successful
            if (resultCode == Activity.RESULT_OK) {
                // Reads the index the answer list returned in the selected_answer extra; it is
                // used directly as a position in answers.
                Bundle b = data.getExtras();
                int checkedIndex = b.getInt("selected_answer");
                answerButton.setText((CharSequence) answers.get(checkedIndex));

                UserSession.getProfile().childrenAnswerIndex = checkedIndex;

                answerButton.setTextColor(ContextColors.getColor(getContext(), android.R.color.black));
                // Any new answer discards an earlier child date and resets the date button to its
                // placeholder text, so a date must be picked again if the new answer needs one.
                UserSession.getProfile().childDob = null;
                childDobButton.setText(getResources().getString(R.string.date_completed));
                childDobButton.setTextColor(ContextColors.getColor(getContext(), R.color.light_text_color));

                // The last answer is the only one that needs no date. With five answers, for
                // example, index 4 hides the date fields and enables continue, while indexes 0 to
                // 3 show them and keep continue off until setChildDate runs.
                if (checkedIndex == answers.size() - 1) {
                    continueButton.setEnabled(true);
                    childDobButton.setVisibility(View.GONE);
                    childDobText.setVisibility(View.GONE);
                    dobUnderline.setVisibility(View.GONE);
                } else {
                    continueButton.setEnabled(false);
                    childDobButton.setVisibility(View.VISIBLE);
                    childDobText.setVisibility(View.VISIBLE);
                    dobUnderline.setVisibility(View.VISIBLE);
                }

                androidx.preference.d_2.w(checkedIndex, "user made a choice: ", logTag);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.d(logTag, "User did not choose anything");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments supply the page index and the full questions list; without arguments,
            // index, answers and question are not set here.
            index = getArguments().getInt("index");
            String[] arr = getResources().getStringArray(R.array.survey_profile_children_answers);
            answers = new ArrayList<>(Arrays.asList(arr));
            question = getArguments().getStringArrayList("questions_list").get(questionIndex);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.obroro_fragment_how_children, container, false);

        TextView questionTextView = ((TextView) view.findViewById(R.id.obroro_fragment_how_children_questionno));
        // The number shown is one less than the page index, formatted through questionFormat; page
        // index 9 is shown as 8.
        questionTextView.setText(String.format(questionFormat, index - 1));

        questionTextView = ((TextView) view.findViewById(R.id.obroro_fragment_how_children_question));
        questionTextView.setText(question);

        childDobText = view.findViewById(R.id.obroro_fragment_how_children_dob);
        childDobButton = view.findViewById(R.id.obroro_fragment_how_children_dob_btn);
        dobUnderline = view.findViewById(R.id.obroro_fragment_how_children_dob_underline);

        continueButton = view.findViewById(R.id.obroro_fragment_how_children_continuebtn);
        // Action codes 0 to 3 select the behaviour in ChildrenClickListener: continue, previous,
        // answer list and date picker.
        continueButton.setOnClickListener(new ChildrenClickListener(this, 0));

        Button previousButton = view.findViewById(R.id.obroro_fragment_how_children_previousbtn);
        previousButton.setOnClickListener(new ChildrenClickListener(this, 1));

        answerButton = view.findViewById(R.id.obroro_fragment_how_children_answerbtn);
        answerButton.setOnClickListener(new ChildrenClickListener(this, 2));

        childDobButton.setOnClickListener(new ChildrenClickListener(this, 3));

        //Check has the user already completed this section of the profile. If yes, then display the same data as the user had earlier set.
        if (UserSession.getProfile().childrenAnswerIndex != -1) {
            // A stored index of -1 means no answer yet. Any other value restores the answer text
            // and shows or hides the date fields by the same last-answer rule as onActivityResult.
            answerButton.setText((CharSequence) answers.get(UserSession.getProfile().childrenAnswerIndex));
            if (UserSession.getProfile().childrenAnswerIndex == answers.size() - 1) {
                childDobButton.setVisibility(View.GONE);
                childDobText.setVisibility(View.GONE);
                dobUnderline.setVisibility(View.GONE);
            } else {
                childDobButton.setVisibility(View.VISIBLE);
                childDobText.setVisibility(View.VISIBLE);
                dobUnderline.setVisibility(View.VISIBLE);
            }
        } else {
            // disable continue button on start
            continueButton.setEnabled(false);
            answerButton.setTextColor(ContextColors.getColor(getContext(), R.color.light_text_color));
            childDobButton.setTextColor(ContextColors.getColor(getContext(), R.color.light_text_color));
        }
        // Continue ends up enabled when either a child date or an answer index is stored, and
        // disabled when neither is. A stored date is replayed through setChildDate so the button
        // text and colour match a fresh pick.
        if (UserSession.getProfile().childDob == null) {
            continueButton.setEnabled(false);
            childDobButton.setTextColor(ContextColors.getColor(getContext(), R.color.light_text_color));
            if (UserSession.getProfile().childrenAnswerIndex != -1)
                continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(true);
            Date dob = UserSession.getProfile().childDob;
            calendar.setTime(dob);
            setChildDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        return view;
    }


}
