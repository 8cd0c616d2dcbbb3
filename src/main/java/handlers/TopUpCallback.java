/*
 * Handles two callbacks of the top-up screen in one class, chosen by kind: picking a coins service
 * starts its redeem flow, and a confirmation acts only for kind 1. For kind 1 it joins the country
 * code and phone fields into one number, shows progress and redeems the selected service. On
 * success the new coin total is saved in preferences, shown in the label and passed to the options
 * adapter, and the selection is cleared.
 */
package handlers;

import android.view.View;

import numero.api.RedeemDingMobileApi;
import numero.api.ding.PurchaseDingServiceResponse;
import numero.coins.topup.TopUpActivity;
import numero.coins.topup.operator.CoinsService;
import numero.coins.topup.operator.CoinsServiceAdapter;
import numero.popups.OnActionsClickLister;
import numero.util.AppPreferences;

import org.linphone.R;

/**
 * The top-up's choices. Kind 0: a redeem option is picked, and its confirmation follows. Kind 1: the
 * redeem of the selected local mobile service is confirmed, and the server takes its coins and sends
 * it to the number; the coins left show. Kinds 2, 3 and 4 confirm calling credit, a US number and
 * eSIM data, which this version redeems in the coins centre: nothing more happens here.
 */
public final class TopUpCallback implements CoinsServiceAdapter.ActionClickedListener, OnActionsClickLister {
    public final TopUpActivity activity;
    public final int kind;

    public TopUpCallback(TopUpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActionClick(CoinsService coinsService) {
        // Only the service type is passed on; the activity picks the confirmation that follows.
        activity.startRedeem(coinsService.type);
    }

    @Override
    public void onConfirmClicked() {
        // Every kind except 1 ignores the confirm, and kind 1 does too when no service is
        // selected, because there is nothing to redeem.
        if (kind != 1 || activity.selectedService == null) {
            return;
        }
        // Code and number are joined with no separator, e.g. "+1" and "5550100" give "+15550100".
        String number = activity.code.getText().toString() + activity.phoneNumberInput.getText().toString();
        activity.showProgressDialog();
        activity.redeemDingMobile = new RedeemDingMobileApi(activity, activity.selectedService, number);
        activity.redeemDingMobile.callback = response -> {
            activity.progressDialog.dismiss();
            // A null response falls back to the generic error text; a failed response or one with
            // no data shows the server's own message.
            if (response == null || !response.isSuccess() || response.data == null) {
                activity.alertDialog(response != null ? response.getMessage() : activity.getString(R.string.something_went_wrong));
                return;
            }
            PurchaseDingServiceResponse result = (PurchaseDingServiceResponse) response.data;
            String coins = String.valueOf(result.newCoins);
            AppPreferences.getInstance().setCoins(coins);
            activity.coinsValue.setText(activity.getString(R.string.s_coins, coins));
            if (activity.coinsOptionsAdapter != null) {
                activity.coinsOptionsAdapter.setUserCoins(result.newCoins);
            }
            // Clearing the selection and hiding its row means a second confirm finds no service
            // and does nothing.
            activity.selectedService = null;
            activity.serviceTypeContainer.setVisibility(View.GONE);
            activity.showMessageDialog(activity.getString(R.string.top_up), response.getMessage());
        };
    }

    @Override
    public void onCancelClicked() {
    }
}
