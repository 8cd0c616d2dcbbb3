/*
 * Binds each calling-credit bundle to a card showing its title, description, end date, price or
 * balance, and up to six country flags. The price area acts as the re-buy button only for bundles
 * whose canReBuy is true, and the countries area opens details through the details listener. Both
 * listeners are looked up only when a click happens, so they may be set after rows are bound. Both
 * owning fragments pass their list to the constructor and register listeners before attaching the
 * adapter.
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

import numero.bean.balance.creditbundle.MyCreditBundle;
import numero.bean.balance.creditbundle.SupportedCountry;
import numero.util.StaticMethods;

import org.linphone.R;

public class MyVelvoVioOffersAdapter extends RecyclerView.Adapter<VelvoVioBundleViewHolder> {
    private ArrayList<MyCreditBundle> myCreditBundles;
    /**
     * Clicks read this through its getter when they happen, so the value current at click time is
     * the one used.
     */
    public ReBuyClickListener onReBuyClickListener;
    private DetailsClickedListener detailsClickedListener;

    public ArrayList<MyCreditBundle> getCallCridets() {
        return myCreditBundles;
    }

    /**
     * Swaps the list reference only; the adapter is not notified here, so the caller must refresh
     * it.
     */
    public void setMyCreditBundles(ArrayList<MyCreditBundle> myCreditBundles) {
        this.myCreditBundles = myCreditBundles;
    }


    public MyVelvoVioOffersAdapter(ArrayList<MyCreditBundle> callCridets) {
        this.myCreditBundles = callCridets;
    }

    @Override
    public VelvoVioBundleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_call_credit_bundle, parent, false);
        return new VelvoVioBundleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VelvoVioBundleViewHolder velvoVioBundleViewHolder, int i) {
        // Every bind re-sets visibility, backgrounds, texts and click listeners, because a
        // recycled holder keeps whatever the previous bundle left on it.
        final MyCreditBundle bundle = getCallCridets().get(i);
        velvoVioBundleViewHolder.bundleBg.setBackgroundResource(R.drawable.available_my_bundle_bg);

        final Context context = velvoVioBundleViewHolder.endDate.getContext();
        // A balance that is not a number falls back to 0; the double uses Java's default
        // formatting, so "10" is shown as €10.0 and "abc" as €0.0.
        double balance = 0;
        try {
            balance = Double.parseDouble(bundle.getBalance());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Status is compared ignoring case, so "expired" also hides the end date.
        if (bundle.getStatus().equalsIgnoreCase("EXPIRED"))
            velvoVioBundleViewHolder.endDate.setVisibility(View.GONE);
        else
            velvoVioBundleViewHolder.endDate.setVisibility(View.VISIBLE);

        velvoVioBundleViewHolder.balanceBg.setVisibility(View.VISIBLE);
        if (bundle.canReBuy()) {
            velvoVioBundleViewHolder.balanceTxt.setVisibility(View.VISIBLE);
            velvoVioBundleViewHolder.balanceBg.setBackgroundResource(R.drawable.available_bundle_price_4);

            velvoVioBundleViewHolder.balanceBg.setOnClickListener(v -> {
                if (getOnReBuyClickListener() != null) {
                    getOnReBuyClickListener().onReBuyClicked(bundle);
                }
            });
            // The price counts as missing when it is null, empty or the text "null" in any case;
            // the whole price area is then hidden, and the re-buy click with it.
            if (bundle.getPrice() != null && !bundle.getPrice().isEmpty() && !bundle.getPrice().equalsIgnoreCase("null"))
                velvoVioBundleViewHolder.price.setText("€" + bundle.getPrice());
            else
                velvoVioBundleViewHolder.balanceBg.setVisibility(View.GONE);
            velvoVioBundleViewHolder.balanceTxt.setText(R.string.re_buy_call_credit_blance);
        } else {

            if (bundle.getStatus().equalsIgnoreCase("EXPIRED")) {
                velvoVioBundleViewHolder.balanceTxt.setVisibility(View.GONE);
                velvoVioBundleViewHolder.price.setText("€" + bundle.getPrice());
            } else {
                velvoVioBundleViewHolder.balanceTxt.setVisibility(View.VISIBLE);
                velvoVioBundleViewHolder.balanceTxt.setText(R.string.your_balance_2);
                velvoVioBundleViewHolder.price.setText("€" + balance);
            }
            velvoVioBundleViewHolder.balanceBg.setBackgroundResource(R.drawable.available_bundle_price_3);
            // An empty listener replaces any re-buy listener that a recycled holder kept from a
            // re-buyable bundle.
            velvoVioBundleViewHolder.balanceBg.setOnClickListener(v -> {
            });
        }
        velvoVioBundleViewHolder.title.setText("" + bundle.getTitle());
        velvoVioBundleViewHolder.description.setText(bundle.getDescription());
        Date validityEndDate = StaticMethods.stringToDate(bundle.getValidityEndDate(), "yyyy-MM-dd hh:mm:ss");
        String paymentType = bundle.getPaymentType();
        // A null paymentType or the value "1" gets the valid-until text; any other value gets the
        // renewal-date text.
        if (paymentType != null && !paymentType.equals("1")) {
            velvoVioBundleViewHolder.endDate.setText(context.getString(R.string.renewal_date, StaticMethods.dateToString(validityEndDate)));

        } else {
            velvoVioBundleViewHolder.endDate.setText(context.getString(R.string.valid_until, StaticMethods.dateToString(validityEndDate)));

        }

        final ArrayList<SupportedCountry> list = bundle.getSupportedCountries();

        ArrayList<SupportedCountry> coutriesFlag = new ArrayList<>();


        // Only the first six countries get flags; for example 9 countries show 6 flags, while the
        // details click still passes all 9. An empty list hides the countries area.
        if (list.size() > 6) {
            velvoVioBundleViewHolder.offerMinits.setVisibility(View.VISIBLE);
            for (int j = 0; j < 6; j++) {
                coutriesFlag.add(list.get(j));
            }

        } else {
            if (!list.isEmpty()) {
                velvoVioBundleViewHolder.offerMinits.setVisibility(View.VISIBLE);
                coutriesFlag.addAll(list);
            } else
                velvoVioBundleViewHolder.offerMinits.setVisibility(View.GONE);
        }

        velvoVioBundleViewHolder.offerMinits.setOnClickListener(v -> {
            if (getDetailsClickedListener() != null)
                getDetailsClickedListener().onDetailsClicked(list, bundle.isFromBundle());
        });


        // A new flag adapter and horizontal layout manager are built on every bind.
        CountriesFlayAdapter countriesFlayAdapter = new CountriesFlayAdapter(coutriesFlag);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        velvoVioBundleViewHolder.countries.setLayoutManager(linearLayoutManager);
        velvoVioBundleViewHolder.countries.setAdapter(countriesFlayAdapter);
    }

    public DetailsClickedListener getDetailsClickedListener() {
        return detailsClickedListener;
    }

    public void setDetailsClickedListener(DetailsClickedListener detailsClickedListener) {
        this.detailsClickedListener = detailsClickedListener;
    }

    public ReBuyClickListener getOnReBuyClickListener() {
        return onReBuyClickListener;
    }

    public void setOnReBuyClickListener(ReBuyClickListener onReBuyClickListener) {
        this.onReBuyClickListener = onReBuyClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return getCallCridets() != null ? getCallCridets().size() : 0;
    }


    /**
     * Called with the bound bundle when the price area of a re-buyable row is clicked.
     */
    public interface ReBuyClickListener {
        void onReBuyClicked(MyCreditBundle creditBundle);
    }
}
