/*
 * Shows a searchable list of Country rows in a RecyclerView, each with a name, a flag and an
 * optional custom-offer icon. The full list lives in allCountries and the shown list in countries;
 * both start as the same list, and CountryFilter in mode 0 replaces countries with its results and
 * toggles the listener's no-data view. onCreateViewHolder caches each row's subviews in a
 * CountryViewHolder, and onBindViewHolder fills them. filterType is copied into the filter each
 * time getFilter is called.
 */
package countries.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calvetro.ui.CalveTroFragment;
import app.calvetro.ui.FilterType;

import app.ui.click.ActionClickListener;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import numero.bean.data_packages.v2.Country;

import org.linphone.R;

import app.offers.view.ComposeUtils;

public final class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {


    /**
     * The list currently shown. The filter swaps in its result list, so it can differ from
     * allCountries.
     */
    public List countries;
    public FilterType filterType;
    public final CalveTroFragment listener;
    public CountryFilter filter;
    /**
     * The unfiltered source that the filter reads from; filtering never changes it.
     */
    public List allCountries;

    public CountryAdapter( ArrayList< Country > countries, CalveTroFragment listener ) {
        this.filterType = FilterType.All;
        this.countries = countries;
        this.allCountries = countries;
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and reused. Its type is refreshed on every call, so a change
        // to filterType takes effect on the next filter call.
        if ( filter == null ) {
            filter = new CountryFilter( this, 0 );
        }
        filter.filterType = this.filterType;
        return filter;
    }

    @Override
    public int getItemCount() {
        // A null shown list counts as zero rows.
        return countries != null ? countries.size() : 0;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position ) {

        CountryViewHolder countryViewHolder = ( CountryViewHolder ) holder;
        Country country = ( Country ) countries.get( position );
        countryViewHolder.countryName.setText( country.name );

        TextView countryCode = countryViewHolder.countryCode;
        // The code text is still set, but the view stays hidden.
        countryCode.setVisibility( View.GONE );
        countryCode.setText( "(" + country.isoCode + ")" );

        // fit() scales the flag to the size of the image view.
        Picasso.get().load( country.flag ).fit().into( countryViewHolder.flagImage );
        countryViewHolder.rootLayout.setOnClickListener( new ActionClickListener( country, 2 ) );

        ImageView customOfferImage = countryViewHolder.customOfferImage;
        // Hidden first because a recycled holder may still show the icon from a previous country.
        customOfferImage.setVisibility( View.GONE );
        // The icon shows only when the global custom-offer setting is on and the country's flag
        // string is "1" or "true".
        if ( NumeroPrefsManager.getInstance().isCustomOfferEnable()
                && ( country.customOfferEnabled.equals( "1" ) || country.customOfferEnabled.equals( "true" ) ) ) {
            customOfferImage.setVisibility( View.VISIBLE );
            // If loading the offer icon fails, the failure is printed and the icon view stays
            // visible.
            try {
                IamOffer iamOffers = NumeroPrefsManager.getInstance().getIamOffers();
                if ( iamOffers != null ) {
                    Picasso.get().load( iamOffers.getIconUrl() ).into( customOfferImage );
                }
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        View view = ComposeUtils.inflateLayout( parent, R.layout.vh_local_data_package, parent, false );
        CountryViewHolder vh = new CountryViewHolder( view );
        // The subviews are looked up once here, so binding needs no further lookups.
        vh.rootLayout = view.findViewById( R.id.root );
        vh.flagImage = view.findViewById( R.id.img );
        vh.countryName = view.findViewById( R.id.country );
        vh.countryCode = view.findViewById( R.id.country_code );
        vh.customOfferImage = view.findViewById( R.id.custom_offer_img );

        return vh;
    }
}
