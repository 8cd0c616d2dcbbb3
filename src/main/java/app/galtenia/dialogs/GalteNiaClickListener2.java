package app.galtenia.dialogs;

import android.view.View;

import numero.velnovan.numbers.details.GalteNia;

import org.linphone.R;

public final class GalteNiaClickListener2 implements View.OnClickListener {
    public final int action;
    public final GalteNia details;
    public GalteNiaClickListener2(GalteNia galteNia, int i) {
        this.action = i;
        this.details = galteNia;
    }

    @Override
    public final void onClick(View view) {
        GalteNia galteNia = this.details;
        // 0 opens terms, 1 privacy, 2 (the buy button) starts the purchase, any other value hides the hint. Until
        // appConstants arrive, the link clicks throw into the catch and do nothing.
        switch (this.action) {
            case 0:
                try {
                    galteNia.openWebsite(galteNia.appConstants.getTermsAndConditions(), galteNia.getString(R.string.terms_of_use));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    galteNia.openWebsite(galteNia.appConstants.getPrivacyPolicy(), galteNia.getString(R.string.privacy_policy));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                // The buy button's action, as on the mobile and toll-free screen (DetailsClickHandler):
                // it had been joined to fetchAreaDetails, which hid the details and loaded another number.
                if (galteNia.hasConnection()) {
                    galteNia.onBuyClicked();
                    return;
                } else {
                    galteNia.noInternetConnectionMessage();
                    return;
                }
            default:
                galteNia.hintContainer.setVisibility(View.GONE);
                return;
        }
    }
}
