/*
 * Routes each listener of the local plans screen back into DalreMexFragment, one object per role,
 * and all of them read and write the fragment's public fields. Loading fills plansLoaded and the
 * plans list, and the balance fills total. Picking a plan sets selectedPlan and selectedSku, which
 * the store's purchase result reads later to store a restore receipt and send PlanPurchaseRequest.
 * A purchase therefore relies on onLocalPlanClicked having run first for the same plan.
 */
package localplan;

import android.content.Intent;
import android.view.View;

import app.core3.ResultListener;
import app.cyvaria.BundleActionCallback;
import app.dalremex.PurchaseResultHandler;
import app.model.BaseResponse2;
import billing.ProductsUpdateListener;
import billing.PurchaseCallback;

import numero.api.ActivityCallback;
import numero.api.BalanceCallback;
import numero.bean.balance.BalanceResponse;
import numero.velnovan.recharge.credit_offers.MyCallingCreditsActivity;
import numero.velnovan.recharge.plans.DalreMexAdapter;
import numero.velnovan.recharge.plans.LocalPlan;

import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RestoreItem;
import org.linphone.toolbars.TopActionBarFragment;

import planapi.PlanPurchaseRequest;

/**
 * Every callback of the local plans screen; kind picks the role: 0 retry of the placeholder, 2 the
 * plans of the country, 3 the balance, 4 back, 5 the success message closed, 6 the store connected,
 * 7 a store purchase made, 8 a plan picked.
 */
public final class DalreMexActions implements ResultListener, ActivityCallback, BalanceCallback,
        TopActionBarFragment.OnBackClickListener, BundleActionCallback, ProductsUpdateListener, PurchaseCallback,
        DalreMexAdapter.OnLocalPlanClickListener {
    public final DalreMexFragment fragment;
    public final int kind;

    public DalreMexActions(DalreMexFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        // The placeholder's retry starts the whole load again through the fragment.
        fragment.loadData();
    }

    /**
     * The plans are shown only on a successful response; a failed or null one leaves the list
     * empty.
     */
    @Override
    public void onResponse(BaseResponse2 response) {
        // The spinner is hidden and the container shown for every result, so a failure still ends
        // the loading state.
        fragment.noDataFragment.hideLoading();
        fragment.container.setVisibility(View.VISIBLE);
        if (response != null && response.isSuccess() && response.data != null) {
            // The flag is set before showPlans, so it already reads true while the plans are being
            // drawn.
            fragment.plansLoaded = true;
            fragment.showPlans((DalreMexResponse) response.data);
        }
    }

    /** A balance that is not a number keeps the previous total. */
    @Override
    public void onBalanceLoaded(BalanceResponse response) {
        if (response != null && response.isSuccess()) {
            try {
                // For example, a balance of "12.50" makes total 12.5.
                fragment.total = Double.parseDouble(response.balance);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackClick() {
        // requireActivity throws when the fragment is not attached, so a back tap after detaching
        // does nothing.
        if (fragment.isAdded()) {
            fragment.requireActivity().onBackPressed();
        }
    }

    /** Closing the success message opens the calling credits. */
    @Override
    public void onAction() {
        // The credits screen is told it was opened from buying calling credits through ARG_From.
        Intent intent = new Intent(fragment.getActivity(), MyCallingCreditsActivity.class);
        intent.putExtra(MyCallingCreditsActivity.ARG_From, MyCallingCreditsActivity.ARG_BuyCallingCredits);
        fragment.startActivity(intent);
    }

    @Override
    public void onProductsUpdated() {
        // The plans do not depend on the store; nothing waits for its connection here.
    }

    /**
     * The receipt is stored for restore before the server is told, so a purchase the server never
     * confirms can be sent again later.
     */
    @Override
    public void onPurchaseResult(String jsonResponse, String signature, String purchaseToken, String orderId) {
        // Any failure while saving the restore item is only printed, so the server call below
        // still goes out.
        try {
            RestoreItem restoreItem = new RestoreItem();
            restoreItem.setPaymentJsonResponse(jsonResponse);
            restoreItem.setSignature(signature);
            // selectedSku was set when the plan was picked in onLocalPlanClicked.
            restoreItem.setSKU(fragment.selectedSku);
            LocalStorageForRestore.getInstance().addRestoreItem(restoreItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A price that is not a number leaves 0.0 for the result handler, while a price like
        // "4.99" gives 4.99.
        double price = 0.0;
        try {
            price = Double.parseDouble(fragment.selectedPlan.price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        fragment.showProgress();
        // The request's result goes to PurchaseResultHandler, which is given the price, the order
        // id, the receipt and the token, so it can finish the purchase on the fragment.
        new PlanPurchaseRequest(fragment.getActivity(), fragment.selectedPlan.planId, signature, jsonResponse).listener =
                new PurchaseResultHandler(fragment, price, orderId, jsonResponse, purchaseToken, 5);
    }

    /**
     * A plan whose number is still missing leads to picking a number first; one with a number is
     * bought.
     */
    @Override
    public void onLocalPlanClicked(LocalPlan plan) {
        fragment.selectedPlan = plan;
        fragment.selectedSku = plan.androidIdentifier;
        // Only the string "1" counts as having a number, so a null or any other value sends the
        // user to the next screen instead of buying.
        if (!"1".equals(plan.hasNumber)) {
            fragment.proceedToNextScreen(plan);
        } else {
            fragment.submitPurchase();
        }
    }
}
