/*
 * Fills a grid of app tiles, each with a title, a colored card, a white-tinted icon, an optional
 * notification badge and a "new" marker, and routes a tap to the screen for that tile.
 * onBindViewHolder sets each view from the App at that position and attaches a click listener. The
 * listener sends the free coins tile to goToCoinse and every other tile to goTo, which picks a
 * navigation helper by the tile's target. The helpers start activities through the constructor's
 * context, some with a fade transition. Title color follows a background URI read from the
 * preferences manager.
 */
package numero.virtualmobile.pages;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asitrack.fontawesome2.FontAwesome.FontAwesomeSolidView;

import java.util.ArrayList;

import numero.api.bundle.BundleCategory;
import numero.api.bundle.BundleType;
import numero.coins.landing.CoinsMainActivity;
import numero.support.SupportActivity2;
import numero.user.profile.MyProfileActivity;
import com.zensavan.common.utils.NumeroPrefsManager;
import numero.util.lang.ChangeLanguageDialog;
import com.zensavan.common.utils.tracking.EventLogHelper;
import numero.virtualmobile.MainActivity;
import numero.virtualmobile.bundles.category.BundlesListActivity;
import numero.virtualmobile.bundles.countries.BundleCountriesActivity;
import numero.virtualmobile.marketing.OffersActivity;
import numero.virtualmobile.myproducts.MyProductsActivity;
import numero.virtualmobile.settings.SettingsActivity;
import numero.velnovan.mobile_data.BuyDataActivity;
import numero.velnovan.numbers.countries.PhoneNumbersActivity;
import numero.velnovan.recharge.RechargeActivity;

import org.linphone.R;

public class AppsListAdapter extends RecyclerView.Adapter<AppsListAdapter.MyViewHolder> {

   private ArrayList<App> appsList;
   /**
    * Used only to show the language dialog, so it must belong to a host that is still attached
    * when that dialog opens.
    */
   private final FragmentManager fragmentManager;
   private Context context;

   public AppsListAdapter(Context context, ArrayList<App> appsList, FragmentManager fragmentManager) {
      this.appsList = appsList;
      this.context = context;
      this.fragmentManager = fragmentManager;
   }

   @Override
   public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.vh_app, parent, false);

      return new MyViewHolder(view);
   }

   @Override
   public void onBindViewHolder(MyViewHolder holder, int position) {
      App currentApp = appsList.get(position);

      holder.title.setText(currentApp.getTitle());

      // Both branches set visibility because holders are recycled; without the else, a badge from
      // an earlier tile could stay visible on a tile with no notifications. A count of 3 shows the
      // badge text "3".
      if (currentApp.getNotificationCount() > 0) {
         holder.notificationBadge.setVisibility(View.VISIBLE);
         holder.notificationBadge.setText("" + currentApp.getNotificationCount());
      } else {
         holder.notificationBadge.setVisibility(View.GONE);
      }

      // Only the local bundles category tile shows the new marker.
      if (currentApp.getTarget() == App.Target.bundles_Cate) {
         holder.is_new.setVisibility(View.VISIBLE);
      } else {
         holder.is_new.setVisibility(View.GONE);
      }

      // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
      // IllegalArgumentException for anything else, so every App must carry a code in that form.
      holder.appContainer.setCardBackgroundColor(Color.parseColor(currentApp.getBackgroundColorCode()));
      // The image view is always shown and the icon-font view always hidden, so each tile draws
      // its icon from the drawable resource, tinted white.
      holder.img.setVisibility(View.VISIBLE);
      holder.iconFontAwesome.setVisibility(View.GONE);
      holder.img.setImageResource(currentApp.getIconRes());
      ColorStateList imageTintList = AppCompatResources.getColorStateList(context, R.color.white);
      holder.img.setImageTintList(imageTintList);


      holder.action.setOnClickListener(v -> {
         // The free coins tile is matched by comparing its title with the localized string, not by
         // target, so the match depends on the title equaling that string in the current language;
         // the tile's notification count goes along to the coins screen.
         if (currentApp.getTitle().equals(context.getString(R.string.free_coins_center))) {
            goToCoinse(currentApp.getNotificationCount());
         } else {
            goTo(currentApp);
         }
      });

      Context context1 = holder.title.getContext();

      // A non-empty background URI turns the title white; with no URI, or an empty one, the title
      // uses a dark gray.
      String s = NumeroPrefsManager.getInstance().getBackgroundUri();

      if (s != null && !s.isEmpty()) {
         holder.title.setTextColor(Color.WHITE);
      } else {
         holder.title.setTextColor(Color.parseColor("#48494A"));
      }

   }

   /**
    * Activity options that play a fade-in and fade-out transition when passed to startActivity.
    */
   private Bundle getBundle() {
      return ActivityOptions.makeCustomAnimation(context.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();
   }

   /**
    * Logs the navigation event before opening the recharge screen.
    */
   public void goToRecharg() {

      EventLogHelper.getInstance(context).goToRechargeAndRates();


      Intent intent = new Intent(context, RechargeActivity.class);
      context.startActivity(intent);
   }

   private void goToBuyNumber() {
      Intent intent = new Intent(context, PhoneNumbersActivity.class);
      Bundle b = ActivityOptions.makeCustomAnimation(context.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();
      context.startActivity(intent, b);
   }

   private void goToBuyData() {
      Intent intent = new Intent(context, BuyDataActivity.class);
      // Opens the data screen with the buy-data value as its screen argument.
      intent.putExtra(BuyDataActivity.ARG_Screen, BuyDataActivity.ARG_BuyData);
      Bundle b = ActivityOptions.makeCustomAnimation(context.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();
      context.startActivity(intent, b);
   }

   @Override
   public int getItemCount() {
      // A null list throws here, so the constructor must receive a list.
      return appsList.size();
   }

   public static class MyViewHolder extends RecyclerView.ViewHolder {

      public LinearLayout root;
      public CardView appContainer;
      public FrameLayout action;
      public ImageView img;
      public FontAwesomeSolidView iconFontAwesome;
      private TextView title;
      private TextView notificationBadge;
      private ImageView is_new;

      private void initView(View view) {
         root = view.findViewById(R.id.root);
         appContainer = view.findViewById(R.id.app_container);
         action = view.findViewById(R.id.action);
         img = view.findViewById(R.id.img);
         iconFontAwesome = view.findViewById(R.id.fontAwesomeSolidView);
         title = view.findViewById(com.facebook.R.id.title);
         notificationBadge = view.findViewById(R.id.app_notification_badge);
         is_new = view.findViewById(R.id.is_new);
      }

      public MyViewHolder(View itemView) {
         super(itemView);
         initView(itemView);
      }
   }

   /**
    * Logs the event, then opens the coins screen with the fade transition, passing the badge count
    * as an extra.
    */
   public void goToCoinse(int notificationCount) {

      EventLogHelper.getInstance(context).goToFreeCoinsCenterFromMenu();

      Intent intent = new Intent(context, CoinsMainActivity.class);
      intent.putExtra(CoinsMainActivity.ARG_NotificationCount, notificationCount);
      context.startActivity(intent, getBundle());
   }


   /**
    * Shows the language dialog on the kept fragment manager; when the dialog reports a change,
    * MainActivity is started again, and with no change nothing happens.
    */
   private void changeLanguage() {
      ChangeLanguageDialog dialog = ChangeLanguageDialog.newInstance();
      dialog.setOnChangeLanguageResponse(hasChanged -> {
         if (hasChanged) {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
         }
      });
      dialog.show(fragmentManager, "lkdf");
   }

   private void goToSupport() {
      Intent intent = new Intent(context, SupportActivity2.class);
      context.startActivity(intent, getBundle());
   }

   /**
    * Compares the target against each known value in turn; a target with no branch, or a null
    * target, does nothing. The settings target opens MyProfileActivity.
    */
   public void goTo(App currentApp) {
      if (currentApp.getTarget() == App.Target.buy_numbers) {
         goToBuyNumber();
      } else if (currentApp.getTarget() == App.Target.mobile_data) {
         goToBuyData();
      } else if (currentApp.getTarget() == App.Target.my_products) {
         goToMyProductsActivity();
      } else if (currentApp.getTarget() == App.Target.calls_credit) {
         goToRecharg();
      } else if (currentApp.getTarget() == App.Target.bundles_Cate) {
         goToBundlesCat();
      } else if (currentApp.getTarget() == App.Target.bundles) {
         goToBundles();
      } else if (currentApp.getTarget() == App.Target.offers_marketing) {
         goToMarkitingOffers();

      } else if (currentApp.getTarget() == App.Target.support_center) {
         goToSupport();
      } else if (currentApp.getTarget() == App.Target.numero_passport) {
         goToNumeroPassport();
      } else if (currentApp.getTarget() == App.Target.settings) {
         goToProfile();
      }

   }

   private void goToNumeroPassport() {
      Intent intent = new Intent(context, BundlesListActivity.class);
      // Reuses the bundles list screen, passing the passport marker as its target extra.
      intent.putExtra(BundlesListActivity.ARG_Target, BundlesListActivity.Numero_Passport);
      context.startActivity(intent);
   }

   private void goToMarkitingOffers() {
      Intent intent = new Intent(context, OffersActivity.class);
      context.startActivity(intent);
   }

   private void goToProfile() {
      Intent intent = new Intent(context, MyProfileActivity.class);
      context.startActivity(intent);
   }

   private void goToSettings() {
      Intent intent = new Intent(context, SettingsActivity.class);
      context.startActivity(intent);
   }

   /**
    * Builds an active local bundle category in place, with a fixed id and name, and hands it to
    * the countries screen as a parcelable extra.
    */
   private void goToBundlesCat() {

      BundleCategory bundleCategory = new BundleCategory();
      bundleCategory.setBundleStatus(true);
      bundleCategory.setCategoryType(BundleType.Local);
      bundleCategory.setId(10);
      bundleCategory.setName("Local SIM/eSIM");

      Intent intent = new Intent(context, BundleCountriesActivity.class);
      intent.putExtra(BundleCountriesActivity.ARG_bundle_cat, bundleCategory);
      context.startActivity(intent);
   }

   private void goToBundles() {
      Intent intent = new Intent(context, BundlesListActivity.class);
      context.startActivity(intent);
   }

   private void goToMyProductsActivity() {
      Intent intent = new Intent(context, MyProductsActivity.class);
      context.startActivity(intent);
   }

}
