/*
 * Callback interface that receives the country a user picked from a list.
 */
package numero.assistant;

import numero.bean.travel.BundleCountry;

public interface OnSelectCountryListener {
    void onSelectCountry(BundleCountry country);
}
