/*
 * Binds a list of bundle offers into cards and routes taps back to the fragment that owns the
 * list. onBindViewHolder fills in the title, euro price, description and a formatted validity
 * date. It then builds a nested horizontal flag strip of at most six supported countries. Both
 * listeners are optional: OnItemClickedListener receives the tapped bundle from the card, and
 * DetailsClickedListener receives the full country list from the details text. A null bundle list
 * gives zero items.
 */
package numero.velnovan.recharge.credit_offers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;

import numero.bean.balance.creditbundle.VelvoVioBundle;
import numero.bean.balance.creditbundle.SupportedCountry;
import numero.util.StaticMethods;

import org.linphone.R;

public class VelvoVioOffersAdapter extends RecyclerView.Adapter<VelvoVioBundleViewHolder> {
    private ArrayList<VelvoVioBundle> NumeroBundles ;
    public OnItemClickedListener onItemClickedListener ;
    private DetailsClickedListener detailsClickedListener;

    public ArrayList<VelvoVioBundle> getNumeroBundles() {
        return NumeroBundles;
    }

    public void setNumeroBundles(ArrayList<VelvoVioBundle> numeroBundles) {
        NumeroBundles = numeroBundles;
    }

    public VelvoVioOffersAdapter(ArrayList<VelvoVioBundle> numeroBundles){
        NumeroBundles = numeroBundles ;
    }

    @NonNull
    @Override
    public VelvoVioBundleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_call_credit_bundle,parent,false);
        return new VelvoVioBundleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VelvoVioBundleViewHolder holder, int position) {
        final VelvoVioBundle bundle = getNumeroBundles().get(position);

        // Every card gets the same two backgrounds and has its balance text hidden.
        holder.balanceBg.setBackgroundResource(R.drawable.available_bundle_price_3);
        holder.bundleBg.setBackgroundResource(R.drawable.available_bundle_bg);
        holder.balanceTxt.setVisibility(View.GONE);

        // Set Title
         holder.title.setText(bundle.getTitle()+"");

        // Set Price
        holder.price.setText("€"+bundle.getPrice());


        // Set Description
        holder.description.setText(bundle.getDescription());

        // End Date
        Context context = holder.endDate.getContext();
        // The end-date string is parsed with the pattern yyyy-MM-dd hh:mm:ss and reformatted by
        // StaticMethods.dateToString into the valid_until text.
        Date date= StaticMethods.stringToDate(bundle.getValidityEndDate(),"yyyy-MM-dd hh:mm:ss");
        holder.endDate.setText(context.getString(R.string.valid_until, StaticMethods.dateToString(date)));

        // Supported Countries

        ArrayList<SupportedCountry> supportedCountries = bundle.getSupportedCountries();
        ArrayList<SupportedCountry> countries = new ArrayList<>();
        // Only the first six flags are shown inline. For example, ten countries give a strip of
        // six, while the details text still passes all ten to the listener. With no countries, the
        // details text is hidden and the strip stays empty.
        if (supportedCountries.size() > 6){
            holder.offerMinits.setVisibility(View.VISIBLE);

            for (int i = 0 ; i < 6 ; i++){
                countries.add(supportedCountries.get(i));
            }
        }else{
            if(!supportedCountries.isEmpty()){
                holder.offerMinits.setVisibility(View.VISIBLE);
                countries.addAll(supportedCountries);
            }else{
                // Hide the details text
                holder.offerMinits.setVisibility(View.GONE);
            }
        }

        // Set Supported Countries
        holder.offerMinits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the full list, not the trimmed one, with expand set to
                // false.
                if (getDetailsClickedListener() != null){
                    getDetailsClickedListener().onDetailsClicked(supportedCountries,false);
                }
            }
        });
        // A new flag adapter and layout manager are created on every bind, so a recycled nested
        // list always shows this bundle's countries.
        CountriesFlayAdapter countriesFlayAdapter = new CountriesFlayAdapter(countries);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager((context) ,RecyclerView.HORIZONTAL ,false);
        holder.countries.setLayoutManager(linearLayoutManager);
        holder.countries.setAdapter(countriesFlayAdapter);



        // A tap anywhere on the card reports the bundle; the fragment then uses it to start the
        // purchase.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnItemClickedListener() != null){
                    getOnItemClickedListener().onItemClicked(bundle);
                }
            }
        });
    }

    public DetailsClickedListener getDetailsClickedListener() {
        return detailsClickedListener;
    }

    public void setDetailsClickedListener(DetailsClickedListener detailsClickedListener) {
        this.detailsClickedListener = detailsClickedListener;
    }

    public OnItemClickedListener getOnItemClickedListener() {
        return onItemClickedListener;
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list instead of throwing.
        return getNumeroBundles() != null ? getNumeroBundles().size():0;
    }

    public static interface OnItemClickedListener{
        public void onItemClicked(VelvoVioBundle bundle);
    }
}
