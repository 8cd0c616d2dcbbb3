/*
 * Shows the user's product categories as a list of cards, each with an icon and a title, and opens
 * a matching screen when a card is tapped. onCreateViewHolder inflates one card layout per row,
 * and onBindViewHolder fills it from the category at that position and attaches a click listener.
 * The private goTo helpers each start one activity through the context given to the constructor.
 * The category list is held by reference, so changes to it show only after a notify call.
 */
package numero.virtualmobile.myproducts;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.virtualmobile.bundles.mybundle.MyBundlesActivity;
import numero.velnovan.numbers.my_numbers.MyNumbersActivity;
import numero.velnovan.pakcages.my_pkgs.MyCalveTroActivity;
import numero.velnovan.recharge.credit_offers.MyCallingCreditsActivity;

import org.linphone.R;

public class MyProductCategoryAdapter extends RecyclerView.Adapter<MyProductCategoryAdapter.MyViewHolder> {

   /**
    * Shared with the caller by reference; may be null, which getItemCount treats as an empty list.
    */
   public ArrayList<MyProductCategory> myProducts;
   private final Context context;
   private boolean destroyTimers = false;

   public MyProductCategoryAdapter(Context context, ArrayList<MyProductCategory> myProducts) {
      this.myProducts = myProducts;
      this.context = context;
   }

   @Override
   public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.vh_my_product, parent, false);

      return new MyViewHolder(view);
   }

   @Override
   public void onBindViewHolder(MyViewHolder holder, int position) {

      // The listener below captures this row's category, so a recycled holder gets a fresh
      // listener on each bind and a tap acts on the category shown.
      MyProductCategory myProductCategory = myProducts.get(position);
      holder.icon.setImageResource(myProductCategory.getImgRes());
      // Concatenating with an empty string turns a null title into the text "null" instead of
      // throwing.
      holder.title.setText("" + myProductCategory.getTitle());

      holder.root.setOnClickListener(v -> {
         // Each category type maps to one screen; a type not listed here leaves the tap with no
         // effect.
         switch (myProductCategory.getType()) {
            case Number:
               goToMyNumbers();
               break;
            case DataPackage:
               goToMyPackages();
               break;
            case Bundle:
               goToMyBundlesActivity();
               break;

            case velvoVio:
               goToMyCallingCreditsActivity();
               break;
         }

      });

   }

   @Override
   public int getItemCount() {
      return myProducts != null ? myProducts.size() : 0;
   }

   /**
    * Sets the flag and calls notifyDataSetChanged, which makes every visible row bind again.
    */
   public void destroyTimers() {
      this.destroyTimers = true;
      notifyDataSetChanged();
   }


   class MyViewHolder extends RecyclerView.ViewHolder {

      private CardView root;
      private ImageView icon;
      private TextView title;

      private void initView(View view) {
         root = view.findViewById(R.id.root);
         icon = view.findViewById(com.facebook.R.id.icon);
         title = view.findViewById(com.facebook.R.id.title);
      }

      public MyViewHolder(View itemView) {
         super(itemView);
         initView(itemView);
      }
   }

   private void goToMyCallingCreditsActivity() {
      Intent intent = new Intent(context, MyCallingCreditsActivity.class);
      context.startActivity(intent);
   }

   private void goToMyBundlesActivity() {
      Intent intent = new Intent(context, MyBundlesActivity.class);
      context.startActivity(intent);
   }

   private void goToMyNumbers() {
      Intent intent = new Intent(context, MyNumbersActivity.class);
      // Passes the marker for the user's own numbers as the screen's source argument.
      intent.putExtra(MyNumbersActivity.ARG_From, MyNumbersActivity.TAG_My_Number);
      context.startActivity(intent);
   }

   private void goToMyPackages() {
      Intent intent = new Intent(context, MyCalveTroActivity.class);
      context.startActivity(intent);
   }
}
