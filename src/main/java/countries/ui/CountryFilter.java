/*
 * Filters the country lists of two adapters, chosen by mode: 0 works on CountryAdapter with
 * Country items, and any other value works on gf0.CountryAdapter with PhoneNumbersCountry items.
 * As an Android Filter, performFiltering builds the result off the UI thread from the adapter's
 * allCountries. publishResults then hands that result to the adapter on the UI thread and calls
 * notifyDataSetChanged. Each pass first narrows allCountries by filterType, then keeps entries
 * whose name contains the query. A null filterType skips both steps and returns allCountries
 * itself.
 */
package countries.ui;

import android.view.View;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import com.zensavan.common.utils.LanguageUtils;

import app.calvetro.ui.FilterType;

import java.util.ArrayList;

import gf0.DocumentFilterType;

import numero.bean.data_packages.v2.Country;
import numero.bean.numbers.PhoneNumbersCountry;

import app.core3.ArabicTextUtils;

public final class CountryFilter extends Filter {

    public final RecyclerView.Adapter adapter;
    /**
     * Typed as Enum<?> so it can hold either a FilterType or a DocumentFilterType. It is compared
     * by identity against the constants of the enum that matches mode.
     */
    public Enum<?> filterType;
    public final int mode;

    // ---------------------------------------------------------------- public

    public CountryFilter( RecyclerView.Adapter adapter, int mode ) {
        super();
        this.mode = mode;          // 0 = CountryAdapter, otherwise DocumentCountryAdapter
        this.adapter = adapter;
    }


    // ---------------------------------------------------------------------------------------------
    // region - overridden methods

    @Override
    public final FilterResults performFiltering( CharSequence charSequence ) {
        // The extra null argument only selects the private overload.
        switch ( mode ) {
            case 0: return performFiltering( charSequence, null );
            default: return performFiltering_Alt( charSequence, null );
        }
    }


    @Override
    public final void publishResults( CharSequence charSequence, FilterResults filterResults ) {
        switch ( mode ) {
            // Mode 0 falls through to the handling below.
            case 0: break;
            default: publishResults_Alt( charSequence, filterResults ); return;
        }

        if ( filterResults != null ) {
            final ArrayList<Country> countries = ( ArrayList<Country> ) filterResults.values;
            final CountryAdapter adapter = (CountryAdapter) this.adapter;
            /* Set filtered data to adapter and notify. */
            adapter.countries = countries;

            // An empty result shows noDataView. A null list or a non-empty list hides it.
            adapter.listener.noDataView.setVisibility( countries != null && countries.isEmpty() ? View.VISIBLE : View.GONE );
            adapter.notifyDataSetChanged();
        }
    }

    // endregion


    // ---------------------------------------------------------------------------------------------
    // region - helpers

    private
    FilterResults performFiltering( CharSequence charSequence, Object o ) {

        FilterResults results = new FilterResults();
        final CountryAdapter countryAdapter = (CountryAdapter) adapter;

        if ( this.filterType != null ) {

            // The query is upper-cased and trimmed. Matching uses contains, so the text can appear
            // anywhere in a name: "LAND" keeps both "FINLAND" and "POLAND".
            String prefix = charSequence.toString().toUpperCase().trim();
            ArrayList<Country> list = new ArrayList<>();
            ArrayList<Country> l = new ArrayList<>();

            // With All the source is copied into a new list, so the published list is a separate
            // list from allCountries.
            if (  this.filterType == FilterType.All ) {
                list.addAll( countryAdapter.allCountries );
            } else if ( this.filterType == FilterType.Data_only ) {
                for ( int i = 0; i < countryAdapter.allCountries.size(); i++ ) {
                    Country country = (Country) countryAdapter.allCountries.get( i );
                }
            } else if ( this.filterType == FilterType.Data_number_calls ) {
                for ( int i = 0; i < countryAdapter.allCountries.size(); i++ ) {
                    Country country = (Country) countryAdapter.allCountries.get( i );
                }
            }

            // Length is checked before trimming. A query of only spaces passes this test and trims
            // to "", and every name contains "", so all countries in list are kept.
            if ( charSequence.length() > 0 ) {
                for ( Country country : list ) {

                    String name = country.name.toUpperCase();
                    String query = prefix;
                    if ( LanguageUtils.getInstance().isArabic() ) {
                        // In Arabic the name and the query are normalized rather than upper-cased.
                        name = ArabicTextUtils.normalizeArabicInitial( country.name );
                        query = ArabicTextUtils.normalizeArabicInitial( charSequence.toString().trim() );
                    }

                    if ( name.contains( query ) ) {
                        l.add( country );
                    }
                }
            } else {
                l.addAll( list );
            }

            // count and values always describe the same list.
            results.count = l.size();
            results.values = l;
        } else {
            // With no type set, the source list is published as is, so countries and allCountries
            // become the same list again.
            results.values = countryAdapter.allCountries;
            results.count = countryAdapter.allCountries.size();
        }
        return results;
    }

    private
    FilterResults performFiltering_Alt( CharSequence charSequence, Object o ) {

        FilterResults results = new FilterResults();
        final gf0.CountryAdapter countryAdapter = (gf0.CountryAdapter) adapter;
        if ( this.filterType != null ) {

            // Unlike mode 0, the query is not trimmed. For example, " fra" becomes " FRA", which
            // "FRANCE" does not contain.
            String prefix = charSequence.toString().toUpperCase();
            ArrayList<PhoneNumbersCountry> list = new ArrayList<>();
            ArrayList<PhoneNumbersCountry> l = new ArrayList<>();

            // These are separate ifs. Any other DocumentFilterType value leaves list empty and
            // yields no results.
            if ( this.filterType == DocumentFilterType.All ) {
                list.addAll( countryAdapter.allCountries );
            }
            // Keeps only the countries whose documentsRequired is false.
            if ( this.filterType == DocumentFilterType.NoDoc ) {
                for (int i = 0; i < countryAdapter.allCountries.size(); i++) {
                    PhoneNumbersCountry mobileCountry =
                            (PhoneNumbersCountry) countryAdapter.allCountries.get(i);
                    if ( !mobileCountry.documentsRequired ) {
                        // Matches are copied into new objects, so the shown list never shares
                        // instances with allCountries.
                        list.add(copyOf(mobileCountry));
                    }
                }
            }

            // Keeps only the countries whose documentsRequired is true.
            if ( this.filterType == DocumentFilterType.RequiredDocs) {
                for (int i = 0; i < countryAdapter.allCountries.size(); i++) {
                    PhoneNumbersCountry mobileCountry = (PhoneNumbersCountry) countryAdapter.allCountries.get(i);
                    if ( mobileCountry.documentsRequired ) {
                        list.add(copyOf(mobileCountry));
                    }
                }
            }

            if ( prefix.length() > 0 ) {
                for ( int i = 0; i < list.size(); i++ ) {

                    PhoneNumbersCountry le = list.get( i );

                    String name = le.name.toUpperCase();
                    String query = prefix;
                    if ( LanguageUtils.getInstance().isArabic() ) {
                        name = ArabicTextUtils.normalizeArabicInitial( le.name );
                        query = ArabicTextUtils.normalizeArabicInitial( charSequence.toString() );
                    }

                    if ( name.contains( query ) ) {
                        // Matches are copied again here. With All and an empty query, l holds the
                        // same instances as allCountries.
                        l.add( copyOf(le) );
                    }
                }
            } else {
                l.addAll( list );
            }

            results.count = l.size();
            results.values = l;
        } else {
            // As in mode 0, a null type publishes the source list itself.
            results.count = countryAdapter.allCountries.size();
            results.values = countryAdapter.allCountries;
        }
        return results;
    }

    private
    void publishResults_Alt( CharSequence charSequence, FilterResults filterResults ) {

        final ArrayList<PhoneNumbersCountry> mobileCountries =
                ( ArrayList<PhoneNumbersCountry> ) filterResults.values;

        final gf0.CountryAdapter countryAdapter = ( gf0.CountryAdapter ) adapter;
        // The result replaces displayedCountries directly. Unlike mode 0, there is no empty-list
        // view to toggle.
        countryAdapter.displayedCountries = mobileCountries;
        countryAdapter.notifyDataSetChanged();
    }

    /** A new country with every field of the given one. */
    private static PhoneNumbersCountry copyOf(PhoneNumbersCountry source) {
        // Fields are assigned directly, so object-valued fields such as pricesList refer to the
        // same objects as in the source.
        PhoneNumbersCountry c = new PhoneNumbersCountry();
        c.id = source.id;
        c.name = source.name;
        c.icon = source.icon;
        c.hasLocal = source.hasLocal;
        c.phoneCode = source.phoneCode;
        c.isoCode = source.isoCode;
        c.reachableLocallyOnly = source.reachableLocallyOnly;
        c.promoText = source.promoText;
        c.setupFee = source.setupFee;
        c.monthlyFee = source.monthlyFee;
        c.hasAreas = source.hasAreas;
        c.documentsRequired = source.documentsRequired;
        c.rateToDisplay = source.rateToDisplay;
        c.subscriptionPriceAnnually = source.subscriptionPriceAnnually;
        c.pricesList = source.pricesList;
        c.docsRequiredString = source.docsRequiredString;
        c.docsAddressType = source.docsAddressType;
        c.supportWhatsapp = source.supportWhatsapp;
        c.countryFlag = source.countryFlag;
        c.blackFridayEnabled = source.blackFridayEnabled;
        c.customOffer = source.customOffer;
        c.subscriptionPriceMonthly = source.subscriptionPriceMonthly;
        c.hidePrice = source.hidePrice;
        c.slug = source.slug;
        c.localMinutes = source.localMinutes;
        c.singleAreaFlag = source.singleAreaFlag;
        c.tag = source.tag;
        return c;
    }

    // endregion

    
}
