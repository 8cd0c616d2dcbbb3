/*
 * Stores the picked BundleCountry on the owning PayOptionDialog. It then looks up a flag drawable
 * by name and passes that id and the full country name to setCountry.
 */
package app.paymentoptions;

import java.util.Locale;

import numero.bean.travel.BundleCountry;


public final class CountrySelectListener implements app.country2.CountrySelectListener {

    public final PayOptionDialog owner;

    public CountrySelectListener(PayOptionDialog owner) { this.owner = owner; }


    @Override
    public void onCountrySelected(BundleCountry country) {
        owner.selectedCountry = country;

        String fullCountry = country.name;
        String countryName = fullCountry.split("-")[0];
        // The text before the first hyphen, lowercased, with spaces turned to underscores: "New
        // Zealand-North" gives "new_zealand".
        String countryCode = countryName.toLowerCase(Locale.ENGLISH).replace(" ", "_");
        String resPath     = "com.esim.numero:mipmap/" + countryCode;

        int resId = owner.countryFlag.getContext().getResources()
                .getIdentifier(resPath, null, null);

        owner.setCountry(resId, fullCountry);
    }
}
