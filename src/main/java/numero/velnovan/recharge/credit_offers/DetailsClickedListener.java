/*
 * Callback that opens country details, passing the list and an expand flag.
 */
package numero.velnovan.recharge.credit_offers;

import java.util.ArrayList;

import numero.bean.balance.creditbundle.SupportedCountry;

public interface DetailsClickedListener {
        public void onDetailsClicked(ArrayList<SupportedCountry> supportedCountries, boolean expand);
    }
