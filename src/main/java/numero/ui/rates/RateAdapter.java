/*
 * RecyclerView adapter with one row per Tariff. Each row shows the description and the
 * international per-minute rate in euros, or "N/A" when the rate is not positive. A null list
 * counts as zero rows, although onBindViewHolder still indexes into the list.
 */
package numero.ui.rates;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import numero.bean.Tariff;

import org.linphone.R;

import android.view.LayoutInflater;

/**
 * The adapter for the RecyclerView listing tariffs.
 */
public final class RateAdapter extends RecyclerView.Adapter {

    public final ArrayList tariffs;

    public RateAdapter(ArrayList tariffs) {
        this.tariffs = tariffs;
    }

    @Override
    public int getItemCount() {
        return tariffs != null ? tariffs.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The two text views are looked up once per holder and reused each time the holder is
        // rebound.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rate_item_cell_esim, parent, false);
        RateViewHolder holder = new RateViewHolder(view);
        holder.nameView = view.findViewById(R.id.textView28);
        holder.priceView = view.findViewById(R.id.international);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        RateViewHolder holder = (RateViewHolder) vh;
        Tariff tariff = (Tariff) tariffs.get(position);
        holder.nameView.setText(tariff.description);
        TextView priceView = holder.priceView;
        Context context = priceView.getContext();
        // The US locale forces '.' as the decimal separator. The pattern shows at most four
        // fraction digits and drops trailing zeros, so 1.2 becomes "€1.2" and 3.0 becomes "€3",
        // each followed by the mint string.
        DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        format.applyPattern("##.####");
        // A rate of zero or below shows "N/A" instead of a price.
        if (tariff.parseInternationalRate() > 0) {
            String perMinute = context.getString(R.string.mint);
            priceView.setText('\u20ac' + format.format(tariff.parseInternationalRate()) + perMinute);
        } else {
            priceView.setText("N/A");
        }
    }
}
