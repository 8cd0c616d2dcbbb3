/*
 * Binds a list of MyBundle records to rows of a RecyclerView, one bundle per row.
 * onCreateViewHolder inflates the vh_my_bundle layout and looks up each child view once into a
 * BundleViewHolder. onBindViewHolder then derives a status label, the phone number line, the data
 * quota, the minute counts, the validity dates and the button states from one bundle's fields.
 * Because holders are recycled, every view that a bind can change is set on every path or reset
 * first. isValidValue is the shared test for whether a quota or minute value is shown at all.
 */
package app.bundles;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.clicks.ClickDispatcher;

import java.util.ArrayList;

import app.ui.click.ActionClickListener;
import app.ui.click.SearchItemClickListener;
import app.core3.FontManager;

import numero.api.bundle.MyBundle;
import numero.bean.travel.LocalVelvoVio;

import org.linphone.R;

import formatting.OfferFormatter;


public final class BundleAdapter extends RecyclerView.Adapter {
    public PaymentResultCallback listener;

    /**
     * Raw list whose elements are cast to MyBundle on each bind. A null list shows zero rows.
     */
    public ArrayList bundles;

    @Override
    public final int getItemCount() {
        // A null list yields a count of 0 instead of throwing.
        ArrayList bundles;
        if (this.bundles != null) {
            bundles = this.bundles;
        } else {
            bundles = null;
        }
        if (bundles != null) {
            return bundles.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int item) {
        // The cast holds because onCreateViewHolder only ever returns BundleViewHolder instances.
        BundleViewHolder holder = (BundleViewHolder) viewHolder;
        // bundle.bundleStatus must be non-null, because every status check dereferences it.
        MyBundle bundle = (MyBundle) this.bundles.get(item);
        Context context = holder.rootLayout.getContext();
        // Set to true only when forGift is exactly "1". It controls the gift button and the
        // overlay below.
        boolean number = false;
        // This is the default label. Any status other than Not_ACTIVE or EXPIRED keeps it, so
        // "CANCELLED" is also labelled active.
        String statusof = context.getString(R.string.my_data_pkg_active);
        if (!bundle.bundleStatus.equalsIgnoreCase("ACTIVE") && !bundle.bundleStatus.equalsIgnoreCase("PENDING")) {
            if (bundle.bundleStatus.equalsIgnoreCase("Not_ACTIVE")) {
                statusof = context.getString(R.string.my_data_pkg_not_activte);
            } else if (bundle.bundleStatus.equalsIgnoreCase("EXPIRED")) {
                statusof = context.getString(R.string.my_data_pkg_expired);
            }
        } else {
            // PENDING is labelled as active, just like ACTIVE, unless the for-gift flag is "1" (a bundle bought as a gift is suspended for its buyer).
            statusof = context.getString(R.string.my_data_pkg_active);
            if (bundle.forGift != null) {
                if (bundle.forGift.equals("1")) {
                    statusof = context.getString(R.string.suspended);
                }
            }
        }
        // These views are reset before the gift check because a recycled holder may still show the
        // overlay and listener from a gift bundle bound earlier.
        holder.giftButton.setVisibility(View.GONE);
        holder.disabledView.setVisibility(View.GONE);
        holder.disabledView.setOnClickListener(null);
        if (bundle.forGift != null && bundle.forGift.equals("1")) {
            number = true;
        }
        if (number) {
            holder.giftButton.setVisibility(View.VISIBLE);
            holder.disabledView.setVisibility(View.VISIBLE);
            holder.giftButton.setOnClickListener(new ClickDispatcher(this, holder, bundle, 4));
            // TabClickListener.onClick does nothing, but attaching any listener makes the overlay
            // clickable, so taps on it are consumed instead of reaching the card beneath.
            holder.disabledView.setOnClickListener(new TabClickListener(0));
        }
        holder.titleText.setText(bundle.name);
        String visitor = bundle.number;
        // A number counts as included only when withNumber is "1"; null or any other value
        // means no number.
        boolean value = null != bundle.withNumber && bundle.withNumber.equalsIgnoreCase("1");
        holder.numberText.setVisibility(View.VISIBLE);
        if (value) {
            holder.numberHintText.setVisibility(View.VISIBLE);
            holder.numberText.setTextColor(Color.parseColor("#A9023E"));
            // An EXPIRED bundle always gets the masked form, whatever its number. For example,
            // with phoneCode "44" and no number the text is " +44 XXX XXX XXX".
            if (!bundle.bundleStatus.equalsIgnoreCase("EXPIRED") && visitor != null && !visitor.isEmpty() && !visitor.equalsIgnoreCase("null")) {
                holder.numberText.setText(" +".concat(visitor));
            } else {
                holder.numberText.setText(" +" + bundle.phoneCode + " XXX XXX XXX");
            }
            holder.numberText.setTypeface(FontManager.getInstance().getBoldTypeface());
        } else {
            holder.numberHintText.setVisibility(View.GONE);
            holder.numberText.setTextColor(Color.parseColor("#48494A"));

            // The leading space matches the space in the " +" prefix used above.
            holder.numberText.setText(" " + context.getString(R.string.no_number_included));
            holder.numberText.setTypeface(FontManager.getInstance().getRegularTypeface());
        }
        String unit = bundle.dataPackage.unit;
        // dataPackage must be non-null. Concatenating turns the value into a string, so a value of 0
        // becomes "0" and fails isValidValue.
        String quotaValue = "" + bundle.dataPackage.quota;

        // For example, quota 0 becomes "0" and hides both the quota row and the install button. A
        // positive quota is passed to OfferFormatter.join with a space and the unit.
        if (isValidValue(quotaValue)) {
            String quotaText = OfferFormatter.join(quotaValue, " ", unit);
            holder.quotaText.setText(quotaText);
            holder.quotaContainer.setVisibility(View.VISIBLE);
            // The listener is attached whatever the status, but the button is visible only for
            // ACTIVE bundles.
            holder.installButton.setOnClickListener(new ActionClickListener(bundle, 19));
            if (bundle.bundleStatus.equalsIgnoreCase("ACTIVE")) {
                holder.mobileDataText.setText(R.string.vh_bundle_remaining_data);
                holder.installButton.setVisibility(View.VISIBLE);
            } else {
                holder.mobileDataText.setText(R.string.vh_bundle_mobile_data);
                holder.installButton.setVisibility(View.GONE);
            }
        } else {
            holder.quotaContainer.setVisibility(View.GONE);
            holder.installButton.setVisibility(View.GONE);
        }
        // localVelvoVio must be non-null.
        LocalVelvoVio velvoVio = bundle.localVelvoVio;
        // All three minute fields are read as strings, so "0", "null" and empty values all count
        // as missing.
        String freeMins = velvoVio.generalMin;
        String mobileMins = velvoVio.mobileMin;
        String landlineMins = velvoVio.landlineMin;

        // General minutes take priority. The mobile and landline pair is shown only when both
        // values are valid. If only one is valid, the whole minutes row is hidden.
        if (isValidValue(freeMins)) {
            if (bundle.bundleStatus.equalsIgnoreCase("ACTIVE")) {
                holder.localMinText.setText(R.string.vh_bundle_remaining_min);
            } else {
                holder.localMinText.setText(R.string.vh_bundle_local_min);
            }
            holder.freeMinText.setText(context.getString(R.string.s_min, freeMins));
            holder.freeMinText.setVisibility(View.VISIBLE);
            holder.freeMinContainer.setVisibility(View.VISIBLE);
            // The landline and mobile row is hidden here so that a recycled holder does not show
            // both layouts.
            holder.landlineMobileContainer.setVisibility(View.GONE);
        } else if (isValidValue(mobileMins) && isValidValue(landlineMins)) {
            holder.freeMinContainer.setVisibility(View.VISIBLE);
            if (bundle.bundleStatus.equalsIgnoreCase("ACTIVE")) {
                holder.localMinText.setText(R.string.vh_bundle_remaining_min);
            } else {
                holder.localMinText.setText(R.string.vh_bundle_local_min);
            }
            holder.freeMinText.setVisibility(View.GONE);
            holder.landlineMobileContainer.setVisibility(View.VISIBLE);
            holder.landlineText.setText(landlineMins);
            holder.mobileMinutesText.setText(mobileMins);
        } else {
            holder.freeMinContainer.setVisibility(View.GONE);
        }
        // The price text is set even when the button is hidden below by renewEnabled.
        holder.rebuyButton.setText(context.getString(R.string.re_buy_75, bundle.finalPrice));
        holder.typeText.setText(bundle.categoryType);
        holder.statusText.setText(statusof);
        // A string switch is case-sensitive, while the earlier checks are not. A status such as
        // "active" gets the active label, but no case matches, so the timer card and the
        // activation date keep whatever state the recycled holder had.
        switch (bundle.bundleStatus) {
            case "EXPIRED":
                holder.timerCard.setVisibility(View.GONE);
                holder.activationDateText.setText(context.getString(R.string.activation_date_s, bundle.activationDate));
                // The text is filled in but the view is hidden, so expired rows show no date.
                holder.activationDateText.setVisibility(View.GONE);
                break;
            case "Not_ACTIVE":
                holder.timerCard.setVisibility(View.GONE);
                holder.activationDateText.setText(context.getString(R.string.activation_date_s, bundle.activationDate));
                holder.activationDateText.setVisibility(View.VISIBLE);
                break;
            case "PENDING":
                holder.timerCard.setVisibility(View.GONE);
                holder.activationDateText.setVisibility(View.VISIBLE);
                holder.activationDateText.setText(context.getString(R.string.valid_until, bundle.expireAt));
                break;
            case "ACTIVE":
                int i;
                try {
                    // A null or non-numeric remainingDays throws NumberFormatException. It is
                    // caught and treated as 0, which hides the timer. For example, "3" shows the
                    // timer with that text.
                    i = Integer.parseInt(bundle.remainingDays);
                } catch (Exception e) {
                    i = 0;
                    e.printStackTrace();
                }

                if (i > 0) {
                    holder.timerCard.setVisibility(View.VISIBLE);
                    holder.remainingDaysText.setText(context.getString(R.string.s_days, bundle.remainingDays));
                } else {
                    holder.timerCard.setVisibility(View.GONE);
                }
                holder.activationDateText.setVisibility(View.VISIBLE);
                holder.activationDateText.setText(context.getString(R.string.valid_until, bundle.expireAt));
                break;

        }
        if (bundle.renewEnabled) {
            holder.rebuyButton.setVisibility(View.VISIBLE);
            holder.rebuyButton.setOnClickListener(new SearchItemClickListener(12, this, bundle));
        } else {
            holder.rebuyButton.setVisibility(View.GONE);
        }
        // This must run after the quota and minutes sections, because it reads the visibility they
        // just set. The card is hidden only when both are hidden.
        if (holder.freeMinContainer.getVisibility() == View.GONE && holder.quotaContainer.getVisibility() == View.GONE) {
            holder.bundleCard.setVisibility(View.GONE);
        } else {
            holder.bundleCard.setVisibility(View.VISIBLE);
        }
    }

    // Treats null, empty, "null" and "0" as no value.
    public static boolean isValidValue(String value) {
        return value != null && !value.isEmpty() && !value.equalsIgnoreCase("null") && !value.equalsIgnoreCase("0");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int item) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout parameters of the root view are applied.
        View layoutInflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_my_bundle, parent, false);
        BundleViewHolder holder = new BundleViewHolder(layoutInflater);
        // Each cast must match the view type declared in vh_my_bundle, or inflation of the row
        // throws ClassCastException here.
        holder.rootLayout = (FrameLayout) layoutInflater.findViewById(R.id.root);
        holder.disabledView = (FrameLayout) layoutInflater.findViewById(R.id.disabled_view);
        holder.giftButton = (FrameLayout) layoutInflater.findViewById(R.id.vh_gift_btn);
        holder.typeText = (AppCompatTextView) layoutInflater.findViewById(R.id.vh_bundle_type);
        holder.statusText = (AppCompatTextView) layoutInflater.findViewById(R.id.vh_bundle_statuse);
        holder.titleText = (TextView) layoutInflater.findViewById(R.id.vh_bundle_title);
        holder.numberText = (TextView) layoutInflater.findViewById(R.id.vh_bundle_number);
        holder.numberHintText = (TextView) layoutInflater.findViewById(R.id.vh_bundle_number_hint);
        holder.quotaText = (AppCompatTextView) layoutInflater.findViewById(R.id.vh_bundle_quta);
        holder.freeMinText = (AppCompatTextView) layoutInflater.findViewById(R.id.vh_bundle_free_min);
        holder.quotaContainer = (LinearLayout) layoutInflater.findViewById(R.id.vh_bundle_quta_container);
        holder.landlineMobileContainer = (LinearLayout) layoutInflater.findViewById(R.id.landline_mobile_container);
        holder.freeMinContainer = (LinearLayout) layoutInflater.findViewById(R.id.vh_bundle_free_min_container);
        holder.activationDateText = (TextView) layoutInflater.findViewById(R.id.vh_bundle_activation_date);
        holder.localMinText = (TextView) layoutInflater.findViewById(R.id.vh_bundle_local_min);
        holder.mobileDataText = (TextView) layoutInflater.findViewById(R.id.vh_bundle_mobile_data);
        holder.installButton = (Button) layoutInflater.findViewById(R.id.vh_bundle_installation_btn);
        holder.rebuyButton = (Button) layoutInflater.findViewById(R.id.vh_bundle_rebuy_btn);
        holder.remainingDaysText = (TextView) layoutInflater.findViewById(R.id.remaing_dais);
        holder.mobileMinutesText = (TextView) layoutInflater.findViewById(R.id.mobile_mints);
        holder.bundleCard = (CardView) layoutInflater.findViewById(R.id.cardView3);
        holder.landlineText = (TextView) layoutInflater.findViewById(R.id.landline);
        holder.timerCard = (CardView) layoutInflater.findViewById(R.id.timer);
        return holder;
    }
}
