/*
 * Shows the user's owned MyCreditBundle items as vh_call_credit_bundle rows, each with a title,
 * name, price or balance, a validity or renewal date and up to six country flags. onBindViewHolder
 * first resets the margins and badges of the recycled holder. It then sets the action and renew
 * buttons from canReBuy and status, and attaches ClickListener, TabClickListener and
 * ClickDispatcher objects that carry this adapter and the bundle.
 */
package app.velvovio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bundles.TabClickListener;
import formatting.OfferFormatter;
import app.mybundles.MyBundleViewHolder;
import app.offers.view.ComposeUtils;
import app.core3.ArabicTextUtils;
import app.ui.clicks.ClickDispatcher;

import java.util.ArrayList;
import java.util.Date;

import numero.bean.balance.creditbundle.MyCreditBundle;
import numero.bean.balance.creditbundle.SupportedCountry;

import org.linphone.R;

public final class MyBundleAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    public final ArrayList bundles;
    public CreditSelectionListener selectionListener;
    public ExpiredVelvoVioCallbacks itemListener;

    public MyBundleAdapter(ArrayList list) {
        this.bundles = list;
    }

    @Override
    public int getItemCount() {
        ArrayList data = this.bundles;
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyBundleViewHolder myBundleVH = (MyBundleViewHolder) holder;
        MyCreditBundle myCreditBundle = (MyCreditBundle) bundles.get(position);
        try {
            // Badges and margins are reset on every bind because holders are recycled; the margins
            // are restored to 0 dp and 15 dp.
            myBundleVH.badgeView.setVisibility(View.GONE);
            myBundleVH.tagView.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) myBundleVH.background.getLayoutParams();
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) myBundleVH.titleView.getLayoutParams();

            layoutParams.topMargin = ArabicTextUtils.dpToPx(myBundleVH.background.getContext(), 0);
            myBundleVH.background.setLayoutParams(layoutParams);
            titleParams.topMargin = ArabicTextUtils.dpToPx(myBundleVH.background.getContext(), 15);
            myBundleVH.titleView.setLayoutParams(titleParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView textView = myBundleVH.validityView;
        Context context = textView.getContext();
        double balance = 0.0d;
        try {
            // An unparsable balance stays 0.0, so "12.5" is shown as "€12.5" while a bad value is
            // shown as "€0.0".
            balance = Double.parseDouble(myCreditBundle.balance);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The status is compared ignoring case, so "expired" also hides the validity line.
        if (myCreditBundle.status.equalsIgnoreCase("EXPIRED")) {
            myBundleVH.validityView.setVisibility(View.GONE);
        } else {
            myBundleVH.validityView.setVisibility(View.VISIBLE);
        }

        // The renew button starts visible and is hidden below only for re-buyable bundles without
        // a usable price.
        myBundleVH.renewButton.setVisibility(View.VISIBLE);
        if (myCreditBundle.canReBuy) {
            myBundleVH.actionButton.setVisibility(View.VISIBLE);

            myBundleVH.renewButton.setOnClickListener(new ClickListener(2, this, myCreditBundle));
            String price = myCreditBundle.price;
            // A literal "null" string is treated like a missing price.
            if (price != null && !price.isEmpty() && !myCreditBundle.price.equalsIgnoreCase("null")) {
                TextView priceView = myBundleVH.priceView;
                OfferFormatter.setPrefixedText(new StringBuilder("€"), myCreditBundle.price, priceView);
            } else {
                myBundleVH.renewButton.setVisibility(View.GONE);
            }
            myBundleVH.actionButton.setText(R.string.re_buy_call_credit_blance);
        } else {
            // Bundles that cannot be re-bought show their price and no action when expired, and
            // their current balance under the your_balance_2 label otherwise.
            if (myCreditBundle.status.equalsIgnoreCase("EXPIRED")) {
                myBundleVH.actionButton.setVisibility(View.GONE);
                TextView priceView = myBundleVH.priceView;
                OfferFormatter.setPrefixedText(new StringBuilder("€"), myCreditBundle.price, priceView);
            } else {
                myBundleVH.actionButton.setVisibility(View.VISIBLE);
                myBundleVH.actionButton.setText(R.string.your_balance_2);
                myBundleVH.priceView.setText("€" + balance);
            }
            myBundleVH.renewButton.setOnClickListener(new TabClickListener(0));
        }
        TextView titleView = myBundleVH.titleView;
        OfferFormatter.setPrefixedText(new StringBuilder(""), myCreditBundle.title, titleView);
        myBundleVH.nameView.setText(myCreditBundle.name);
        Date date = ArabicTextUtils.parseDateTime(myCreditBundle.validityEndDate);
        String validityType = myCreditBundle.validityType;
        // A missing validityType or "1" shows the end date as "valid until"; any other value shows
        // it as a renewal date.
        if (validityType == null || validityType.equals("1")) {
            textView.setText(context.getString(R.string.valid_until, ArabicTextUtils.formatDateDmy(date)));
        } else {
            textView.setText(context.getString(R.string.renewal_date, ArabicTextUtils.formatDateDmy(date)));
        }

        // Only the first six country flags are shown inline
        ArrayList countries = myCreditBundle.supportedCountries;
        ArrayList displayCountries = new ArrayList();
        // As in BundleGroupAdapter, nine countries give six flags and a visible button, and none
        // hides the button.
        if (countries.size() > 6) {
            myBundleVH.countriesButton.setVisibility(View.VISIBLE);
            for (int i = 0; i < 6; i++) {
                displayCountries.add((SupportedCountry) countries.get(i));
            }
        } else if (!countries.isEmpty()) {
            myBundleVH.countriesButton.setVisibility(View.VISIBLE);
            displayCountries.addAll(countries);
        } else {
            myBundleVH.countriesButton.setVisibility(View.GONE);
        }

        // The dispatcher receives the full countries list, not just the six shown.
        ClickDispatcher clickListener = new ClickDispatcher(this, myCreditBundle, countries, 11);
        myBundleVH.countriesButton.setOnClickListener(clickListener);
        RecyclerView.Adapter countryAdapter = new SupportedCountryAdapter(displayCountries);
        LinearLayoutManager layoutManager = new LinearLayoutManager(myBundleVH.countriesList.getContext(), 0, false);
        myBundleVH.countriesList.setLayoutManager(layoutManager);
        myBundleVH.countriesList.setAdapter(countryAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses one layout and one holder type.
        View inflate = ComposeUtils.inflateLayout(viewGroup, R.layout.vh_call_credit_bundle, viewGroup, false);
        return new MyBundleViewHolder(inflate);
    }
}
