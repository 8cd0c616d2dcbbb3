/*
 * Sets up a number-summary layout and keeps references to its views, with each view found in the
 * given content view by its resource id. The constructor chooses icons and visibility from string
 * flags, where "0" means off, and from the plan id. The same constructor registers this holder as
 * the click listener of the features button, so later taps open and close the features container.
 */
package app.galtenia.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.linphone.R;

public final class NumberSummaryViewHolder implements View.OnClickListener {
    public final LinearLayout whatsAppRow;
    public final LinearLayout featuresButton;
    public final ImageView outgoingCallIcon;
    public final ImageView incomingCallIcon;
    public final View incomingSmsContainer;
    public final ImageView outgoingSmsIcon;
    public final ImageView incomingSmsIcon;
    public final View featuresRoot;
    public final ImageView featuresDropIcon;
    public final View featuresContainer;

    public NumberSummaryViewHolder(String planId, View content, String enableSmsMessaging, String whatsAppEnabled, String enableOutboundVoice) {
        whatsAppRow = content.findViewById(R.id.lin_whats);
        featuresButton = content.findViewById(R.id.number_features_Btn);
        featuresButton.setOnClickListener(this);
        outgoingCallIcon = content.findViewById(R.id.ic_summary_outgoing);
        incomingCallIcon = content.findViewById(R.id.ic_summary_icoming);
        incomingSmsContainer = content.findViewById(R.id.incoming_sms_container);
        outgoingSmsIcon = content.findViewById(R.id.ic_summary_outgoignsms);
        incomingSmsIcon = content.findViewById(R.id.ic_summary_incomingsms);

        featuresRoot = content.findViewById(R.id.number_features_root);
        featuresDropIcon = content.findViewById(R.id.number_features_drop);
        featuresContainer = content.findViewById(R.id.number_features_container);

        outgoingCallIcon.setImageResource(R.drawable.ic_summary_outgoing);
        // enableSmsMessaging must not be null, because equals is called on it directly; the other
        // two flags are null-checked. Only "0" hides the incoming SMS container, and any other
        // value shows it.
        if (enableSmsMessaging.equals("0")) {
            outgoingSmsIcon.setImageResource(R.drawable.ic_summary_outgoignsms);
            incomingSmsContainer.setVisibility(View.GONE);
            incomingSmsIcon.setImageResource(R.drawable.ic_income_sms_false);
        } else {
            outgoingSmsIcon.setImageResource(R.drawable.ic_summary_outgoignsms);
            incomingSmsContainer.setVisibility(View.VISIBLE);
            incomingSmsIcon.setImageResource(R.drawable.ic_summary_incomingsms);
        }
        // The row shows for any non-empty value other than "0". For example, "1" shows it, while
        // null, "" and "0" hide it.
        if (whatsAppEnabled != null && !whatsAppEnabled.equals("0") && !whatsAppEnabled.isEmpty()) {
            whatsAppRow.setVisibility(View.VISIBLE);
        } else {
            whatsAppRow.setVisibility(View.GONE);
        }

        // Only an explicit "0" switches the incoming call icon to its false variant. A null or any
        // other value keeps the normal icon.
        if (enableOutboundVoice != null && enableOutboundVoice.equals("0")) {
            incomingCallIcon.setImageResource(R.drawable.ic_income_call_false);
        } else {
            incomingCallIcon.setImageResource(R.drawable.ic_summary_icoming);
        }

        // the features section is only shown for this plan
        if (planId != null && planId.equals("2499")) {
            featuresRoot.setVisibility(View.VISIBLE);
        } else {
            featuresRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the features container each time it is tapped. The drop icon matches the new state:
     * ic_drop_menu_close while the container is open and ic_drop_menu once it is closed.
     */
    @Override
    public void onClick(View view) {
        // In the shown code, only featuresButton has this listener set, and a click from any other
        // view does nothing.
        if (view == featuresButton) {
            if (featuresContainer.getVisibility() == View.VISIBLE) {
                featuresDropIcon.setImageResource(R.drawable.ic_drop_menu);
                featuresContainer.setVisibility(View.GONE);
            } else {
                featuresDropIcon.setImageResource(R.drawable.ic_drop_menu_close);
                featuresContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
