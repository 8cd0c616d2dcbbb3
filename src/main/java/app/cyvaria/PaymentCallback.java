/*
 * Handles the responses to CyvaRiaDialog's two requests. Mode 0 fills the dialog from the offer
 * plan; any other mode, such as the 1 that ReCaptchaCallback passes, handles the payment intent.
 * Each response first clears the dialog's loading state, then stops if the dialog is no longer
 * added or the response is unusable. A successful intent goes to the dialog's PaymentSheetHelper.
 * A failed one that carries a message is shown in an alert ConfirmDialog.
 */
package app.cyvaria;

import android.view.View;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import numero.api.ActivityCallback;

import org.linphone.R;
import org.linphone.mediastream.Log;

import app.esim.model.Country2;
import app.esim.model.EsimPlan;
import common.CrashReporter;
import esim.purchase.PaymentIntent;
import app.model.BaseResponse2;
import payment.PaymentSheetHelper;
import app.core3.ArabicTextUtils;

/**
 * Listener for the two requests started by CyvaRiaDialog; mode 0 handles the offer-details
 * response, and any other mode handles the payment-intent response.
 */
public final class PaymentCallback implements ActivityCallback {
    public final int mode;
    public final CyvaRiaDialog dialog;

    public PaymentCallback(CyvaRiaDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(BaseResponse2 result) {
        if (mode != 0) {
            CyvaRiaDialog dialog = (CyvaRiaDialog) this.dialog;
            dialog.setLoading(false);
            // Loading is cleared before this check, so a late response still re-enables the views,
            // but nothing new is shown on a detached fragment.
            if (!dialog.isAdded() || result == null) {
                return;
            }
            if (result.isSuccess() && result.data != null) {
                PaymentIntent paymentIntent = (PaymentIntent) result.data;
                PaymentSheetHelper paymentSheetHelper = dialog.paymentSheetHelper;
                if (paymentSheetHelper != null) {
                    paymentSheetHelper.presentPaymentSheet(paymentIntent);
                }
                return;
            } else {
                String str = result.getMessage();
                // A failure without message text shows nothing.
                if (!dialog.isAdded() || str == null || str.trim().isEmpty()) {
                    return;
                }
                ConfirmDialog.newInstance(R.drawable.alert_img_3, dialog.getString(R.string.alert), str, false).show(dialog.getChildFragmentManager());
                return;
            }
        }
        CyvaRiaDialog dialog2 = (CyvaRiaDialog) this.dialog;
        dialog2.setLoading(false);
        // An unusable offer response leaves the layout's default texts in place.
        if (!dialog2.isAdded() || result == null || !result.isSuccess() || result.data == null) {
            return;
        }
        EsimPlan plan = (EsimPlan)result.data;
        dialog2.offer = plan;
        // firstNonBlank keeps the layout text for any blank plan field.
        dialog2.titleView.setText(CyvaRiaDialog.firstNonBlank(plan.title, dialog2.titleView.getText().toString()));
        dialog2.subtitleView.setText(CyvaRiaDialog.firstNonBlank(plan.description, dialog2.subtitleView.getText().toString()));
        dialog2.bundleTitleView.setText(CyvaRiaDialog.firstNonBlank(plan.subTitle, dialog2.bundleTitleView.getText().toString()));
        // The year defaults to the layout text and is replaced by the first four-digit word of the
        // title. For example, "World Cup 2026 Pass" yields "2026", but "2026!" does not match
        // because matches tests the whole word.
        String year = dialog2.yearView.getText().toString();
        String title = plan.title;
        if (title != null && !title.isEmpty()) {
            for (String word : title.split(" ")) {
                if (word.matches("\\d{4}")) {
                    year = word;
                    break;
                }
            }
        }
        dialog2.yearView.setText(year);
        // A blank price keeps the layout text. A parsable price is formatted by
        // ArabicTextUtils.formatPrice and gets a euro sign unless it already starts with one. An
        // unparsable price is logged and shown as the bare euro sign.
        String price = plan.price;
        String displayPrice = dialog2.pricePanel.getText().toString();
        if (price != null && !price.trim().isEmpty()) {
            String euroPrice;
            try {
                double value = Double.parseDouble(price.trim());
                euroPrice = ArabicTextUtils.formatPrice(value);
            } catch (NumberFormatException ex) {
                Log.d(new String[]{"formatPrice", "Invalid price format: " + price});
                euroPrice = "";
            }
            displayPrice = euroPrice.startsWith("\u20ac") ? euroPrice : "\u20ac" + euroPrice;
        }
        dialog2.pricePanel.setText(displayPrice);
        // Each of the three rows changes only when its holder is non-null and has non-blank parts.
        CrashReporter info = plan.additionalInfo;
        if (info != null) {
            CyvaRiaDialog.fillPriceLabels(dialog2.phoneLabel, dialog2.phoneValue, info.phoneNumber);
            CyvaRiaDialog.fillPriceLabels(dialog2.dataLabel, dialog2.dataValue, info.dataEsim);
            CyvaRiaDialog.fillPriceLabels(dialog2.minutesLabel, dialog2.minutesValue, info.localPlan);
        }
        // All flags are hidden first, so flags from an earlier response do not linger.
        for (CircleImageView view : dialog2.flagViews) {
            view.setVisibility(View.GONE);
        }
        ArrayList<Country2> countries = plan.countries;
        if (countries != null) {
            // At most three countries are shown; for example, five countries fill only the first
            // three slots. A country without a flag URL keeps its slot hidden, so gaps can appear.
            // Picasso loads each image asynchronously into its slot.
            int visibleCount = Math.min(countries.size(), dialog2.flagViews.length);
            for (int index = 0; index < visibleCount; index++) {
                String flagUrl = countries.get(index).flag;
                if (flagUrl != null && !flagUrl.isEmpty()) {
                    dialog2.flagViews[index].setVisibility(View.VISIBLE);
                    Picasso.get().load(flagUrl).into(dialog2.flagViews[index]);
                }
            }
        }
    }
}
