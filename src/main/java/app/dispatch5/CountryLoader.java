/*
 * Answers dialog and payment callbacks for a target picked by kind, casting target only inside
 * that kind's branch. It also loads a bundled list of Canadian area codes. Loading needs target to
 * be an Activity, since it reads the app's assets. getAreaCodes simply calls load.
 */
package app.dispatch5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensavan.common.utils.NumeroPrefsManager;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.credits.offers.CallingCreditOffersFragment;
import numero.assistant.auth.ChangeNumberActivity;
import numero.assistant.callbacks.ConfirmDialogListener;
import numero.virtualmobile.marketing.OffersActivity;
import purchase.PaymentResultListener;
import user.address.AddressInfo;

/**
 * Works on target by kind: 4 answers the login-number confirmation of a CallingCreditOffersFragment,
 * 10 takes the card payment results of an OffersActivity, 21 loads the Canadian area codes for an
 * Activity (the numbers that start with 1 and one of them are Canada's).
 */
public final class CountryLoader implements ConfirmDialogListener, PaymentResultListener {
    public final Object target;
    public final int kind;

    public CountryLoader(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onConfirmClicked() {
        if (kind == 4) {
            ((CallingCreditOffersFragment) target).openCheckout();
        }
    }

    @Override
    public void onEditClicked() {
        if (kind == 4) {
            CallingCreditOffersFragment fragment = (CallingCreditOffersFragment) target;
            // The fragment opens the checkout when the change comes back with request code 432.
            Intent intent = new Intent(fragment.getActivity(), ChangeNumberActivity.class);
            // The current login number is passed along under "oldNumber" for the change screen.
            intent.putExtra("oldNumber", NumeroPrefsManager.getInstance().getLoginNumber());
            fragment.startActivityForResult(intent, 432);
        }
    }

    @Override
    public void onStripeSelected() {
        if (kind == 10) {
            ((OffersActivity) target).showProgress();
        }
    }

    @Override
    public void onPaymentFailed(String message) {
        if (kind == 10) {
            OffersActivity activity = (OffersActivity) target;
            AlertDialog loadingDialog = activity.loadingDialog;
            // The loading dialog is closed before the failure message is shown, and only if it is
            // still on screen.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            activity.showMessageDialog("Payment failed", message);
        }
    }

    public ArrayList<AddressInfo> getAreaCodes() throws Exception {
        return load();
    }

    /** Reads assets/area-codes/canada-area-codes.json; throws when the asset can't be read. */
    public ArrayList<AddressInfo> load() throws Exception {
        Activity activity = (Activity) target;
        InputStream is = activity.getAssets().open("area-codes/canada-area-codes.json");
        // available() is taken as the asset's size. The loop keeps reading until the buffer is
        // full or the stream ends, because one read may return fewer bytes.
        byte[] buffer = new byte[is.available()];
        int read = 0;
        while (read < buffer.length) {
            int n = is.read(buffer, read, buffer.length - read);
            if (n < 0) break;
            read += n;
        }
        is.close();
        // Only the bytes actually read are decoded, so a short read leaves no trailing zeros in
        // the text.
        String json = new String(buffer, 0, read, StandardCharsets.UTF_8);
        // The TypeToken keeps the element type, so Gson builds AddressInfo objects rather than
        // generic maps.
        ArrayList<AddressInfo> areaCodes = new Gson().fromJson(json, new TypeToken<ArrayList<AddressInfo>>() {
        }.getType());
        // Gson returns null for empty input, and that becomes an empty list here.
        return areaCodes != null ? areaCodes : new ArrayList<AddressInfo>();
    }
}
