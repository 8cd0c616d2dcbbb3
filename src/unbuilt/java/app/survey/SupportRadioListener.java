/*
 * Switches SupportFragment's form between two layouts according to which yes/no radio button was
 * tapped. Choosing yes hides the unable text and shows the send button, message, offer name, offer
 * date button and completed-date label. Choosing no reverses each of those visibilities.
 * SupportSubmitListener later reads the offer name and date visibility to decide whether those
 * fields are validated and sent.
 */
package app.survey;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.adscendmedia.sdk.rest.response.ADProfileResponse;

import org.linphone.R;

/**
 * RadioGroup listener
 */
public final class SupportRadioListener implements View.OnClickListener {

    public final SupportFragment fragment;

    public SupportRadioListener(SupportFragment supportFragment) {
        this.fragment = supportFragment;
    }

    @Override
    public final void onClick(View v) {
        // The checked state guards both branches, so a tap that leaves the button unchecked, or a
        // view with neither id, changes nothing.
        boolean checked = ((RadioButton) v).isChecked();
        if (v.getId() == R.id.fragment_support_yes_radiobtn && checked) {
            //Show the offer name input field and send button
            fragment.unableText.setVisibility(View.GONE);
            fragment.sendButton.setVisibility(View.VISIBLE);
            fragment.messageLayout.setVisibility(View.VISIBLE);
            fragment.offerNameLayout.setVisibility(View.VISIBLE);
            fragment.offerDateButton.setVisibility(View.VISIBLE);
            fragment.dateCompletedText.setVisibility(View.VISIBLE);
            //put focus on the offer date button
            fragment.offerDateButton.requestFocus();
            //customize the send button
            ADProfileResponse.Customization customization = fragment.customization;
            // With no customization, the send button keeps its default background.
            // Color.parseColor throws IllegalArgumentException if the configured value can't be
            // parsed.
            if (customization != null)
                fragment.sendButton.setBackgroundColor(Color
                        .parseColor(customization.general_button_support_email_send_static));
        } else if (v.getId() == R.id.fragment_support_no_radiobtn && checked) {
            //hide the offer name and send email layout
            fragment.unableText.setVisibility(View.VISIBLE);
            // In the no layout the send button itself is hidden as well as the input fields.
            fragment.sendButton.setVisibility(View.GONE);
            fragment.messageLayout.setVisibility(View.GONE);
            fragment.offerNameLayout.setVisibility(View.GONE);
            fragment.offerDateButton.setVisibility(View.GONE);
            fragment.dateCompletedText.setVisibility(View.GONE);
        }
    }
}
