/*
 * Holds the name and two rate text views of one SMS-rate row; SimpleRateAdapter fills the fields
 * right after inflating the shared rate_item_cell layout.
 */
package velnovan.rates;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleRateCellHolder
  extends RecyclerView.ViewHolder
{
  public TextView nameText;
  public TextView localRateText;
  public TextView internationalRateText;
  public SimpleRateCellHolder(View paramView)
  {
    super(paramView);
  }
}
