/*
 * Runs an UpgradeStripeRequest for a number and publishes a successful response through
 * onUpgradeStripNumberFinish for an observer; closeAllApis cancels the request.
 */
package numero.velnovan.numbers.my_numbers.active.v3.beens;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.model.BaseResponse2;

import numbers.list.UpgradeStripeRequest;

public class MyNumbersViewModel extends AndroidViewModel {

    public final MutableLiveData onUpgradeStripNumberFinish = new MutableLiveData();
    private UpgradeStripeRequest upgradeStripNumberApi;

    public MyNumbersViewModel(@NonNull Application application) {
        super(application);
    }

    public void closeAllApis() {
        if (upgradeStripNumberApi != null) upgradeStripNumberApi.cancel();
    }

    /**
     * Each call replaces the stored request without cancelling the earlier one, so closeAllApis
     * can only cancel the latest one.
     */
    public void upgradeUsingStrip(String number_id, String payment_method_id, String token_id) {
        upgradeStripNumberApi = new UpgradeStripeRequest(getApplication(), number_id, payment_method_id, token_id);
        upgradeStripNumberApi.listener = this::handleUpgradeResult;

    }

    /**
     * Only a non-null, successful response is published; setValue needs the main thread, so the
     * listener must be called there.
     */
    private void handleUpgradeResult(BaseResponse2 baseResponse2) {
        if (baseResponse2!=null &&  baseResponse2.isSuccess() ) {
            onUpgradeStripNumberFinish.setValue(baseResponse2);
        }
    }
}
