/*
 * Sets up the subscription-terms block of an offers layout. It binds the views, fills the
 * cancellation text, and shows the free-gifts and per-period renewal sections according to the
 * constructor arguments. It also handles taps that expand or collapse the terms container and each
 * term's body. All setup runs in the constructor: it first registers this object as a click
 * listener, then at the end hides the terms button and clears the listeners of the commitment,
 * renews and cancel buttons. Most lookups sit in their own try block, so a failed cast is printed
 * and leaves only that field null.
 */
package app.velvovio;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ads.AdsManager;

import org.linphone.R;

public final class SubscriptionTermsView implements View.OnClickListener {

    public LinearLayout freeGiftsSection;
    public LinearLayout upgradeTerm;
    /**
     * Whether the free-gifts section is shown; read once, in the constructor.
     */
    public final boolean showFreeGifts;
    public LinearLayout renewsBodyAll;
    public View yearlyPlans;
    public View quarterlyPlans;

    public LinearLayout termsButton;
    public LinearLayout termsContainer;
    public ImageView dropIcon;
    public TextView commitmentButton;
    public TextView commitmentBody;
    public TextView renewsButton;
    public TextView renewsBody;
    public TextView cancelButton;
    public TextView cancelBody;
    public LinearLayout termsSection;
    /**
     * Periods the offer accepts; they decide which renewal sections are revealed. They must not be
     * null, because they are logged and queried without a check.
     */
    public final ArrayList<BillingPeriod> acceptedPeriods;

    public SubscriptionTermsView(
            View view,
            ArrayList<BillingPeriod> acceptedPeriods,
            boolean showFreeGifts) {

        new ArrayList<>();
        this.showFreeGifts = showFreeGifts;
        this.acceptedPeriods = acceptedPeriods;

        try {
            termsSection = (LinearLayout) view.findViewById(R.id.subscription_terms_section);
            // The terms section starts hidden, and nothing in this class makes it visible again.
            if (termsSection != null) {
                termsSection.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            termsButton = (LinearLayout) view.findViewById(R.id.subscription_terms_Btn);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            termsContainer = (LinearLayout) view.findViewById(R.id.subscription_terms_container);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            dropIcon = (ImageView) view.findViewById(R.id.drop);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            upgradeTerm = (LinearLayout) view.findViewById(R.id.upgrade_subs_term);
            yearlyPlans = view.findViewById(R.id.monthly_plans);
            quarterlyPlans = view.findViewById(R.id.quarterly_plans);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            freeGiftsSection = (LinearLayout) view.findViewById(R.id.offers_free_gefts);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            cancelButton = (TextView) view.findViewById(R.id.to_cancel_btn);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // cancelButton is used without a null check, so the layout must contain to_cancel_btn as a
        // TextView.
        cancelButton.setOnClickListener(this);

        try {
            cancelBody = (TextView) view.findViewById(R.id.to_cancel_body);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TextView renewsBodyMonthly = (TextView) view.findViewById(R.id.subscriptions_renews_body_mohthly);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            renewsBodyAll = (LinearLayout) view.findViewById(R.id.subscriptions_renews_body_all);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            commitmentButton = (TextView) view.findViewById(R.id.commitment_btn);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // commitmentButton is also used unchecked; from here on the lookups have no try block, so
        // a missing or mistyped view fails the constructor.
        commitmentButton.setOnClickListener(this);

        commitmentBody = (TextView) view.findViewById(R.id.commitment_body);

        renewsButton = (TextView) view.findViewById(R.id.subscriptions_renews_btn);

        renewsButton.setOnClickListener(this);

        renewsBody = (TextView) view.findViewById(R.id.subscriptions_renews_body);

        AdsManager.getStoreName();
        // The cancel text is two strings joined by a newline; the first is formatted with the
        // store name passed as its argument.
        String tabCancol =
                cancelBody
                                .getContext()
                                .getString(R.string.tab_cancel, "Google Play")
                        + "\n"
                        + cancelBody
                                .getContext()
                                .getString(R.string.tab_cancel_2);
        cancelBody.setText(tabCancol);

        // Hidden first and shown again only when showFreeGifts is true, so the result never
        // depends on the layout's default.
        freeGiftsSection.setVisibility(View.GONE);
        if (this.showFreeGifts) {
            freeGiftsSection.setVisibility(View.VISIBLE);
        }

        if (termsButton != null) {
            termsButton.setOnClickListener(this);
        }
        if (dropIcon != null) {
            dropIcon.setImageResource(R.drawable.ic_drop_menu_close);
        }

        renewsBodyAll.setVisibility(View.GONE);

        Log.d("acceptedPeriods", "initView acceptedPeriods 2-: " + this.acceptedPeriods.toString());
        // Worked cases: Monthly alone keeps the renewal block hidden. Monthly with Yearly shows it
        // with yearlyPlans and upgradeTerm visible and quarterlyPlans hidden. An empty list leaves
        // it hidden and its sub-views untouched.
        if (this.acceptedPeriods.size() == 1 && this.acceptedPeriods.contains(BillingPeriod.Monthly)) {
            renewsBodyAll.setVisibility(View.GONE);
        } else if (!this.acceptedPeriods.isEmpty()) {
            renewsBodyAll.setVisibility(View.VISIBLE);

            // All three sub-views are hidden first, so only those matching an accepted period end
            // up visible.
            upgradeTerm.setVisibility(View.GONE);
            yearlyPlans.setVisibility(View.GONE);
            quarterlyPlans.setVisibility(View.GONE);

            if (this.acceptedPeriods.contains(BillingPeriod.Monthly)) {
                yearlyPlans.setVisibility(View.VISIBLE);
            }
            if (this.acceptedPeriods.contains(BillingPeriod.Yearly)) {
                upgradeTerm.setVisibility(View.VISIBLE);
            }
            if (this.acceptedPeriods.contains(BillingPeriod.Quarterly)) {
                quarterlyPlans.setVisibility(View.VISIBLE);
            }
        }

        if (termsButton != null) {
            // The terms button is hidden here even though its click listener stays set.
            termsButton.setVisibility(View.GONE);
        }
        // The listeners set earlier are replaced with null, and each of the three term buttons
        // keeps only its start check icon, without the drop arrow.
        commitmentButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.check, 0, 0, 0);
        commitmentButton.setOnClickListener(null);
        renewsButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.check, 0, 0, 0);
        renewsButton.setOnClickListener(null);
        cancelButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.check, 0, 0, 0);
        cancelButton.setOnClickListener(null);

    }

    @Override
    public void onClick(View v) {
        // termsButton is null-checked so that a null v cannot match it. The container toggles
        // together with the drop icon: ic_drop_menu_close while open, ic_drop_menu while closed.
        if (termsButton != null && v == termsButton) {

            if (termsContainer.getVisibility() == View.VISIBLE) {
                if (dropIcon != null) {
                    dropIcon.setImageResource(R.drawable.ic_drop_menu);
                }

                termsContainer.setVisibility(View.GONE);

            } else {

                if (dropIcon != null) {
                    dropIcon.setImageResource(R.drawable.ic_drop_menu_close);
                }
                termsContainer.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Each term button toggles its own body and swaps its end icon: the small close arrow
        // while open and the small drop arrow while closed. The check icon stays at the start. A
        // body that is INVISIBLE counts as open and is set to GONE.
        if (v == commitmentButton) {
            if (commitmentBody.getVisibility() == View.GONE) {
                commitmentBody.setVisibility(View.VISIBLE);
                commitmentButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.check, 0, R.drawable.ic_drop_menu_small_close, 0);

            } else {
                commitmentBody.setVisibility(View.GONE);
                commitmentButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.check, 0, R.drawable.ic_drop_menu_small, 0);

            }
            return;

        }

        // Same toggle for the renewal body; the all-periods block is not affected.
        if (v == renewsButton) {

            if (renewsBody.getVisibility() == View.GONE) {
                renewsBody.setVisibility(View.VISIBLE);
                renewsButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.check, 0, R.drawable.ic_drop_menu_small_close, 0);

            } else {
                renewsBody.setVisibility(View.GONE);
                renewsButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.check, 0, R.drawable.ic_drop_menu_small, 0);
            }
            return;
        }
        // Same toggle for the cancellation body, whose text the constructor filled.
        if (v == cancelButton) {
            if (cancelBody.getVisibility() == View.GONE) {
                cancelBody.setVisibility(View.VISIBLE);
                cancelButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.check, 0, R.drawable.ic_drop_menu_small_close, 0);

            } else {
                cancelBody.setVisibility(View.GONE);
                cancelButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.check, 0, R.drawable.ic_drop_menu_small, 0);
            }
            return;
        }
    }
}
