/*
 * Binds a list of Tariff objects to call-rate rows. onCreateViewHolder inflates rate_item_cell and
 * caches its name, local and international text views in a RateCellHolder. onBindViewHolder only
 * fills those views with the tariff description and both per-minute rates.
 */
package velnovan.rates;

import android.content.Context;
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
 * Lists call tariffs with their local and international rate per minute.
 */
public final class RateAdapter
  extends RecyclerView.Adapter
{
  /**
   * May be null; getItemCount then reports zero, so no row is ever bound.
   */
  public final ArrayList tariffs;
public RateAdapter(ArrayList paramArrayList){

  super();
    tariffs = paramArrayList;
}

  @Override
  public final int getItemCount()
  {
    ArrayList localObject1 = tariffs;
    int i;
    if (localObject1 != null)
    {
      i = localObject1.size();
    }
    else
    {
      i = 0;
    }
    return i;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    RateCellHolder cell = (RateCellHolder)holder;
    Tariff tariff = (Tariff)tariffs.get(position);
    String name = tariff.description;
    cell.nameText.setText(name);
    TextView internationalView = cell.internationalRateText;
    Context context = internationalView.getContext();
    // Locale.US keeps a dot as the decimal separator on every device; the pattern drops trailing
    // zeros and keeps at most four decimals, so 1.5 shows as 1.5 and 3.0 as 3.
    DecimalFormat numberInstance = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
    numberInstance.applyPattern("##.####");
    double localRate = tariff.parseLocalRate();
    // A rate above zero becomes euro sign, number and the per-minute string, e.g. 1.5 gives €1.5
    // followed by that string; zero or less shows N/A.
    String localText = localRate > 0.0D
            ? "€" + numberInstance.format(tariff.parseLocalRate()) + context.getString(R.string.mint)
            : "N/A";
    cell.localRateText.setText(localText);
    internationalView.setText(tariff.parseInternationalRate() > 0.0D
            ? "€" + numberInstance.format(tariff.parseInternationalRate()) + context.getString(R.string.mint)
            : "N/A");
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
          int viewType)
  {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rate_item_cell, parent, false);
    RateCellHolder holder = new RateCellHolder(view);
    holder.nameText = (TextView)view.findViewById(R.id.textView28);
    holder.localRateText = (TextView)view.findViewById(R.id.local);
    holder.internationalRateText = (TextView)view.findViewById(R.id.international);
    return holder;
  }
}
