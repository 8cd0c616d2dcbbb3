/*
 * Only afterTextChanged acts. After every edit it looks up, through UserCountry, the flag resource
 * for the whole field text and sets it on the activity's countryFlag.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import numero.bean.user.UserCountry;
import numero.coins.topup.TopUpActivity;

/** The top-up's dial code: when it changes, the flag beside it follows the country of the new code. */
public final class CountryCodeWatcher implements TextWatcher {
    public final TopUpActivity activity;
    public final UserCountry country;

    public CountryCodeWatcher(TopUpActivity activity, UserCountry country, int kind) {
        this.activity = activity;
        this.country = country;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable code) {
        // Runs on each keystroke, so partial codes such as "4" on the way to "44" are looked up
        // too.
        activity.countryFlag.setImageResource(country.getCountryFlagResByCode(code.toString()));
    }
}
