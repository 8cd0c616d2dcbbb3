/*
 * Shows the user's own numbers in a RecyclerView drop-down and tracks which one is selected.
 * Selection lives in each MyNumber's selected field as the strings 0 and 1. setSelectedNumber
 * rewrites those flags and calls notifyDataSetChanged, and onBindViewHolder reads them to set the
 * icon's selected state. Each bind also sets the arrow, hint button, text color and separator, and
 * attaches fresh click listeners that carry the row's MyNumber, its holder or the adapter.
 */
package app.ui.click;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;

import org.linphone.DialerFragmentCallbacks;
import org.linphone.R;

import app.offers.view.ComposeUtils;

public final class MyNumbersAdapter extends RecyclerView.Adapter {
   public ArrayList numbers;
   public DialerFragmentCallbacks selectionListener;
   public FragmentManager fragmentManager;

   /**
    * Clears every flag first, so at most one row ends selected and none does when nothing matches.
    * Plus signs are stripped from both sides, so +33612345 matches 33612345; only the first match
    * is marked because the loop then breaks.
    */
   public final void setSelectedNumber(String selectedNumber) {
      for(int index = 0; index < this.numbers.size(); ++index) {
         ((MyNumber)this.numbers.get(index)).selected = "0";
      }

      for(int index = 0; index < this.numbers.size(); ++index) {
         String candidate = ((MyNumber)this.numbers.get(index)).number;
         if (candidate.contains("+")) {
            candidate = candidate.replace("+", "");
         }

         if (selectedNumber.contains("+")) {
            selectedNumber = selectedNumber.replace("+", "");
         }

         Log.d("setSelectedNumber", "setSelectedNumber: > " + selectedNumber);
         Log.d("setSelectedNumber", "myNumbers.get(" + index + ").getNumber(): > " + candidate);
         Log.d("setSelectedNumber", "--------------->--------------->---------------> ");
         if (candidate.equals(selectedNumber)) {
            ((MyNumber)this.numbers.get(index)).selected = "1";
            break;
         }
      }

      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      // A null list counts as empty, so the adapter can be attached before numbers is assigned.
      int count;
      if (this.numbers != null) {
         count = this.numbers.size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public long getItemId(int position) {
      return ((long)position);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new SimRowViewHolder(ComposeUtils.inflateLayout(parent, R.layout.numbers_cell_drop_down_2, parent, false));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
      SimRowViewHolder holder = (SimRowViewHolder)viewHolder;
      final MyNumber myNumber = (MyNumber)this.numbers.get(position);
      holder.numberText.setText(myNumber.number);
      // The arrow is hidden for numbers whose type is Real in any letter case, and shown for any
      // other or null type.
      if (myNumber.numberType != null && myNumber.numberType.equalsIgnoreCase("Real")) {
         holder.arrowView.setVisibility(View.INVISIBLE);
      } else {
         holder.arrowView.setVisibility(View.VISIBLE);
      }

      // Listeners are created on every bind and replace those left on a recycled holder, so each
      // one carries the MyNumber of the row now shown.
      holder.arrowView.setOnClickListener(new SearchItemClickListener(0, holder, myNumber));
      if (myNumber.selected != null && myNumber.selected.equals("1")) {
         holder.iconView.setSelected(true);
      } else {
         holder.iconView.setSelected(false);
      }

      // A number equal to the hide_my_number string, ignoring case, is shown in blue with its hint
      // button visible. Both branches set the color and the button visibility, so a recycled
      // holder never keeps the previous row's look.
      Context context = holder.numberText.getContext();
      if (myNumber.number.equalsIgnoreCase(context.getString(R.string.hide_my_number))) {
         holder.hintDialogButton.setVisibility(View.VISIBLE);
         holder.numberText.setTextColor(context.getColor(R.color.primaryColorBlue));
      } else {
         holder.numberText.setTextColor(context.getColor(R.color.colorDarkGray));
         holder.hintDialogButton.setVisibility(View.GONE);
      }

      holder.hintDialogButton.setOnClickListener(new AdapterClickListener(this, 0));
      SearchItemClickListener rowListener = new SearchItemClickListener(1, this, myNumber);

      holder.root.setOnClickListener(rowListener);
      // The separator is shown first and hidden again only at the last position, so no line
      // appears below the final row.
      holder.separator.setVisibility(View.VISIBLE);
      if (position == this.numbers.size() - 1) {
         holder.separator.setVisibility(View.GONE);
      }

   }
}
