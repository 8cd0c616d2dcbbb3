/*
 * Holds the three text views of one call-rate row; RateAdapter assigns them right after inflating
 * rate_item_cell.
 */
package velnovan.rates;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RateCellHolder
  extends RecyclerView.ViewHolder
{
  public TextView nameText;
  public TextView localRateText;
  public TextView internationalRateText;
  public RateCellHolder(View paramView)
  {
    super(paramView);
  }
}
