/*
 * Groups the views of the rate rows inside the rates panel; TariffPanel finds them and toggles
 * their visibility according to which rates the tariff carries.
 */
package velnovan.rates;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class StandardRateHolder
  extends RecyclerView.ViewHolder
{
  public View standardMinContainer;
  public TextView withoutLocalNumberText;
  public View localMinContainer;
  public TextView localRateText;
  public TextView internationalRateText;
  public StandardRateHolder(View paramView)
  {
    super(paramView);
  }
}
