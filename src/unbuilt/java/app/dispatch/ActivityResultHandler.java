/*
 * Handles an activity result for LocalESimCountriesActivity and picks its branch by the position
 * given at construction. Position 0 handles a document result: on success it enables the buy
 * button, keeps any returned documentId and swaps in the upload-done icon. Any other position
 * records a purchase of selectedDataPlan through tracking events and shows a success dialog. In
 * both branches nothing happens unless the result's b field equals RESULT_OK.
 */
package app.dispatch;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.adjust.AdjustUtils;

import numero.local_esim.LocalESimCountriesActivity;

import org.linphone.R;

import activityresult.ResultCallback;

public final class ActivityResultHandler implements ResultCallback {

    public final int position;
    public final LocalESimCountriesActivity activity;

    public ActivityResultHandler(LocalESimCountriesActivity activity, int position) {
        super();
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object args) {
        LocalESimCountriesActivity activity = this.activity;
        int position = this.position;
        switch (position) {
            case 0: {
                int DEFAULT_FLAG = LocalESimCountriesActivity.DEFAULT_FLAG;
                if (((ActivityResult) args).b == android.app.Activity.RESULT_OK) {
                    activity.buyButton.setEnabled(true);

                    Intent intentResult = ((ActivityResult) args).c;
                    // The extra is optional; without it documentNumber keeps its earlier value,
                    // while the button and icon still change.
                    if (intentResult != null && intentResult.hasExtra("documentId")) {
                        activity.documentNumber = intentResult.getStringExtra("documentId");
                    }
                    activity.documentText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_upload_done, 0);
                }
                break;
            }
            default: {
                int DEFAULT_FLAG = LocalESimCountriesActivity.DEFAULT_FLAG;
                if (((ActivityResult) args).b == android.app.Activity.RESULT_OK) {
                    // One reference built from the plan id goes to both AdjustUtils events and
                    // both EventLogHelper calls; selectedDataPlan must be set at this point.
                    String paymentId = LocalESimCountriesActivity.createPaymentReference(activity.selectedDataPlan.id);

                    double dlocalPrice = activity.selectedDataPlan.parsePrice();
                    AdjustUtils.addNCreditPurchasesEvent(dlocalPrice, paymentId);
                    AdjustUtils.addEmpayPurchasesEvent(dlocalPrice, paymentId);

                    EventLogHelper.getInstance().buy_local_esim_empay(activity.selectedDataPlan.id, dlocalPrice, paymentId);

                    String planID = activity.selectedDataPlan.id;
                    String title = activity.getString(R.string.success);
                    String message = activity.getString(R.string.purchase_successfully_);
                    int icon = R.drawable.success;
                    // Mode 4 falls to the default branch of every mode switch in
                    // CountriesCallbacks.
                    CountriesCallbacks listener = new CountriesCallbacks(activity, 4);
                    activity.showMessageDialog(title, message, icon, listener);
                    EventLogHelper.getInstance().buyLocal_eSim(planID, dlocalPrice, paymentId);
                }
                break;
            }
        }
    }
}
