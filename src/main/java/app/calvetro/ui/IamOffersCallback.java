/*
 * Serves CalveTroFragment in two roles. applyFilter copies a filter choice into the fragment and
 * its adapter, then reruns the adapter's filtering with an empty query. onResponse caches the
 * offers result in preferences and, for an enabled offer covering eSIM data plans, fills the
 * banner, starts its countdown and shows it.
 */
package app.calvetro.ui;

import android.view.View;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;

import app.model.BaseResponse2;
import numero.api.ActivityCallback;

public final class IamOffersCallback implements ActivityCallback {
    public final CalveTroFragment fragment;

    public IamOffersCallback(CalveTroFragment calveTroFragment) {
        this.fragment = calveTroFragment;
    }

    public void applyFilter(FilterType type) {
        this.fragment.filterType = type;
        this.fragment.adapter.filterType = type;
        this.fragment.adapter.getFilter().filter("");
    }

    @Override
    public void onResponse(BaseResponse2 object) {
        CalveTroFragment _this = this.fragment;
        if (object != null) {
            if (object.isSuccess()) {
                IamOffer iamOffer = (IamOffer) object.data;
                // The offer is cached even when it will not be shown; a failed response clears the
                // cache, and a null response changes nothing.
                NumeroPrefsManager.getInstance().setIamOffers(iamOffer);
                if (iamOffer == null || !iamOffer.isOfferEnabled() || iamOffer.getSupportedProducts() == null || !iamOffer.getSupportedProducts().isEsimDataPlans()) {
                    return;
                }
                _this.offersHolder.setTitleAndDescription(iamOffer.getBannerTitleText(), iamOffer.getEndIn());
                _this.offersHolder.bindOffer(iamOffer);
                _this.offersHolder.startCountdown(iamOffer.getLeftTime());
                _this.offersHolder.newYearContainer.setVisibility(View.VISIBLE);
                _this.offersContainer.setVisibility(View.VISIBLE);
            } else {
                NumeroPrefsManager.getInstance().setIamOffers(null);
            }
        }
    }
}
