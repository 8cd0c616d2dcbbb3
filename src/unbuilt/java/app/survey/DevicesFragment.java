/*
 * Shows the devices-you-own question as a group of checkboxes labelled from a string array
 * resource, restoring their checked state from the session profile's devicesOwnIndex. onCreate
 * must have arguments, so that index and answers are set before onCreateView reads them. Clicks on
 * the four boxes go to one shared DeviceCheckListener, which updates the profile and the continue
 * button. The continue and previous buttons go to PaymentLinkRequest with action 0 and 1.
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

import org.linphone.R;

import app.esim.task.ObroroSession;

public class DevicesFragment extends BaseQuestionFragment {

    /**
     * Public so DeviceCheckListener can toggle it after each checkbox click.
     */
    public Button continueButton;
    /**
     * DeviceCheckListener reads child positions from this group as indices into devicesOwnIndex.
     */
    public ViewGroup checkboxGroup;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, answers stays null and index stays 0, so the answers.get call in
        // onCreateView would throw.
        if (getArguments() != null) {
            index = getArguments().getInt("index");

            final String[] list = getResources().getStringArray(R.array.survey_profile_devices);
            answers = new ArrayList<>(Arrays.asList(list));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The displayed number is index - 1, so an index of 5 shows "Question 4 of 17".
        final View rootView = inflater.inflate(R.layout.obroro_fragment_device_you_own, container, false);
        //set the question number
        ((TextView) rootView.findViewById(R.id.obroro_fragment_devices_you_own_questionno))
                .setText(String.format(questionFormat, (index - 1)));
        //Action buttons
        continueButton = rootView.findViewById(R.id.obroro_fragment_devices_you_own_continuebtn);
        continueButton.setOnClickListener(new PaymentLinkRequest(this, 0)); // next
        rootView.findViewById(R.id.obroro_fragment_devices_you_own_previousbtn)
                .setOnClickListener(new PaymentLinkRequest(this, 1)); // previous
        checkboxGroup = rootView.findViewById(R.id.obroro_fragment_devices_you_own_checkbox_group);
        CheckBox iPhone = rootView.findViewById(R.id.checkbox_iphone);
        CheckBox iPad = rootView.findViewById(R.id.checkbox_ipad);
        CheckBox android = rootView.findViewById(R.id.checkbox_android);
        CheckBox none = rootView.findViewById(R.id.checkbox_none);
        // A single listener instance serves all four boxes, because it must reach every one of
        // them to keep "none" exclusive.
        DeviceCheckListener listener = new DeviceCheckListener(this, none, iPhone, iPad, android);
        // The button starts disabled and the loop below enables it if any restored slot is
        // checked.
        continueButton.setEnabled(false);
        // The loop assumes answers and devicesOwnIndex each have at least as many entries as the
        // group has children.
        for (int i = 0; i < checkboxGroup.getChildCount(); i++) {
            final View child = checkboxGroup.getChildAt(i);
            final CheckBox checkBox = (CheckBox) child;
            //set the answer text
            checkBox.setText(answers.get(i));
            //set the listener
            child.setOnClickListener(listener);
            //set isChecked and enable the continue button if needed
            if (ObroroSession.getProfile().devicesOwnIndex[i] == i) {
                // For example, devicesOwnIndex[2] == 2 checks the third box, while -1 or any other
                // value leaves it unchecked.
                checkBox.setChecked(true);
                continueButton.setEnabled(true);
            } else {
                checkBox.setChecked(false);
            }
        }
        return rootView;
    }
}
