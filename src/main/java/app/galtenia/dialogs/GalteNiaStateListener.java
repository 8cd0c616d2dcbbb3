/*
 * Resets the purchase screen of GalteNiaForMobileAndTollFreeNumbersActivity when a ConfirmListener
 * dialog ends. Both callbacks write directly into the activity's public views and fields. Each one
 * clears the price selection, rebuilds the prices adapter and swaps the receiving-calls text. They
 * differ in the containers, plan state and rate views they leave in place. The activity passed to
 * the constructor is the only shared state, and the listener holds none of its own.
 */
package app.galtenia.dialogs;

import android.view.View;

import app.ui3.ConfirmListener;

import numero.bean.numbers.PhoneNumbersCountry;
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;

import org.linphone.R;

import jf0.LocalPlanAdapter;
import jf0.PriceListAdapter;

    public final class GalteNiaStateListener implements ConfirmListener {
        public final GalteNiaForMobileAndTollFreeNumbersActivity activity;

        public GalteNiaStateListener(GalteNiaForMobileAndTollFreeNumbersActivity activity){
            this.activity = activity;
        }

        @Override
        public final void onDismiss() {
            GalteNiaForMobileAndTollFreeNumbersActivity galteNiaForMobileAndTollFreeNumbersActivity = activity;
            galteNiaForMobileAndTollFreeNumbersActivity.addonContainer.setVisibility(View.GONE);
            // Dismiss clears the chosen plan and hides the add-on container. Confirm keeps the plan
            // and shows the add-on container.
            galteNiaForMobileAndTollFreeNumbersActivity.selectedLocalPlan = null;
            PlanCardViewHolder planCardViewHolder = galteNiaForMobileAndTollFreeNumbersActivity.planCard;
            // The plan card may not exist yet, so it is hidden only when present.
            if (planCardViewHolder != null) {
                planCardViewHolder.hideCard();
            }
            galteNiaForMobileAndTollFreeNumbersActivity.subscribeContainer.setVisibility(View.VISIBLE);
            galteNiaForMobileAndTollFreeNumbersActivity.buyButton.setVisibility(View.VISIBLE);
            PriceListAdapter priceListAdapter = galteNiaForMobileAndTollFreeNumbersActivity.pricesAdapter;
            if (priceListAdapter != null) {
                // The old adapter's selection is cleared first, then initPricesAdapter rebuilds
                // the list. onConfirm ends with the same pair of steps.
                priceListAdapter.clearSelection();
            }
            galteNiaForMobileAndTollFreeNumbersActivity.initPricesAdapter();
            galteNiaForMobileAndTollFreeNumbersActivity.bgReceivingCalls.setText(R.string.receiving_calls_amp_sms_is_free_on_all_numbers);
        }

        @Override
        public final void onConfirm() {
            final GalteNiaForMobileAndTollFreeNumbersActivity galteNiaForMobileAndTollFreeNumbersActivity = activity;

            galteNiaForMobileAndTollFreeNumbersActivity.addonContainer.setVisibility(View.VISIBLE);
            // Unlike onDismiss, this uses planCard and number without null checks. Any exception
            // here is only printed, so the remaining steps still run.
            try {
                galteNiaForMobileAndTollFreeNumbersActivity.planCard.hideCard();
                galteNiaForMobileAndTollFreeNumbersActivity.planCard.setCardNumber(galteNiaForMobileAndTollFreeNumbersActivity.number.getHiddenPhoneNumber());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            final LocalPlanAdapter localPlanAdapter = galteNiaForMobileAndTollFreeNumbersActivity.localPlanAdapter;
            // The local plan adapter is reset and notified only when it exists, so the list
            // redraws with its selection cleared.
            if (localPlanAdapter != null) {
                localPlanAdapter.resetSelection();
                galteNiaForMobileAndTollFreeNumbersActivity.localPlanAdapter.notifyDataSetChanged();
            }
            galteNiaForMobileAndTollFreeNumbersActivity.subscribeContainer.setVisibility(View.VISIBLE);
            // Confirm hides the buy button, while dismiss shows it.
            galteNiaForMobileAndTollFreeNumbersActivity.buyButton.setVisibility(View.GONE);
            PhoneNumbersCountry phoneNumbersCountry = galteNiaForMobileAndTollFreeNumbersActivity.country;
            // With no country, or no rateToDisplay, the local_min_contanier view is hidden.
            // Otherwise a new DalreMexViewHolder binds the country and category into rootView.
            if (phoneNumbersCountry == null || phoneNumbersCountry.rateToDisplay == null) {
                galteNiaForMobileAndTollFreeNumbersActivity.findViewById(R.id.local_min_contanier).setVisibility(View.GONE);
            } else {
                new DalreMexViewHolder().bind(galteNiaForMobileAndTollFreeNumbersActivity.rootView, phoneNumbersCountry, galteNiaForMobileAndTollFreeNumbersActivity.category);
            }
            final PriceListAdapter priceListAdapter = galteNiaForMobileAndTollFreeNumbersActivity.pricesAdapter;
            if (priceListAdapter != null) {
                priceListAdapter.clearSelection();
            }
            galteNiaForMobileAndTollFreeNumbersActivity.initPricesAdapter();
            galteNiaForMobileAndTollFreeNumbersActivity.bgReceivingCalls.setText(R.string.receiving_calls_amp_sms_is_free_on_all_numbers_2);
        }
    }
