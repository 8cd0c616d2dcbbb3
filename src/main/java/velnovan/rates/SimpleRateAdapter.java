/*
 * Binds SMS tariffs to rows of the same rate_item_cell layout used for call rates. Each row shows
 * the description and one euro rate, with no per-minute suffix. onCreateViewHolder caches the
 * three text views, and onBindViewHolder only sets their text.
 */
package velnovan.rates;

import android.view.LayoutInflater;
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

/*
 * Lists SMS tariffs; only the rate column is filled, the local column stays empty.
 */
public final class SimpleRateAdapter
  extends RecyclerView.Adapter
{
  /**
   * May be null; getItemCount then returns zero.
   */
  public final ArrayList tariffs;
  public SimpleRateAdapter(ArrayList paramArrayList){
      super();
    tariffs = paramArrayList;
}

  @Override
  public final int getItemCount()
  {
    ArrayList localObject1 = tariffs;
    int i = 0;
    if (localObject1 != null) {
       i = localObject1.size();
    }
    return i;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                      int position)
  {
    SimpleRateCellHolder cell = (SimpleRateCellHolder)holder;
    Tariff tariff = (Tariff)tariffs.get(position);
    String name = tariff.description;
    cell.nameText.setText(name);
    TextView internationalView = cell.internationalRateText;
    internationalView.getContext();
    // Cleared on every bind, since this list has only one rate column.
    cell.localRateText.setText("");
    String text;
    // Rates above zero use the US-locale pattern with at most four decimals, e.g. 2.25 gives
    // €2.25; any other value shows N/A.
    if (tariff.parseInternationalRate() > 0.0D)
    {
      DecimalFormat numberInstance = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
      numberInstance.applyPattern("##.####");
      text = "€" + numberInstance.format(tariff.parseInternationalRate());
    }
    else
    {
      text = "N/A";
    }
    internationalView.setText(text);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType)
  {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rate_item_cell, parent, false);
    SimpleRateCellHolder holder = new SimpleRateCellHolder(view);
    holder.nameText = (TextView)view.findViewById(R.id.textView28);
    holder.localRateText = (TextView)view.findViewById(R.id.local);
    holder.internationalRateText = (TextView)view.findViewById(R.id.international);
    return holder;
  }
}
