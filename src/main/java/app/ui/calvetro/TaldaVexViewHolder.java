/*
 * Holds the views of one active-eSIM card and formats its activation date. TaldaVexAdapter assigns
 * every field after construction, then reads and writes them on each bind. setActivationDate
 * reduces the incoming date to its date-only form, puts it into the activation-date string and
 * colors the date within that text.
 */
package app.ui.calvetro;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import at.grabner.circleprogress.CircleProgressView;

import com.wang.avi.AVLoadingIndicatorView;

import compat.ContextColors;

import app.core3.ArabicTextUtils;

import java.text.ParseException;

import org.linphone.R;

/**
 * Fields are assigned in TaldaVexAdapter.onCreateViewHolder, not in the constructor. context must be
 * set before setActivationDate is called.
 */
public final class TaldaVexViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    /**
     * Call ring; its value is the call balance and its maximum the call amount.
     */
    public CircleProgressView callProgress;
    public TextView callsUsageText;
    public ConstraintLayout callUsageContainer;
    public TextView creditText;
    public View creditContainer;
    public TextView remainingCallsText;
    public TextView fullCallsText;
    public TextView localCallsText;
    /**
     * Shown alone while the row's showLoading flag is set.
     */
    public AVLoadingIndicatorView loadingIndicator;
    public ImageView backButton;
    public View phoneLabel;
    public TextView phoneNumberText;
    public View divider2;
    public TextView dataUsageText;
    /**
     * Data ring; its value is the remaining data, its maximum the quota, or the used amount for
     * unlimited quotas.
     */
    public CircleProgressView dataProgress;
    public TextView dataLabel;
    public TextView fullDataText;
    public TextView remainingDataText;
    public View phoneNumberContainer;
    public View divider1;
    public View container;
    public View mainContainer;
    public ImageView image;
    public TextView phoneNumberView;
    public TextView daysLeftText;
    public TextView daysText;
    public TextView dataText;
    public TextView coverageButton;
    public TextView topUpButton;
    /**
     * Details panel, shown alone when showDetails is set and showLoading is not.
     */
    public FrameLayout detailsContainer;
    public TextView titleText;
    public TextView activationDateText;
    public View root;
    public TextView esimIdText;

    public final void setActivationDate(String activationDate) {
        Resources resources = this.context.getResources();
        try {
            Log.d("activationDate", "setActivationDate: " + activationDate);
            // If toDateOnly cannot parse the value, the original string is kept and used both as
            // the format argument and as the text to highlight.
            activationDate = ArabicTextUtils.toDateOnly(activationDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The same string is both the format argument and the indexOf target below, which is what
        // lets indexOf find it.
        String label = resources.getString(R.string.activation_date_s, activationDate);
        SpannableString spannableString = new SpannableString(label);
        // The span highlights the date inside the formatted text. A date starting at index 16 with
        // length 10 covers 16..26. This assumes the text contains the date verbatim.
        int dateStart = label.indexOf(activationDate);
        spannableString.setSpan(new ForegroundColorSpan(ContextColors.getColor(this.context, R.color.txt_color_4)), dateStart, activationDate.length() + dateStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.activationDateText.setText(spannableString);
    }

    public TaldaVexViewHolder(View view) {
        super(view);
    }
}
