/*
 * Callback that receives the country the user picked from the list.
 */
package app.country2;

import numero.bean.travel.BundleCountry;

public interface CountrySelectListener {
    void onCountrySelected(BundleCountry country);
}
