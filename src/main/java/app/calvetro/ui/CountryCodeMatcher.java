/*
 * Predicate over Country objects that is true when the fragment's deepLink equals the country
 * code, ignoring case; deepLink must be non-null while it is tested.
 */
package app.calvetro.ui;

import java.util.function.Predicate;

import numero.bean.data_packages.v2.Country;

public final class CountryCodeMatcher implements Predicate {
    public final CalveTroFragment fragment;

    public CountryCodeMatcher(CalveTroFragment calveTroFragment) {
        this.fragment = calveTroFragment;
    }

    @Override
    public boolean test(Object obj) {
        return this.fragment.deepLink.equalsIgnoreCase(((Country) obj).countryCode);
    }
}
