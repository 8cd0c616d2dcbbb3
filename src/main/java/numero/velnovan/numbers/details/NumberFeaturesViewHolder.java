/*
 * Fills the number-features section of a details screen from three flag strings. In these flags
 * "0" means disabled. The constructor runs in a fixed order: findViews binds the views and
 * registers the click listener, the flags are stored, then initData and initSupportedFeachers read
 * those fields. Both of those methods need the views and flags to be set first. The whole section
 * is shown only for category id "2499". Tapping the header button opens or closes the inner
 * container and swaps the arrow icon.
 */
package numero.velnovan.numbers.details;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.linphone.R;

public class NumberFeaturesViewHolder implements View.OnClickListener {
    private LinearLayout numberFeaturesBtn;
    private ImageView number_features_drop;
    private View number_features_container;
    private View number_features_root;
    private ImageView icSummaryOutgoing;
    private ImageView icSummaryIcoming;
    private ImageView icSummaryOutgoignsms;
    private ImageView icSummaryIncomingsms;
    private LinearLayout linWhats;

    private ImageView imgOutgoingCalls;
    private ImageView imgIncomingCalls;
    private ImageView imgOutgoingSMS;
    private ImageView imgIncomingSMS;
    private ImageView imgWhatsAppMM;

    /**
     * Flag strings taken from the constructor. SMSEnable must be non-null because equals is called
     * on it directly, while the other two are null-checked before use.
     */
    private String SMSEnable;
    private String whatsapp;
    private String VoiceEnable;

    public NumberFeaturesViewHolder(String categoryId, View view, String enableSMS, String enableWhatsApp, String enableVoiceCall) {
        findViews(view);

        SMSEnable = enableSMS;
        whatsapp = enableWhatsApp;
        VoiceEnable = enableVoiceCall;

        initData();

        // A null category id hides the section the same way any id other than "2499" does.
        if (categoryId != null && categoryId.equals("2499"))
            number_features_root.setVisibility(View.VISIBLE);
        else
            number_features_root.setVisibility(View.GONE);

        initSupportedFeachers();
    }

    private void initData() {
        icSummaryOutgoing.setImageResource(R.drawable.ic_summary_outgoing);

        // The outgoing SMS icon is the same in both branches; only the incoming SMS icon switches
        // to its disabled drawable when the flag is "0".
        if (SMSEnable.equals("0")) {
            icSummaryOutgoignsms.setImageResource(R.drawable.ic_summary_outgoignsms);
            icSummaryIncomingsms.setImageResource(R.drawable.ic_income_sms_false);

        } else {
            icSummaryOutgoignsms.setImageResource(R.drawable.ic_summary_outgoignsms);
            icSummaryIncomingsms.setImageResource(R.drawable.ic_summary_incomingsms);
        }

        // The WhatsApp row is shown only for a non-null, non-empty value other than "0". For
        // example "1" shows it, while "", "0" or null hide it.
        if (whatsapp != null && !whatsapp.equals("0") && !whatsapp.isEmpty()) {
            linWhats.setVisibility(View.VISIBLE);
        } else {
            linWhats.setVisibility(View.GONE);
        }

        // A null voice flag counts as enabled, so only an explicit "0" shows the disabled
        // incoming-call icon.
        if (VoiceEnable != null && VoiceEnable.equals("0")) {
            icSummaryIcoming.setImageResource(R.drawable.ic_income_call_false);

        } else {
            icSummaryIcoming.setImageResource(R.drawable.ic_summary_icoming);
        }
    }

    /**
     * The next state is taken from the container's current visibility, so the first tap depends on
     * the visibility set in the layout.
     */
    private void toggleNumberFeatures() {
        if (number_features_container.getVisibility() == View.VISIBLE) {
            number_features_drop.setImageResource(R.drawable.ic_drop_menu);
            number_features_container.setVisibility(View.GONE);

        } else {
            number_features_drop.setImageResource(R.drawable.ic_drop_menu_close);
            number_features_container.setVisibility(View.VISIBLE);
        }
    }

    private void findViews(View view) {
        linWhats = view.findViewById(R.id.lin_whats);
        numberFeaturesBtn = view.findViewById(R.id.number_features_Btn);
        // onClick compares the clicked view by identity with this field, so it must be assigned
        // before any click can arrive.
        numberFeaturesBtn.setOnClickListener(this);
        icSummaryOutgoing = view.findViewById(R.id.ic_summary_outgoing);
        icSummaryIcoming = view.findViewById(R.id.ic_summary_icoming);
        icSummaryOutgoignsms = view.findViewById(R.id.ic_summary_outgoignsms);
        icSummaryIncomingsms = view.findViewById(R.id.ic_summary_incomingsms);

        number_features_root = view.findViewById(R.id.number_features_root);
        number_features_drop = view.findViewById(R.id.number_features_drop);
        number_features_container = view.findViewById(R.id.number_features_container);

        try {
            // These images form the detailed feature row that initSupportedFeachers styles,
            // separate from the summary icons above.
            imgOutgoingCalls = view.findViewById(R.id.imageView3);
            imgIncomingCalls = view.findViewById(R.id.imageView2);
            imgOutgoingSMS = view.findViewById(R.id.imageView5);
            imgIncomingSMS = view.findViewById(R.id.imageView6);
            imgWhatsAppMM = view.findViewById(R.id.imageView44);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the header button is handled; clicks from any other view are ignored.
        if (v == numberFeaturesBtn) {
            toggleNumberFeatures();
            return;
        }
    }

    private void initSupportedFeachers() {
        // One tint is applied to every icon shown as available. The disabled incoming icons get no
        // filter, so they keep the colours of their own drawables.
        int color = Color.parseColor("#4D4D4D");

        // Outgoing calls are always shown as available, whatever the voice flag says.
        imgOutgoingCalls.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
        imgOutgoingCalls.setImageResource(R.drawable.ic_out_call_true);

        if (SMSEnable.equals("0")) {
            imgOutgoingSMS.setImageResource(R.drawable.ic_out_sms_true);
            imgOutgoingSMS.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
            imgIncomingSMS.setImageResource(R.drawable.ic_income_sms_false);

        } else {
            imgOutgoingSMS.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
            imgOutgoingSMS.setImageResource(R.drawable.ic_out_sms_true);
            imgIncomingSMS.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
            imgIncomingSMS.setImageResource(R.drawable.ic_income_sms_true);
        }

        if (whatsapp != null && !whatsapp.equals("0") && !whatsapp.isEmpty()) {
            imgWhatsAppMM.setVisibility(View.VISIBLE);
        } else {
            imgWhatsAppMM.setVisibility(View.GONE);
        }

        if (VoiceEnable != null && VoiceEnable.equals("0")) {
            imgIncomingCalls.setImageResource(R.drawable.ic_income_call_false);

        } else {
            imgIncomingCalls.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
            imgIncomingCalls.setImageResource(R.drawable.ic_income_call_true);
        }
    }
}
