/*
 * Binds each eSIM row of the list built by PurchaseCallback kind 2. Every row gets a title with
 * the quota, the country icon and the phone label with the number coloured, plus a euro-priced
 * top-up button when topUpEnabled is 1. Rows whose esimType is local_esim also show the number,
 * quota, local-call amount and an optional credit line, and their background depends on top-up
 * state. Other rows hide the number and have a fixed height unless top-up is on.
 */
package esim.mydata;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.SearchItemClickListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import numero.bean.TaldaVexData;

import org.linphone.R;

import app.core3.ArabicTextUtils;
import compat.ContextColors;
import imaging.ImageOptions;

/**
 * Binds TaldaVexData rows. items is a raw list and must hold only TaldaVexData, or binding throws
 * ClassCastException.
 */
public final class PackageAdapter extends RecyclerView.Adapter {

	/**
	 * Set to the list answer's activeSims; a null list counts as no rows.
	 */
	public ArrayList items;
    
    /**
     * Set to PurchaseCallback kind 4 when the list arrives.
     */
    public PurchaseCallback callback;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_my_expired_esim, parent, false);
        // Each holder keeps this adapter as its owner.
        return new PackageViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
        PackageViewHolder holder = (PackageViewHolder) vh;
        // country, dataPackage, number, esimType and localVelvoVio are dereferenced unguarded, so a null
        // field throws while binding.
        TaldaVexData item = (TaldaVexData) this.items.get(pos);
        // The title joins name, formatted quota and unit with no space between the last two. For
        // example, name "Spain" and unit "GB" give "Spain - ", then the formatted quota, then
        // "GB".
        String dataUnit = ArabicTextUtils.formatPrice(item.dataPackage.getQuotaAsDouble());
        String title = item.name + " - " + dataUnit + item.dataPackage.unit;
		holder.title.setText(title);

		String img = item.country.icon;
		// A missing or empty icon URL skips Glide and leaves the image view untouched.
		if (img != null && !img.isEmpty()) {
            Glide.with(holder.image.getContext()).load(img).apply(ImageOptions.defaultOptions()).into(holder.image);
        }

        Context c = holder.rootView.getContext();
        // The price gets a euro sign in front, so a finalPrice of "9.99" is shown as "€9.99"
        // inside the button string.
        String btnTxt = c.getString(R.string.top_up_with_price, "€" + item.finalPrice);
        // Only the value 1 enables top-up; any other value hides the button.
        boolean isTopUpEnabled = item.topUpEnabled == 1;
        if (isTopUpEnabled) {
            Log.d("isTopUpEnabled ", "initTerminated: ===> " + item.topUpEnabled);
            holder.topUpButton.setVisibility(View.VISIBLE);
            holder.topUpButton.setText(btnTxt);
            // The click is handled by SearchItemClickListener with action 17, which carries the holder
            // and the item.
            holder.topUpButton.setOnClickListener(new SearchItemClickListener(17, holder, item));
        }
        else {
            holder.topUpButton.setVisibility(View.GONE);
        }

        Resources res = c.getResources();
        String phoneLabel = res.getString(R.string.phone_number_s, item.number);
        SpannableString ss = new SpannableString(phoneLabel);
        int colorId = R.color.txt_color_4;
        int txtColor = ContextColors.getColor(c, colorId);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(txtColor);
        // The span colours just the number inside the label. For a label "Number: 555" and number
        // "555", start is 8 and end is 11.
        int start = phoneLabel.indexOf(item.number);
        int end = start + item.number.length();
        ss.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.phoneNumber.setText(ss);

        String type = item.esimType;

        // The match ignores case, so "LOCAL_ESIM" also takes this branch.
        if (type.equalsIgnoreCase("local_esim")) {
            holder.phoneNumberContainer.setVisibility(View.VISIBLE);
            // Local rows always wrap their content, whatever height the layout gives them.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.container.getLayoutParams();
            lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            holder.container.setLayoutParams(lp);
            
            if (item.topUpEnabled == 1) {
                holder.container.setBackgroundResource(R.drawable.bg_my_expired_2);
            } else {
                holder.container.setBackgroundResource(R.drawable.bg_my_expired_1);
            }
            title = ArabicTextUtils.formatPrice(item.dataPackage.getQuotaAsDouble()) + " " + item.dataPackage.unit;
            holder.esimData.setText(title);
            // A local-calls amount that is null or not numeric counts as 0, like the credit below.
            double calls = 0.0;
            try {
                calls = Double.parseDouble(item.localVelvoVio.amount);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            // For example, an amount of "2.5" shows " €" followed by 2.5 formatted; a bad value
            // shows 0 formatted.
            title = " €" + ArabicTextUtils.formatPrice(calls);
            holder.localCalls.setText(title);

            double amount = 0.0;

            // A credit that is null or not numeric counts as 0 and hides the credit row. A null
            // value throws NullPointerException, which the catch also handles.
            try {
                amount = Double.parseDouble(item.internationalBalance);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }

            if (amount > 0) {
                title = " €" + ArabicTextUtils.formatPrice(amount);
                holder.credit.setText(title);
                holder.creditContainer.setVisibility(View.VISIBLE);
            } else {
                holder.creditContainer.setVisibility(View.GONE);
            }
        } else {
            holder.phoneNumberContainer.setVisibility(View.GONE);
            holder.container.setBackgroundResource(R.drawable.bg_my_expired_1);
            if (item.topUpEnabled == 1) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.container.getLayoutParams();
                lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                holder.container.setLayoutParams(lp);
            }else {
                // Rows without top-up get a fixed 75.5 dp, converted to pixels and truncated by
                // the cast. At density 2.0 that is 151 px; at density 3.0 it is 226.5, cut to 226.
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75.5f, res.getDisplayMetrics());
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.container.getLayoutParams();
                lp.height = height;
                holder.container.setLayoutParams(lp);
            }
        }
	}

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they shift when rows move.
        return (long) position;
    }

    @Override
    public int getItemCount() {
		// A null list counts as empty.
		return this.items == null ? 0 : this.items.size();
    }
}
