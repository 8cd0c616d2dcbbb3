/*
 * Routes UI callbacks to a target object whose type depends on the call. Country selection always
 * treats the target as a CountryListDialog: it forwards the choice to the dialog's listener, then
 * dismisses the dialog and hides its keyboard. Back clicks use kind to choose the cast: 1 means
 * LoginCountryListSearch and any other value means CoinsNotificationDetails.
 */
package app.country2;

import numero.assistant.LoginCountryListSearch;
import numero.bean.travel.BundleCountry;
import numero.coins.notification.CoinsNotificationDetails;

import org.linphone.toolbars.TopActionBarFragment;

public final class CountryDispatcher implements CountrySelectListener, TopActionBarFragment.OnBackClickListener {
    /**
     * Only read by onBackClick; CountryListDialog builds its dispatcher with 0, and
     * onCountrySelected ignores this field.
     */
    public final int kind;
    public final Object target;

    public CountryDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCountrySelected(BundleCountry country) {
        CountryListDialog dialog = (CountryListDialog)target;
        CountrySelectListener listener = dialog.listener;
        // A null listener is skipped, but the dialog is still dismissed, so a pick without a
        // listener just closes the list.
        if (listener != null) listener.onCountrySelected(country);
        dialog.dismiss();
        dialog.hideKeyboard();
    }

    @Override
    public void onBackClick() {
    // LoginCountryListSearch, CoinsNotificationDetails
        switch (kind) {
            case 1 -> ((LoginCountryListSearch)target).onBackPressed();
            default -> ((CoinsNotificationDetails)target).onBackPressed();
        }
    }
}
