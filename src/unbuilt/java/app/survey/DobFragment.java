/*
 * Asks for the user's date of birth and accepts it only when the user is at least 14. Picked dates
 * reach setDate through the dateSetListener field, whose action 2 routes to it. setDate formats
 * the date, checks the age and saves the date to the UserSession profile only when it passes.
 * onCreateView replays a saved date through the same method, so the date is checked again against
 * the current day.
 */
package app.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import profile.UserSession;
import org.linphone.R;
import compat.ContextColors;

public class DobFragment extends BaseQuestionFragment {

    public Button dobButton;
    public Button continueButton;

    public final Calendar calendar = Calendar.getInstance();
    public final DateSetListener dateSetListener = new DateSetListener(this, 2);

    /**
     * The button always shows the picked date, but the profile keeps its previous value when the
     * age check fails.
     */
    public final void setDate(int year, int month, int day){
        DateFormat formatter = new SimpleDateFormat("MM/dd/yy", Locale.US);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        dobButton.setText(formatter.format(calendar.getTime()));

        Date dob = calendar.getTime();
        // The cutoff is the current moment moved back 14 years. A birth date on the cutoff or
        // before it passes; one from 13 years ago is later than the cutoff, so it is rejected with
        // a toast and continue is disabled.
        Calendar now = Calendar.getInstance();
        now.add(Calendar.YEAR, -14);
        Date minimumAgeRequired = now.getTime();
        if (dob.compareTo(minimumAgeRequired) == -1 || dob.compareTo(minimumAgeRequired) == 0) {
            // All Good!
            UserSession.getProfile().dob = calendar.getTime();
            continueButton.setEnabled(true);
            dobButton.setTextColor(ContextColors.getColor(getContext(), android.R.color.black));
        } else {
            Toast.makeText(getActivity(), "You should be atleast 14 years of age.", Toast.LENGTH_SHORT).show();
            continueButton.setEnabled(false);
            dobButton.setTextColor(ContextColors.getColor(getContext(), R.color.light_text_color));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, the page index keeps its inherited value.
            index = getArguments().getInt("index");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.obroro_fragment_what_dob, container, false);
        
        TextView questionTextView = ((TextView) view.findViewById(R.id.obroro_fragment_what_dob_questionno));
        // The number shown is the page index minus one, formatted through questionFormat.
        questionTextView.setText(String.format(questionFormat, index - 1));

        continueButton = view.findViewById(R.id.obroro_fragment_what_dob_continuebtn);
        // Action codes 0, 1 and 2 are passed to DateClickListener for continue, previous and the
        // date button.
        continueButton.setOnClickListener(new DateClickListener(this, 0));

        Button previousButton = view.findViewById(R.id.obroro_fragment_what_dob_previousbtn);
        previousButton.setOnClickListener(new DateClickListener(this, 1));

        dobButton = view.findViewById(R.id.obroro_fragment_what_dob_btn);
        dobButton.setOnClickListener(new DateClickListener(this, 2));
        
        // Show a previously entered date of birth, if any
        if (UserSession.getProfile().dob != null) {
            Date dob = UserSession.getProfile().dob;
            calendar.setTime(dob);
            setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            // disable continue button on start
            continueButton.setEnabled(false);
            dobButton.setTextColor(ContextColors.getColor(getContext(), R.color.light_text_color));
        }

        return view;
    }
}
