/*
 * Drives the choice of a local mobile service in two stages, with one instance per kind. A kind-6
 * listener handles the service list: it clears any earlier pick and looks up the operators for the
 * joined code and number. On an answer it builds a kind-7 listener holding those providers and the
 * chosen transfer type, attached to a new operator adapter that also gets the user's coins. The
 * kind-7 listener maps the tapped operator to its service of that type and stores it on the
 * activity for the confirm step.
 */
package listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import numbers.PurchaseLookupNumberApi;

import numero.bean.ding.DingProviders;
import numero.bean.ding.DingService;
import numero.coins.options.ActionClickedListener;
import numero.coins.topup.TopUpActivity;
import numero.coins.topup.operator.OperatorAdapter;
import numero.util.AppPreferences;

import org.linphone.R;

/**
 * The top-up's local mobile services. Kind 6: a service (top-up, data, PIN, bundle) is picked, and
 * the operators that serve the number are looked up and listed with its price in coins. Kind 7: an
 * operator that the user's coins cover is picked, and its service becomes the one to redeem.
 */
public final class ServiceClickListener implements ActionClickedListener {
    public final TopUpActivity activity;
    public final int kind;
    /**
     * Set only on kind-7 listeners, right after they are created in lookUpOperators.
     */
    public ArrayList<DingProviders> providers;
    public DingService.TransferType type;

    public ServiceClickListener(TopUpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActionClick(int position) {
        if (kind == 6) {
            lookUpOperators(activity.servicesAdapter.getServices().get(position).transferType);
        } else {
            DingProviders provider = providers.get(position);
            // Any type other than TopUp, Data and Bundle falls through to the provider's PIN
            // service.
            DingService service = type == DingService.TransferType.TopUp ? provider.topUp
                    : type == DingService.TransferType.Data ? provider.data
                    : type == DingService.TransferType.Bundle ? provider.bundle : provider.pin;
            // The type is written onto the service, so the service carries it on to the redeem
            // step.
            service.transferType = type;
            activity.selectedService = service;
            // The hint reads the operator name, a colon and what the receiver gets, e.g. "Op: 5
            // GB".
            activity.serviceTypeHint.setText(provider.name + ": " + service.clientReceive);
            activity.serviceTypeContainer.setVisibility(View.VISIBLE);
        }
    }

    private void lookUpOperators(DingService.TransferType type) {
        // With no connection, the earlier selection stays and no lookup starts.
        if (!activity.checkConnectionWithShowMessage()) {
            return;
        }
        // The earlier pick is cleared before the lookup, so a confirm made during it finds no
        // service.
        activity.selectedService = null;
        activity.serviceTypeContainer.setVisibility(View.GONE);
        String number = activity.code.getText().toString() + activity.phoneNumberInput.getText().toString();
        activity.showProgressDialog();
        activity.purchaseLookupNumber = new PurchaseLookupNumberApi(activity, number);
        activity.purchaseLookupNumber.callback = providers -> {
            activity.progressDialog.dismiss();
            if (providers == null || providers.isEmpty()) {
                String message = activity.purchaseLookupNumber.message;
                // An empty list counts as a failure; the lookup's own message is preferred, and
                // the generic text is used when that message is null or empty.
                activity.alertDialog(message != null && !message.isEmpty() ? message : activity.getString(R.string.something_went_wrong));
                return;
            }
            ServiceClickListener pick = new ServiceClickListener(activity, 7);
            pick.providers = providers;
            pick.type = type;
            // The coins stored in preferences go to the adapter, so it can tell which operators
            // the user's coins cover.
            OperatorAdapter adapter = new OperatorAdapter(providers, type, AppPreferences.getInstance().getCoins());
            adapter.setActionClickedListener(pick);
            activity.operatorsRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            activity.operatorsRecycler.setAdapter(adapter);
            activity.pageIndicator.attachToRecyclerView(activity.operatorsRecycler, activity.snapHelper);
        };
    }
}
