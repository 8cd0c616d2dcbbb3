/*
 * Shows search results in one RecyclerView, mixing section headers with country or region rows.
 * Each SearchItem in items picks its row type from itemType. HEADER items get a title-only
 * HeaderViewHolder. All other items get a SearchItemViewHolder with an icon, a name, an optional
 * custom-offer icon and a click handler that passes the item to listener. Callers fill items and
 * notify the adapter themselves.
 */
package search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.SearchItemClickListener;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import numero.velnovan.mobile_data.search.SearchItem;

import org.linphone.R;

public final class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row-type codes returned by getItemViewType and read back in onCreateViewHolder to pick the
     * layout.
     */
    private static final class ViewType {
        static final int HEADER = 0;
        static final int SEARCH_ITEM = 1;
    }

    // ---------------------------------------------------------------- fields

    public final ArrayList items = new ArrayList();
    /**
     * Receives taps through SearchItemClickListener. Header rows get no click handler.
     */
    public final OnSearchItemClickListener listener;

    // ----------------------------------------------------------------- public

    public SearchResultsAdapter( OnSearchItemClickListener listener ) {
        super();
        this.listener = listener;
    }

    // ---------------------------------------------------------------------------------------------
    // region - overridden methods

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType( int position ) {
        // Every entry must be a SearchItem. Only HEADER maps to the header layout; COUNTRY and
        // REGION share the result layout.
        return ( ( SearchItem ) items.get( position ) ).itemType == SearchType.HEADER
                ? ViewType.HEADER
                : ViewType.SEARCH_ITEM;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position ) {

        final SearchItem item = ( SearchItem ) items.get( position );

        // The holder's class decides the binding, matching the view type chosen in
        // getItemViewType.
        if ( holder instanceof HeaderViewHolder ) {

            /* Bind header */
            final HeaderViewHolder header = ( HeaderViewHolder ) holder;
            header.headerText.setText( item.title );

        } else if ( holder instanceof SearchItemViewHolder ) {

            /* Bind search item (country / region) */
            final SearchItemViewHolder vh = ( SearchItemViewHolder ) holder;
            vh.nameText.setText( item.title );

            ImageView iconImage = vh.iconImage;
            // For result rows, subtitle carries the icon URL.
            String iconUrl = item.subtitle;
            if ( iconUrl != null && !iconUrl.isEmpty() ) {
                // Load icons over https only
                String url = !iconUrl.contains( "https" ) ? iconUrl.replace( "http", "https" ) : iconUrl;
                Picasso.get().load( url ).into( iconImage );
            } else {
                // Clearing the drawable stops a recycled row from showing the previous item's
                // icon.
                iconImage.setImageDrawable( null );
            }

            ImageView customOfferImage = vh.customOfferImage;
            // Hidden first so that recycled rows do not keep an earlier offer icon.
            customOfferImage.setVisibility( View.GONE );
            // The offer icon shows only for selectable items, and only while the global setting is
            // on.
            if ( NumeroPrefsManager.getInstance().isCustomOfferEnable() && item.selectable ) {
                customOfferImage.setVisibility( View.VISIBLE );
                try {
                    IamOffer iamOffers = NumeroPrefsManager.getInstance().getIamOffers();
                    if ( iamOffers != null ) {
                        Picasso.get().load( iamOffers.getIconUrl() ).into( customOfferImage );
                    }
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }

            // A new listener is made on each bind, so it always carries the item currently bound.
            vh.itemView.setOnClickListener( new SearchItemClickListener( 7, listener, item ) );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        final LayoutInflater inflater = LayoutInflater.from( parent.getContext() );

        // Headers inflate item_header. Every other view type falls through to the result layout.
        if ( viewType == ViewType.HEADER ) {
            View view = inflater.inflate( R.layout.item_header, parent, false );
            HeaderViewHolder header = new HeaderViewHolder( view );
            header.headerText = view.findViewById( R.id.txtHeader );
            return header;
        }

        View view = inflater.inflate( R.layout.item_search_result, parent, false );
        SearchItemViewHolder vh = new SearchItemViewHolder( view );
        vh.iconImage = view.findViewById( R.id.imgIcon );
        vh.nameText = view.findViewById( R.id.txtName );
        vh.customOfferImage = view.findViewById( R.id.custom_offer_img );
        return vh;
    }

    // endregion


}
