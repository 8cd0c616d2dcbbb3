/*
 * Drives a RecyclerView of the user's phone numbers, with a search filter and an expandable card
 * per number. onCreateViewHolder inflates each row and caches its views in a NumberViewHolder.
 * onBindViewHolder draws the collapsed header, and calls bindDetails only for a row that is opened
 * and already has details. bindDetails settles many overlapping visibility rules for the upgrade,
 * coins, auto-renew, documents, local-minutes, lines and cancel-link widgets. The public
 * hostActivity, childFragmentManager and requestCallback fields are assigned from outside and must
 * be in place before rows bind or actions run.
 */
package numbers.list;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.numbers.area.ActionClickListener;
import ads.AdsManager;
import app.cyvaria.ConfirmDialog;
import compat.ContextColors;
import app.ui3.LoadingDialogFactory;
import app.dispatch5.BundleHolder;
import handlers.CheckClickListener;
import listeners.ResultListener;
import tasks.NumberFetchTask;
import formatting.OfferFormatter;
import unnamed.CollectionUtils;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import java.util.ArrayList;
import java.util.Locale;

import numero.base.BaseActivity;
import numero.bean.SubscriptionPriceAnnually;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumberDetails;

import org.linphone.R;

import app.offers.view.ComposeUtils;

public final class NumberListAdapter extends RecyclerView.Adapter {
    public NumberActionDialog pendingDialog;
    public FragmentManager fragmentManager;
    public FragmentManager childFragmentManager;
    /**
     * Used for string, drawable and dialog lookups. bindDetails, purchaseForNumber and
     * confirmCancelSubscription dereference it with no null check, so it must be assigned before
     * any of them runs.
     */
    public FragmentActivity hostActivity;
    /**
     * Progress dialog of the latest purchaseForNumber call; each call replaces the reference.
     */
    public AlertDialog dialog3;
    public NumberActionDialog renewDialog;
    public NumberActionDialog subscriptionDialog;
    public BundleHolder tracker;
    public NumberCallback requestCallback;
    /**
     * The list the adapter shows. It is the very list object passed to the constructor, so
     * filter() clears and refills the caller's list as well.
     */
    public final ArrayList filteredNumbers;
    /**
     * Copy taken at construction and used as the source of every filter pass, so entries added to
     * the caller's list afterwards are gone after the next filter.
     */
    public final ArrayList allNumbers;
    public final BaseActivity baseActivity;

    /**
     * A null list yields two fresh empty lists, so getItemCount returns 0 instead of failing.
     */
    public NumberListAdapter(BaseActivity activity, ArrayList<MyNumber> list) {
        if (list != null) {
            this.filteredNumbers = list;
            this.allNumbers = new ArrayList<>(list);
            this.baseActivity = activity;
            return;
        }
        this.filteredNumbers = new ArrayList();
        this.allNumbers = new ArrayList<>();
        this.baseActivity = activity;
    }

    /**
     * Shows a "please wait" dialog, then builds a NumberFetchTask for the given number with
     * requestCallback and attaches a ResultListener tagged 27. hostActivity must be set first.
     */
    public final void purchaseForNumber(String number) {
        AlertDialog dialog2 = LoadingDialogFactory.createProgressDialog(this.hostActivity, this.hostActivity.getString(R.string.please_wait));
        this.dialog3 = dialog2;
        // setCancelable(false) keeps the back key and outside taps from dismissing the dialog
        // while the request is pending.
        dialog2.setCancelable(false);
        this.dialog3.show();
        NumberCallback callback = this.requestCallback;
        BaseActivity baseActivity = this.baseActivity;
        NumberFetchTask task = new NumberFetchTask(baseActivity, number, callback);
        task.listener = new ResultListener(this, 27);
    }

    /**
     * Logs the cancel click with the number's country, then asks for confirmation. The
     * CancelSubscriptionListener attached here gets this adapter and the number to act on the
     * answer. childFragmentManager and hostActivity must be set.
     */
    public final void confirmCancelSubscription(MyNumber number) {
        CleverTapEventLogHelper.getInstance().clickCancelSubscription("", "", number.countryName);
        ConfirmDialog dialog = ConfirmDialog.newInstance(R.drawable.alert_img_3, this.hostActivity.getString(R.string.alert), this.hostActivity.getString(R.string.are_you_sure_you_want_cancel_your_subscription), false);
        dialog.listener = new CancelSubscriptionListener(this, number);
        dialog.show(this.childFragmentManager, "CancelSubscroptoin");
    }

    @Override
    public final int getItemCount() {
        // Counts the filtered list, so a search with no match shows zero rows.
        return this.filteredNumbers.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the adapter position, so it changes when filtering moves a number to another
        // row.
        return (long) position;
    }

    /**
     * Rebuilds filteredNumbers from allNumbers by a case-insensitive substring match, with both
     * sides lowercased in the default locale. The match runs on the stored number, not the
     * displayed text with its "+". Example: query "34" keeps "34911222333" and "4934" but drops
     * "12567". An empty query restores everything, and a null query throws on toLowerCase.
     */
    public final void filter(String query) {
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        this.filteredNumbers.clear();
        if (lowerQuery.length() == 0) {
            this.filteredNumbers.addAll(this.allNumbers);
        } else {
            for (MyNumber myNumber : (ArrayList<MyNumber>) this.allNumbers) {
                if (myNumber.number.toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                    this.filteredNumbers.add(myNumber);
                }
            }
        }
        // Every row is rebound because the filter does not track which positions changed.
        notifyDataSetChanged();
    }

    /**
     * Assumes myNumber.details is non-null; onBindViewHolder only calls this when it is.
     * displayedNumber is the number as shown, used for the hide-number check and the share action.
     */
    public final void bindDetails(NumberViewHolder numberViewHolder, MyNumber myNumber, String displayedNumber) {
        MyNumberDetails myNumberDetails = myNumber.details;
        // The info icon gets a DetailsClickListener with flag 0; the buy-call-minutes button
        // further down uses the same class with flag 1.
        numberViewHolder.numberInfoIcon.setOnClickListener(new DetailsClickListener(this, myNumberDetails, 0));
        // The expiration value is substituted into the renewal_date string resource.
        String renewalDate = this.hostActivity.getString(R.string.renewal_date, myNumberDetails.subscriptionExpiration);
        numberViewHolder.renewalDateText.setText(renewalDate);
        String freeMinutes = myNumberDetails.freeMinutes;
        // With a null freeMinutes, or if formatting throws, setText is skipped and the title keeps
        // whatever it held before.
        if (freeMinutes != null) {
            try {
                numberViewHolder.freeMinutesTitle.setText(this.hostActivity.getString(R.string.free_recivig_min, String.format(freeMinutes, Locale.ENGLISH)));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Dashes at either end of the country name are stripped
        String country = myNumberDetails.country;
        // When either end has a dash, every dash in the name is removed: "-Spain" becomes "Spain".
        // A name with dashes only inside, like "Guinea-Bissau", is kept as is.
        String countryName = country.startsWith("-") || country.endsWith("-") ? country.replace("-", "") : country;
        numberViewHolder.countryText.setText(countryName);
        // Both are hidden first because the holder may be recycled from another number; only the
        // coins and balance branches below show them again.
        numberViewHolder.autoRenewCheckBox.setVisibility(View.GONE);
        numberViewHolder.coinsCard.setVisibility(View.GONE);
        String period = myNumberDetails.period;
        // Buyable numbers show the buy container and never the yearly upgrade; all the rules that
        // follow apply only to non-buyable numbers.
        if (myNumberDetails.buyable) {
            numberViewHolder.yearlyUpgradeLayout.setVisibility(View.GONE);
            numberViewHolder.buyContainer.setVisibility(View.VISIBLE);
        } else {
            // This is only a first setting for the upgrade row. The branches below overwrite it,
            // so the last write that runs decides.
            if (!myNumberDetails.paymentType.equals("11")) {
                numberViewHolder.yearlyUpgradeLayout.setVisibility(View.VISIBLE);
            } else {
                numberViewHolder.yearlyUpgradeLayout.setVisibility(View.GONE);
            }
            String planStatus = myNumberDetails.planStatus;
            // Non-buyable numbers keep the buy container hidden whatever planStatus holds.
            if (planStatus.equalsIgnoreCase("2")) {
                numberViewHolder.buyContainer.setVisibility(View.GONE);
            } else {
                numberViewHolder.buyContainer.setVisibility(View.GONE);
            }
            // Coins numbers reuse the upgrade row as a coins purchase offer and label the
            // auto-renew box for coins.
            if (myNumberDetails.isFromCoins) {
                numberViewHolder.coinsCard.setVisibility(View.VISIBLE);
                String coinsPerNumber = myNumberDetails.coinsPerNumber;
                // An absent or empty coinsPerNumber falls back to "400", so a user holding 250
                // coins sees "250/400".
                String coinsPrice = coinsPerNumber != null && !coinsPerNumber.isEmpty() ? myNumberDetails.coinsPerNumber : "400";
                int userCoins = NumeroPrefsManager.getInstance().getUserCoins();
                numberViewHolder.coinsValueText.setText(userCoins + "/" + coinsPrice);
                numberViewHolder.upgradeButton.setText(R.string.skip_coins_buy);
                numberViewHolder.upgradeText.setText(R.string.buy_this_number_to_keep_it_longer);
                numberViewHolder.autoRenewCheckBox.setVisibility(View.VISIBLE);
                numberViewHolder.autoRenewCheckBox.setText(R.string.auto_renew_coins_number);
                // This button gets PayClickListener flag 1; the buy button further down uses flag
                // 0 with the same holder.
                numberViewHolder.upgradeButton.setOnClickListener(new PayClickListener(this, numberViewHolder, 1));
                setupAutoRenew(myNumber, numberViewHolder.autoRenewCheckBox);
            } else {
                numberViewHolder.coinsCard.setVisibility(View.GONE);
                boolean isFromBalance = myNumberDetails.isFromBalance;
                // Balance-paid numbers get the auto-renew box with the balance label and no
                // upgrade offer. isFromBalance hides the row again after the price check below.
                if (isFromBalance) {
                    setupAutoRenew(myNumber, numberViewHolder.autoRenewCheckBox);
                    numberViewHolder.yearlyUpgradeLayout.setVisibility(View.GONE);
                    numberViewHolder.autoRenewCheckBox.setVisibility(View.VISIBLE);
                    numberViewHolder.autoRenewCheckBox.setText(R.string.auto_renew_balance_number);
                } else {
                    if (!myNumberDetails.paymentType.equals("11")) {
                        numberViewHolder.yearlyUpgradeLayout.setVisibility(View.VISIBLE);
                    } else {
                        numberViewHolder.yearlyUpgradeLayout.setVisibility(View.GONE);
                    }
                    numberViewHolder.autoRenewCheckBox.setVisibility(View.GONE);
                    // Checked in order: period "12" hides the row; otherwise a paymentType other
                    // than "11" shows it; with paymentType "11", isStripeUpgradeEnabled decides.
                    if (period.equals("12")) {
                        numberViewHolder.yearlyUpgradeLayout.setVisibility(View.GONE);
                    } else if (!myNumberDetails.paymentType.equals("11")) {
                        numberViewHolder.yearlyUpgradeLayout.setVisibility(View.VISIBLE);
                    } else if (myNumberDetails.isStripeUpgradeEnabled) {
                        numberViewHolder.yearlyUpgradeLayout.setVisibility(View.VISIBLE);
                    } else {
                        numberViewHolder.yearlyUpgradeLayout.setVisibility(View.GONE);
                    }
                    numberViewHolder.upgradeButton.setText(R.string.upgrade_to_yearly_2);
                    numberViewHolder.upgradeText.setText(R.string.upgrade_plan_to_for_a_better_deal);
                    // The upgrade button acts on this number through a RenewClickListener with
                    // flag 3.
                    numberViewHolder.upgradeButton.setOnClickListener(new RenewClickListener(this, myNumber, 3));
                }
                // For every non-coins number the yearly price has the next say. A missing price
                // object or price string hides the row, and so does a value that fails to parse or
                // is not above zero, such as "0" or "n/a".
                SubscriptionPriceAnnually subscriptionPriceAnnually = myNumberDetails.subscriptionPrice;
                if (subscriptionPriceAnnually != null) {
                    String yearlyPrice = subscriptionPriceAnnually.yearlySubscriptionYearlyPrice;
                    if (yearlyPrice != null) {
                        double yearlyPriceValue = 0.0d;
                        try {
                            yearlyPriceValue = Double.parseDouble(yearlyPrice);
                        } catch (Exception unused) {
                            // an unparsable price counts as zero
                        }
                        if (yearlyPriceValue > 0.0d) {
                            // A positive price only turns the row on when period is not "12" and
                            // paymentType is not "11"; otherwise the earlier decision stands.
                            // Example: paymentType "11", period "1", isStripeUpgradeEnabled true,
                            // price "29.99" and planStatus "0" end with the row visible from the
                            // branch above.
                            if (!period.equals("12") && !myNumberDetails.paymentType.equals("11")) {
                                numberViewHolder.yearlyUpgradeLayout.setVisibility(View.VISIBLE);
                            }
                            if (isFromBalance) {
                                numberViewHolder.yearlyUpgradeLayout.setVisibility(View.GONE);
                            }
                        } else {
                            numberViewHolder.yearlyUpgradeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        numberViewHolder.yearlyUpgradeLayout.setVisibility(View.GONE);
                    }
                } else {
                    numberViewHolder.yearlyUpgradeLayout.setVisibility(View.GONE);
                }
            }
            // planStatus "1" hides the upgrade row last, overriding every rule above.
            if (planStatus.equalsIgnoreCase("1")) {
                numberViewHolder.yearlyUpgradeLayout.setVisibility(View.GONE);
            }
        }
        // Because && short-circuits, documentApproved is only read when docsRequired is true. In
        // that case it must not be null.
        String documentApproved = myNumberDetails.documentApproved;
        int titleRes;
        int messageRes;
        // "0" and "1" both map to the in-review state, "2" to accepted and "3" to rejected. Any
        // other value, or no document requirement, hides the icon.
        if (myNumberDetails.docsRequired && (documentApproved.equals("0") || documentApproved.equals("1"))) {
            numberViewHolder.submissionStatusIcon.setVisibility(View.VISIBLE);
            numberViewHolder.submissionStatusIcon.setImageDrawable(this.hostActivity.getDrawable(R.drawable.ic_doc_loading));
            titleRes = R.string.submission_in_review;
            messageRes = R.string.submission_in_review_msg;
        } else if (myNumberDetails.docsRequired && documentApproved.equals("2")) {
            numberViewHolder.submissionStatusIcon.setVisibility(View.VISIBLE);
            numberViewHolder.submissionStatusIcon.setImageDrawable(this.hostActivity.getDrawable(R.drawable.group_4064));
            titleRes = R.string.submission_accepter;
            messageRes = R.string.submission_accepter_msg;
        } else if (myNumberDetails.docsRequired && documentApproved.equals("3")) {
            numberViewHolder.submissionStatusIcon.setVisibility(View.VISIBLE);
            numberViewHolder.submissionStatusIcon.setImageDrawable(this.hostActivity.getDrawable(R.drawable.ic_rejected));
            titleRes = R.string.submission_rejected;
            messageRes = R.string.submission_rejected_msg;
        } else {
            numberViewHolder.submissionStatusIcon.setVisibility(View.GONE);
            titleRes = 0;
            messageRes = 0;
        }
        // The listener is attached even when the icon is hidden, and then carries 0 for both
        // resource ids.
        numberViewHolder.submissionStatusIcon.setOnClickListener(new InfoClickListener(this, titleRes, messageRes));
        // The label is compared with the localized real_number string, so both sides come from the
        // same language resources.
        String typeLabel = myNumber.getNumbersTypeLabel(this.hostActivity);
        int color = numberViewHolder.numberText.getContext().getResources().getColor(R.color.colorPrimary, null);
        Context context = this.baseActivity;
        // Real numbers show the SIM icon and hide the status, renewal, free-receiving, country,
        // hint, call-minutes and local-minutes widgets.
        if (typeLabel.equals(context.getString(R.string.real_number))) {
            numberViewHolder.numberText.setTextColor(color);
            numberViewHolder.realSimIcon.setImageDrawable(ContextColors.getDrawable(context, R.drawable.ic_real_sim_22));
            numberViewHolder.realSimIcon.setVisibility(View.VISIBLE);
            numberViewHolder.statusLayout.setVisibility(View.GONE);
            numberViewHolder.renewalDateText.setVisibility(View.GONE);
            numberViewHolder.freeReceivingLayout.setVisibility(View.GONE);
            numberViewHolder.countryText.setVisibility(View.GONE);
            numberViewHolder.hintButton.setVisibility(View.GONE);
            numberViewHolder.buyCallMinutesButton.setVisibility(View.GONE);
            numberViewHolder.localMinutesContainer.setVisibility(View.GONE);
            numberViewHolder.numberTypeText.setVisibility(View.VISIBLE);
        } else if (displayedNumber.equals(context.getString(R.string.hide_my_number))) {
            numberViewHolder.numberText.setTextColor(color);
            numberViewHolder.realSimIcon.setVisibility(View.GONE);
            numberViewHolder.statusLayout.setVisibility(View.GONE);
            numberViewHolder.renewalDateText.setVisibility(View.GONE);
            numberViewHolder.freeReceivingLayout.setVisibility(View.GONE);
            numberViewHolder.numberTypeText.setVisibility(View.VISIBLE);
            numberViewHolder.numberTypeText.setText(R.string.hide_num_hint);
            numberViewHolder.countryText.setVisibility(View.GONE);
            numberViewHolder.buyCallMinutesButton.setVisibility(View.GONE);
            numberViewHolder.hintButton.setVisibility(View.VISIBLE);
            numberViewHolder.localMinutesContainer.setVisibility(View.GONE);
            numberViewHolder.hintButton.setImageResource(R.drawable.ic_hint_dialog_);
            numberViewHolder.hintButton.setOnClickListener(new ViewClickListener(this, 1));
        } else {
            numberViewHolder.numberText.setTextColor(color);
            numberViewHolder.realSimIcon.setVisibility(View.GONE);
            numberViewHolder.statusLayout.setVisibility(View.VISIBLE);
            numberViewHolder.renewalDateText.setVisibility(View.VISIBLE);
            numberViewHolder.freeReceivingLayout.setVisibility(View.VISIBLE);
            numberViewHolder.numberTypeText.setVisibility(View.VISIBLE);
            numberViewHolder.countryText.setVisibility(View.GONE);
            numberViewHolder.hintButton.setVisibility(View.VISIBLE);
            numberViewHolder.buyCallMinutesButton.setVisibility(View.VISIBLE);
            AdsManager.refresh();
            numberViewHolder.localMinutesContainer.setVisibility(View.VISIBLE);
            numberViewHolder.hintButton.setImageResource(R.drawable.ic_share_6);
            numberViewHolder.buyCallMinutesButton.setOnClickListener(new DetailsClickListener(this, myNumberDetails, 1));
            numberViewHolder.hintButton.setOnClickListener(new ActionClickListener(8, this, displayedNumber));
            // These two are hidden again right after being shown; only supportLocalPlan, and then
            // hasLocalPlan, bring them back below.
            numberViewHolder.localMinutesContainer.setVisibility(View.GONE);
            numberViewHolder.buyCallMinutesButton.setVisibility(View.GONE);
            if (myNumberDetails.supportLocalPlan) {
                numberViewHolder.buyCallMinutesButton.setVisibility(View.VISIBLE);
                AdsManager.refresh();
                if (myNumberDetails.hasLocalPlan) {
                    numberViewHolder.localMinutesContainer.setVisibility(View.VISIBLE);
                    String localMinutes = myNumberDetails.localMinutes;
                    CollectionUtils.log("getView: localMinutes=>", localMinutes, "localMinutes");
                    // A null or empty value becomes "0", and an unparsable one becomes 0.0. The
                    // text is "€" plus the double, so "3" shows "€3.0". A zero value hides the
                    // container again.
                    String minutesText = localMinutes == null || localMinutes.isEmpty() ? "0" : localMinutes;
                    double localMinutesValue;
                    try {
                        localMinutesValue = Double.parseDouble(minutesText);
                    } catch (NumberFormatException e2) {
                        e2.printStackTrace();
                        localMinutesValue = 0.0d;
                    }
                    numberViewHolder.localMinutesRemainingText.setText("€" + localMinutesValue);
                    if (localMinutesValue == 0.0d) {
                        numberViewHolder.localMinutesContainer.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Category id "2499" shows the info and history icons. The history listener (code 9)
        // receives the holder rather than the adapter.
        if (myNumberDetails.phoneNumberCategoryId.equals("2499")) {
            numberViewHolder.numberInfoIcon.setVisibility(View.VISIBLE);
            String linesCount = myNumberDetails.channelsIncludedCount;
            int lineCount;
            try {
                // Null, empty or non-integer counts all become 0. A count above 0, such as "4",
                // shows the raw string in the lines row and hides the free-minutes title;
                // otherwise the title stays visible.
                if (linesCount == null || linesCount.isEmpty()) {
                    lineCount = 0;
                } else {
                    lineCount = Integer.parseInt(linesCount);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                lineCount = 0;
            }
            numberViewHolder.tollFreeHistoryIcon.setVisibility(View.VISIBLE);
            numberViewHolder.tollFreeHistoryIcon.setOnClickListener(new ActionClickListener(9, numberViewHolder, displayedNumber));
            if (lineCount > 0) {
                numberViewHolder.numberLinesContainer.setVisibility(View.VISIBLE);
                try {
                    numberViewHolder.numberLinesText.setText("" + linesCount);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                numberViewHolder.freeMinutesTitle.setVisibility(View.GONE);
            } else {
                numberViewHolder.numberLinesContainer.setVisibility(View.GONE);
                numberViewHolder.freeMinutesTitle.setVisibility(View.VISIBLE);
            }
        } else {
            numberViewHolder.numberInfoIcon.setVisibility(View.GONE);
            numberViewHolder.numberLinesContainer.setVisibility(View.GONE);
            numberViewHolder.freeMinutesTitle.setVisibility(View.VISIBLE);
            numberViewHolder.tollFreeHistoryIcon.setVisibility(View.GONE);
        }
        // Both icons choose their true or false drawable on every bind, so a recycled row never
        // keeps the previous number's state.
        if (myNumberDetails.isVoiceEnabled) {
            numberViewHolder.incomingCallIcon.setImageDrawable(ContextColors.getDrawable(context, R.drawable.ic_income_call_true));
        } else {
            numberViewHolder.incomingCallIcon.setImageDrawable(ContextColors.getDrawable(context, R.drawable.ic_income_call_false));
        }
        if (myNumberDetails.isSmsEnabled) {
            numberViewHolder.incomingSmsIcon.setImageDrawable(ContextColors.getDrawable(context, R.drawable.ic_income_sms_true));
        } else {
            numberViewHolder.incomingSmsIcon.setImageDrawable(ContextColors.getDrawable(context, R.drawable.ic_income_sms_false));
        }
        // Wired on every bind, although the button is only visible when buyContainer is.
        numberViewHolder.buyButton.setOnClickListener(new PayClickListener(this, numberViewHolder, 0));
        // Payment types "11" and "15" both show an underlined cancel link and differ only in the
        // RenewClickListener flag, 0 or 2. subscriptionCanceled "0" gives a clickable link in the
        // cancel colour; any other value shows the canceled text in gray.
        if (myNumberDetails.paymentType.equals("11")) {
            numberViewHolder.cancelSubscriptionText.setVisibility(View.VISIBLE);
            String cancelText;
            if (myNumberDetails.subscriptionCanceled.equals("0")) {
                cancelText = this.hostActivity.getString(R.string.cancel_supscription);
                numberViewHolder.cancelSubscriptionText.setTextColor(this.hostActivity.getResources().getColor(R.color.cancel_subs, null));
                numberViewHolder.cancelSubscriptionText.setOnClickListener(new RenewClickListener(this, myNumber, 0));
            } else {
                cancelText = this.hostActivity.getString(R.string.subscription_canceled);
                numberViewHolder.cancelSubscriptionText.setTextColor(this.hostActivity.getResources().getColor(R.color.gray_txt, null));
                // Clearing the listener stops a recycled row from keeping an earlier number's
                // cancel action.
                numberViewHolder.cancelSubscriptionText.setOnClickListener(null);
            }
            SpannableString underlined = new SpannableString(cancelText);
            // The span covers the whole text so the label reads as a link.
            underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), 0);
            numberViewHolder.cancelSubscriptionText.setText(underlined);
        } else if (myNumberDetails.paymentType.equals("15")) {
            numberViewHolder.cancelSubscriptionText.setVisibility(View.VISIBLE);
            String cancelText;
            if (myNumberDetails.subscriptionCanceled.equals("0")) {
                cancelText = this.hostActivity.getString(R.string.cancel_supscription);
                numberViewHolder.cancelSubscriptionText.setTextColor(this.hostActivity.getResources().getColor(R.color.cancel_subs, null));
                numberViewHolder.cancelSubscriptionText.setOnClickListener(new RenewClickListener(this, myNumber, 2));
            } else {
                cancelText = this.hostActivity.getString(R.string.subscription_canceled);
                numberViewHolder.cancelSubscriptionText.setTextColor(this.hostActivity.getResources().getColor(R.color.gray_txt, null));
                numberViewHolder.cancelSubscriptionText.setOnClickListener(null);
            }
            SpannableString underlined = new SpannableString(cancelText);
            underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), 0);
            numberViewHolder.cancelSubscriptionText.setText(underlined);
        } else {
            // Any other payment type hides the link.
            numberViewHolder.cancelSubscriptionText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the box, restores its state from autoRenewEnabled, and attaches a CheckClickListener
     * (flag 13) holding this number and box. Callers set the label: the coins branch does it
     * before calling this, the balance branch after.
     */
    public final void setupAutoRenew(MyNumber myNumber, CheckBox checkBox) {
        checkBox.setVisibility(View.VISIBLE);
        // setChecked does not invoke an OnClickListener, and the new listener is attached only
        // afterwards, so restoring the saved state fires no toggle handler.
        checkBox.setChecked(myNumber.details.autoRenewEnabled);
        if (checkBox.isChecked()) {
            checkBox.getText().toString().equals(R.string.auto_renew_coins_number);
        } else {
            checkBox.getText().toString().equals(R.string.auto_renew_coins_number);
        }
        checkBox.setOnClickListener(new CheckClickListener(this, myNumber, checkBox, 13));
    }

    /**
     * Binds the collapsed header of every row and resets the expandable parts. The detail body
     * appears only when the number is opened and its details are present.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String prefix;
        NumberViewHolder numberViewHolder = (NumberViewHolder) holder;
        MyNumber myNumber = (MyNumber) this.filteredNumbers.get(position);
        // Every number gets a leading "+"; the hide-number entry is shown as stored.
        if (!this.baseActivity.getString(R.string.hide_my_number).equals(myNumber.number)) {
            prefix = "+";
        } else {
            prefix = "";
        }
        StringBuilder builder = CollectionUtils.newBuilder(prefix);
        builder.append(myNumber.number);
        // Example: stored "34911222333" is shown as "+34911222333". This displayed string is what
        // the click listeners and bindDetails receive.
        String displayedNumber = builder.toString();
        String typeLabel = myNumber.getNumbersTypeLabel(this.hostActivity);
        numberViewHolder.numberText.setText(displayedNumber);
        // isSelected only switches the radio drawable; clicks are handled on root.
        if (myNumber.isSelected) {
            numberViewHolder.radioImage.setImageResource(R.drawable.radio_button_selected);
        } else {
            numberViewHolder.radioImage.setImageResource(R.drawable.radio_button_normal);
        }
        int color = numberViewHolder.numberText.getContext().getResources().getColor(R.color.colorPrimary, null);
        Context context = this.baseActivity;
        // Real numbers show their type label and no expand arrow.
        if (typeLabel.equals(context.getString(R.string.real_number))) {
            numberViewHolder.realSimIcon.setImageDrawable(ContextColors.getDrawable(context, R.drawable.ic_real_sim_22));
            numberViewHolder.realSimIcon.setVisibility(View.VISIBLE);
            numberViewHolder.numberText.setTextColor(color);
            numberViewHolder.numberTypeText.setVisibility(View.VISIBLE);
            numberViewHolder.numberTypeText.setText(typeLabel);
            numberViewHolder.toggleCard.setVisibility(View.GONE);
            numberViewHolder.hintButton.setVisibility(View.GONE);
        } else if (displayedNumber.equals(context.getString(R.string.hide_my_number))) {
            numberViewHolder.realSimIcon.setVisibility(View.GONE);
            numberViewHolder.numberText.setTextColor(color);
            numberViewHolder.numberTypeText.setVisibility(View.VISIBLE);
            numberViewHolder.numberTypeText.setText(R.string.hide_num_hint);
            numberViewHolder.hintButton.setVisibility(View.VISIBLE);
            numberViewHolder.hintButton.setImageResource(R.drawable.ic_more_info_gray);
            numberViewHolder.hintButton.setOnClickListener(new ViewClickListener(this, 0));
            numberViewHolder.toggleCard.setVisibility(View.GONE);
        } else {
            numberViewHolder.numberText.setTextColor(color);
            numberViewHolder.realSimIcon.setVisibility(View.GONE);
            numberViewHolder.numberTypeText.setVisibility(View.VISIBLE);
            numberViewHolder.toggleCard.setVisibility(View.VISIBLE);
            TextView textView = numberViewHolder.numberTypeText;
            // The country with " - " appended is passed as a prefix, together with areaName and
            // the type text view, to OfferFormatter.
            OfferFormatter.setPrefixedText(new StringBuilder().append(myNumber.countryName).append(" - "), myNumber.areaName, textView);
            numberViewHolder.hintButton.setVisibility(View.GONE);
        }
        // Collapsed rows hide the info and history icons; opened rows leave them to bindDetails.
        if (!myNumber.isOpened) {
            numberViewHolder.numberInfoIcon.setVisibility(View.GONE);
            numberViewHolder.tollFreeHistoryIcon.setVisibility(View.GONE);
        }
        // Body, loading view and coins card are reset to hidden on every bind because holders are
        // recycled.
        numberViewHolder.coinsCard.setVisibility(View.GONE);
        numberViewHolder.body.setVisibility(View.GONE);
        numberViewHolder.loadingView.setVisibility(View.GONE);
        // A tap on the row goes to RenewClickListener with flag 1. The arrow has its own
        // ToggleClickListener, which also gets the position.
        numberViewHolder.root.setOnClickListener(new RenewClickListener(this, myNumber, 1));
        numberViewHolder.toggleCard.setImageResource(myNumber.isOpened ? R.drawable.ic_close_arrow : R.drawable.ic_open_arrow);
        numberViewHolder.toggleCard.setOnClickListener(new ToggleClickListener(this, myNumber, numberViewHolder, displayedNumber, position));
        // An opened number whose details are still null keeps both the body and the loading view
        // hidden.
        if (myNumber.isOpened && myNumber.details != null) {
            numberViewHolder.body.setVisibility(View.VISIBLE);
            numberViewHolder.loadingView.setVisibility(View.GONE);
            bindDetails(numberViewHolder, myNumber, displayedNumber);
        }
    }

    /**
     * Inflates my_numbers_cell_2 without attaching it and looks up every view once, so binding
     * never calls findViewById. Each cast must match the widget type in the layout, or creating
     * the holder throws ClassCastException.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ComposeUtils.inflateLayout(parent, R.layout.my_numbers_cell_2, parent, false);
        NumberViewHolder numberViewHolder = new NumberViewHolder(itemView);
        numberViewHolder.root = itemView.findViewById(R.id.root);
        numberViewHolder.body = itemView.findViewById(R.id.boody);
        numberViewHolder.toggleCard = (ImageView) itemView.findViewById(R.id.toggle_card);
        numberViewHolder.loadingView = itemView.findViewById(R.id.avi);
        numberViewHolder.radioImage = (ImageView) itemView.findViewById(R.id.imageView32);
        numberViewHolder.numberInfoIcon = (ImageView) itemView.findViewById(R.id.number_info);
        numberViewHolder.hintButton = (ImageView) itemView.findViewById(R.id.hint_dialog_btn);
        numberViewHolder.numberText = (TextView) itemView.findViewById(R.id.number);
        numberViewHolder.numberTypeText = (TextView) itemView.findViewById(R.id.number_type);
        numberViewHolder.renewalDateText = (TextView) itemView.findViewById(R.id.renewal_date);
        numberViewHolder.freeMinutesTitle = (TextView) itemView.findViewById(R.id.free_min_title);
        numberViewHolder.countryText = (TextView) itemView.findViewById(R.id.country);
        numberViewHolder.yearlyUpgradeLayout = (LinearLayout) itemView.findViewById(R.id.local_yearly_upgrade);
        numberViewHolder.upgradeButton = (TextView) itemView.findViewById(R.id.upgrade_esim);
        numberViewHolder.upgradeText = (TextView) itemView.findViewById(R.id.upgrade_txt);
        numberViewHolder.autoRenewCheckBox = (CheckBox) itemView.findViewById(R.id.coins_auto_renwe);
        numberViewHolder.realSimIcon = (ImageView) itemView.findViewById(R.id.imageView31);
        numberViewHolder.incomingCallIcon = (ImageView) itemView.findViewById(R.id.imageView9);
        numberViewHolder.incomingSmsIcon = (ImageView) itemView.findViewById(R.id.imageView29);
        numberViewHolder.numberLinesContainer = (LinearLayout) itemView.findViewById(R.id.number_lines_container);
        numberViewHolder.tollFreeHistoryIcon = (ImageView) itemView.findViewById(R.id.toll_free_history_ic);
        numberViewHolder.numberLinesText = (TextView) itemView.findViewById(R.id.number_lines);
        numberViewHolder.statusLayout = (LinearLayout) itemView.findViewById(R.id.lin_status);
        numberViewHolder.freeReceivingLayout = (LinearLayout) itemView.findViewById(R.id.lin_free_receiving);
        numberViewHolder.submissionStatusIcon = (ImageView) itemView.findViewById(R.id.imageView122);
        numberViewHolder.buyContainer = (LinearLayout) itemView.findViewById(R.id.buy_container);
        numberViewHolder.buyButton = (TextView) itemView.findViewById(R.id.buy);
        numberViewHolder.buyCallMinutesButton = (TextView) itemView.findViewById(R.id.buy_call_minutes_plan_btn);
        numberViewHolder.localMinutesContainer = (ConstraintLayout) itemView.findViewById(R.id.local_min_contanier);
        numberViewHolder.localMinutesRemainingText = (TextView) itemView.findViewById(R.id.local_min_remaing);
        numberViewHolder.coinsValueText = (TextView) itemView.findViewById(R.id.coins_value);
        numberViewHolder.coinsCard = (CardView) itemView.findViewById(R.id.coins_card);
        numberViewHolder.cancelSubscriptionText = (TextView) itemView.findViewById(R.id.cancel_supscription);
        return numberViewHolder;
    }
}
