/*
 * Fills one row of toll-free prices with up to three price slots, each showing the country, a
 * euro-prefixed price and a price name. bind looks up all views from root on every call and styles
 * them by the expanded flag. It then fills slots 1, 2 and 3 from list items 0, 1 and 2. Each slot
 * is filled in its own try block, so a missing or unusable item hides only that slot while the
 * others still show.
 */
package app.ui.click;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import compat.ContextColors;

import java.util.ArrayList;

import numero.bean.TollFreePrice;

import org.linphone.R;

public final class TollFreePriceHolder {
   public final View root;
   public LinearLayout tollFreeContainer;
   public LinearLayout priceContainer1;
   public LinearLayout priceContainer2;
   public LinearLayout priceContainer3;
   public TextView country1;
   public TextView title1;
   public TextView value1;
   public TextView country2;
   public TextView title2;
   public TextView value2;
   public TextView country3;
   public TextView title3;
   public TextView value3;

   /**
    * prices is read by index with a cast to TollFreePrice, and the same country text goes into
    * every slot. Calling bind again restyles and refills the same views, so it can run on each
    * reuse of the row.
    */
   public final void bind(String country, ArrayList prices, boolean expanded) {
      this.tollFreeContainer = (LinearLayout)this.root.findViewById(R.id.toll_free_container);
      this.priceContainer1 = (LinearLayout)this.root.findViewById(R.id.container_price_1);
      this.priceContainer2 = (LinearLayout)this.root.findViewById(R.id.container_price_2);
      this.priceContainer3 = (LinearLayout)this.root.findViewById(R.id.container_price_3);
      this.country1 = (TextView)this.root.findViewById(R.id.country_1);
      this.title1 = (TextView)this.root.findViewById(R.id.title_1);
      this.value1 = (TextView)this.root.findViewById(R.id.value_1);
      this.country2 = (TextView)this.root.findViewById(R.id.country_2);
      this.title2 = (TextView)this.root.findViewById(R.id.title_2);
      this.value2 = (TextView)this.root.findViewById(R.id.value_2);
      this.country3 = (TextView)this.root.findViewById(R.id.country_3);
      this.title3 = (TextView)this.root.findViewById(R.id.title_3);
      this.value3 = (TextView)this.root.findViewById(R.id.value_3);
      int padding;
      // Expanded rows get 17 dp padding on all four sides and colorB text; collapsed rows get 10
      // dp padding on top and bottom only, with none at the sides, and colorPrimary text. The int
      // cast truncates, so at density 1.5 17 dp is 25.5 and becomes 25 px, while 10 dp becomes 15
      // px.
      if (expanded) {
         padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17.0F, this.tollFreeContainer.getContext().getResources().getDisplayMetrics());
         this.tollFreeContainer.setPadding(padding, padding, padding, padding);
         this.country1.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorB));
         this.value1.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorB));
         this.title1.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorB));
         this.country2.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorB));
         this.value2.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorB));
         this.title2.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorB));
         this.country3.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorB));
         this.value3.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorB));
         this.title3.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorB));
      } else {
         padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, this.tollFreeContainer.getContext().getResources().getDisplayMetrics());
         this.tollFreeContainer.setPadding(0, padding, 0, padding);
         this.country1.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorPrimary));
         this.value1.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorPrimary));
         this.title1.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorPrimary));
         this.country2.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorPrimary));
         this.value2.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorPrimary));
         this.title2.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorPrimary));
         this.country3.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorPrimary));
         this.value3.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorPrimary));
         this.title3.setTextColor(ContextColors.getColor(this.tollFreeContainer.getContext(), R.color.colorPrimary));
      }

      // The slot is made visible before it is filled, so a slot hidden on an earlier bind
      // reappears once its data exists. If prices is null, holds no item at this index, or holds
      // something other than TollFreePrice, get or the cast throws. The exception is caught and
      // the whole slot is hidden, even though its country text was already set.
      try {
         this.priceContainer1.setVisibility(View.VISIBLE);
         TextView textView = this.country1;
         StringBuilder builder = new StringBuilder();
         builder.append("");
         builder.append(country);
         // Appending to an empty builder turns a null country or name into the text null instead
         // of throwing.
         textView.setText(builder.toString());
         textView = this.value1;
         builder = new StringBuilder();
         // A price of 0.05 is shown as €0.05; the price is appended as is, with no rounding or
         // formatting.
         builder.append("\u20ac");
         builder.append(((TollFreePrice)prices.get(0)).price);
         textView.setText(builder.toString());
         textView = this.title1;
         builder = new StringBuilder();
         builder.append("");
         builder.append(((TollFreePrice)prices.get(0)).name);
         textView.setText(builder.toString());
      } catch (Exception e) {
         this.priceContainer1.setVisibility(View.GONE);
         e.printStackTrace();
      }

      // With a two-item list, slots 1 and 2 show and prices.get(2) throws in slot 3, which is then
      // hidden.
      try {
         this.priceContainer2.setVisibility(View.VISIBLE);
         TextView textView = this.country2;
         StringBuilder builder = new StringBuilder();
         builder.append("");
         builder.append(country);
         textView.setText(builder.toString());
         textView = this.value2;
         builder = new StringBuilder();
         builder.append("\u20ac");
         builder.append(((TollFreePrice)prices.get(1)).price);
         textView.setText(builder.toString());
         textView = this.title2;
         builder = new StringBuilder();
         builder.append("");
         builder.append(((TollFreePrice)prices.get(1)).name);
         textView.setText(builder.toString());
      } catch (Exception e) {
         this.priceContainer2.setVisibility(View.GONE);
         e.printStackTrace();
      }

      try {
         this.priceContainer3.setVisibility(View.VISIBLE);
         TextView textView = this.country3;
         StringBuilder builder = new StringBuilder();
         builder.append("");
         builder.append(country);
         textView.setText(builder.toString());
         textView = this.value3;
         builder = new StringBuilder();
         builder.append("\u20ac");
         builder.append(((TollFreePrice)prices.get(2)).price);
         textView.setText(builder.toString());
         textView = this.title3;
         builder = new StringBuilder();
         builder.append("");
         builder.append(((TollFreePrice)prices.get(2)).name);
         textView.setText(builder.toString());
      } catch (Exception e) {
         this.priceContainer3.setVisibility(View.GONE);
         e.printStackTrace();
      }
   }

   /**
    * Stores only the root; the child view fields stay null until bind first runs.
    */
   public TollFreePriceHolder(View root) {
      this.root = root;
   }
}
