/*
 * Holds only a reference to its fragment and forwards each event to it. A fresh instance is made
 * for each registration, so instances share no state beyond the fragment.
 */
package app.dalremex;

import androidx.fragment.app.Fragment;

import numero.api.ActivityCallback;
import numero.bean.numbers.DalreMexCountryResponse;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import app.model.BaseResponse2;
import app.core3.ResultListener;

/**
 * One listener object serves as the retry, load-result and back-button callback for
 * DalreMexFragment.
 */
public final class DalreMexCallbacks implements ResultListener, ActivityCallback, TopActionBarFragment.OnBackClickListener {
    public final DalreMexFragment owner;

    public DalreMexCallbacks(DalreMexFragment dalreMexFragment) {
        this.owner = dalreMexFragment;
    }

    @Override
    public void onComplete() {
        // Runs as the placeholder's retry, so a retry repeats the whole load, including the
        // internet check.
        this.owner.fetchPlans();
    }

    @Override
    public void onResponse(BaseResponse2 baseResponse2) {
        DalreMexFragment dalreMexFragment = this.owner;
        // A null or unsuccessful response replaces the loading state with an error message.
        if (baseResponse2 != null && baseResponse2.isSuccess()) {
            try {
                // The data is cast to DalreMexCountryResponse. A wrong type, or an exception
                // thrown inside showCountries, is only printed, and the screen stays as it was at
                // that point.
                dalreMexFragment.showCountries(((DalreMexCountryResponse) baseResponse2.data).countries);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            dalreMexFragment.noDataFragment.showImageAndText(0, dalreMexFragment.getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onBackClick() {
        Fragment fragment = this.owner;
        // A detached fragment has no activity to call, so the click is ignored then.
        if (fragment.isAdded()) {
            fragment.requireActivity().onBackPressed();
        }
    }
}
