/*
 * Serves as the single listener object that a BalanceApi screen hands to its price, balance,
 * country-picker, billing and navigation helpers; each callback writes its result straight into
 * the owner's fields and views. kind matters only in onResponse, where 6 selects the price merge
 * and every other value selects the country-data bind. The purchase path starts in
 * onConsumeFinished. It stores a restore record and sends the store receipt to the server through
 * PurchaseRequest and PurchaseTask, and PurchaseResultHandler receives the reply.
 */
package app.dalremex;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import numero.api.ActivityCallback;
import numero.api.BalanceListener;
import numero.bean.balance.BalanceResponse;
import numero.bean.travel.BundleCountry;
import numero.virtualmobile.MainActivity;

import org.linphone.R;
import org.linphone.mediastream.Log;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.restore.RestoreItem;
import org.linphone.toolbars.TopActionBarFragment;

import billing.ConsumeListener;
import countrypicker.CountryPickerListener;
import countrypicker.PickerCallback;
import app.model.BaseResponse2;
import pricing.ProductPrice;
import app.cyvaria.BundleActionCallback;

public final class PlansEventListener implements BalanceListener, TopActionBarFragment.OnBackClickListener, ConsumeListener, CountryPickerListener, PickerCallback, ActivityCallback, BundleActionCallback {
    public final int kind;
    public final BalanceApi owner;

    public PlansEventListener(BalanceApi balanceApi, int i) {
        this.kind = i;
        this.owner = balanceApi;
    }

    @Override
    public void onResponse(BaseResponse2 baseResponse2) {
        switch (this.kind) {
            case 6:
                BalanceApi balanceApi = this.owner;
                // A failed or null price response leaves the current prices and rows untouched.
                if (baseResponse2 != null && baseResponse2.isSuccess()) {
                    List list = (List) baseResponse2.data;
                    balanceApi.prices = list;
                    CallManager callManager = balanceApi.pricesAdapter;
                    int i = 0;
                    // For each row, the first fetched price with the same productId overwrites the
                    // row's price and currency, and only that row is redrawn. Rows with no match
                    // keep their old values, so 3 rows and 2 matching prices redraw 2 rows.
                    while (true) {
                        ArrayList items = callManager.items;
                        if (i >= items.size()) {
                            break;
                        }
                        ProductPrice current = (ProductPrice) items.get(i);
                        for (int k = 0; k < list.size(); k++) {
                            ProductPrice updated = (ProductPrice) list.get(k);
                            if (current.productId.equals(updated.productId)) {
                                current.price = updated.price;
                                current.currency = updated.currency;
                                callManager.notifyItemChanged(i);
                                break;
                            }
                        }
                        i++;
                    }
                    // The full fetched list is published afterwards, including prices for products
                    // that have no row.
                    balanceApi.pricesData.setValue(balanceApi.prices);
                    return;
                }
                return;
            default:
                BalanceApi balanceApi2 = this.owner;
                // 8 and 0 are View.GONE and View.VISIBLE, so the spinner gives way to the content
                // whatever the outcome. Only a successful response is bound, and binding errors
                // are swallowed.
                balanceApi2.loadingView.setVisibility(8);
                balanceApi2.contentView.setVisibility(0);
                if (!(baseResponse2 == null || !baseResponse2.isSuccess() || baseResponse2 == null)) {
                    try {
                        balanceApi2.bindResponse(baseResponse2, balanceApi2.countryId);
                    } catch (Exception e) {
                    }
                }
        }
    }

    @Override
    public void onDismiss() {
        BalanceApi balanceApi = this.owner;
        balanceApi.countryPicker = null;
    }

    @Override
    public void onBalance(BalanceResponse balanceResponse) {
        BalanceApi balanceApi = this.owner;
        try {
            String str = balanceResponse.balance;
            // A missing or empty balance is shown as zero. A non-numeric one throws, is printed
            // and leaves every field and view unchanged.
            if (str == null || str.isEmpty()) {
                str = "0.0";
            }
            StringBuilder sb = new StringBuilder();
            sb.append("€");
            Object[] objArr = new Object[1];
            objArr[0] = Double.valueOf(Double.parseDouble(str));
            // Two-decimal rounding decides the branch below: "0.456" becomes "€0.46" and counts as
            // low, "0.999" rounds to "€1.00" and does not, and "0.0" gives "€0.00".
            sb.append(String.format(Locale.ENGLISH, "%.2f", objArr));
            String sb2 = sb.toString();
            balanceApi.balanceInfo = balanceResponse.balanceInfo;
            String str2 = balanceResponse.balanceDetails;
            balanceApi.balanceDetails = str2;
            if (sb2.equals("€0.00")) {
                balanceApi.balanceMessage.setText(balanceApi.getString(R.string.your_balance_zero));
                balanceApi.balanceMessage.setVisibility(8);
            } else if (sb2.startsWith("€0.")) {
                balanceApi.balanceMessage.setText(balanceApi.getString(R.string.your_balance_low));
                balanceApi.balanceMessage.setVisibility(8);
            } else {
                balanceApi.balanceMessage.setVisibility(8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackClick() {
        Fragment fragment = this.owner;
        if (fragment.isAdded()) {
            fragment.requireActivity().onBackPressed();
        }
    }

    @Override
    public void onCountrySelected(BundleCountry bundleCountry) {
        BalanceApi balanceApi = this.owner;
        String str = bundleCountry.name;
        // The flag is the bundled mipmap named after the trimmed, lowercased country name with
        // spaces turned into underscores, so "Sri Lanka" gives "sri_lanka"; getIdentifier returns
        // 0 when no such resource exists.
        String lowerCase = str.trim().toLowerCase(Locale.ENGLISH);
        int identifier = balanceApi.getResources().getIdentifier("com.esim.numero:mipmap/" + lowerCase.replace(" ", "_"), null, null);
        balanceApi.countryName = bundleCountry.name;
        balanceApi.countryIso = bundleCountry.isoCode;
        balanceApi.countryId = bundleCountry.countryId;
        balanceApi.dialCode = bundleCountry.dialCode;
        balanceApi.flagResId = identifier;
        balanceApi.updateCountryViews();
        // Drops the owner's reference to the picker once a country is chosen, as onDismiss does
        // when the picker closes.
        balanceApi.countryPicker = null;
    }

    @Override
    public void onConsumeFinished(String str, String str2, String str3, String str4) {
        BalanceApi balanceApi = this.owner;
        Log.d(new String[]{"makePurchase", "onConsumeResponse onConsumeFinished==>000"});
        try {
            // The receipt is saved for restore before the server call. PurchaseResultHandler
            // removes it by the same product id only after the server accepts, so a failed check
            // leaves it stored.
            RestoreItem restoreItem = new RestoreItem();
            restoreItem.setPaymentJsonResponse(str);
            restoreItem.setSignature(str2);
            restoreItem.setSKU(balanceApi.productId);
            LocalStorageForRestore.getInstance().addRestoreItem(restoreItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unset or non-numeric price is reported as 0.0.
        double d = 0.0d;
        try {
            String str5 = balanceApi.price;
            if (str5 != null) {
                d = Double.parseDouble(str5);
            }
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
        }
        balanceApi.showLoading();
        PurchaseRequest purchaseRequest = new PurchaseRequest(balanceApi.getActivity());
        // The response starts as null, so a non-200 reply, or a read or parse error, reaches the
        // handler as null.
        purchaseRequest.response = null;
        purchaseRequest.storeResponse = str;
        purchaseRequest.signature = str2;
        purchaseRequest.executor.execute(new PurchaseTask(purchaseRequest, 0));
        balanceApi.purchaseRequest = purchaseRequest;
        // Built with the BalanceApi constructor, which sets kind 0, so the reply is handled as a
        // balance recharge.
        PurchaseResultHandler resultHandler = new PurchaseResultHandler(balanceApi, str3, str, d, str4);
        purchaseRequest.listener = resultHandler;
    }

    @Override
    public void openHome() {
        Fragment fragment = this.owner;
        // Finishing the host activity after starting MainActivity removes this screen from the
        // back stack.
        fragment.startActivity(new Intent(fragment.getActivity(), MainActivity.class));
        fragment.getActivity().finish();
    }
}
