/*
 * Row holder for PriceListAdapter that looks up each view of a subscription price row once by id
 * and keeps it in a final field, ready for a binder to fill. It attaches no click listeners
 * itself, and it changes the state of only the discount top icon. It keeps a reference to its host
 * adapter, which OptionClickListener uses to reach the host's contextHolder and usaOffer.
 */
package jf0;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.linphone.R;

public final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
    public final ImageView arrowIcon;
    public final ImageView bestChoiceBadge;
    public final ImageView blackFridayImage;
    public final TextView detailsText;
    public final LinearLayout countryTypeContainer;
    public final LinearLayout discountContainer;
    public final TextView discountPercentage;
    public final TextView discountPrice;
    public final ImageView discountTopIcon;
    public final TextView giftValue;
    public final LinearLayout giftContainer;
    public final TextView localCallingTitle;
    public final LinearLayout localCallingContainer;
    public final TextView minutesRenewText;
    public final TextView offerFreeCredit;
    public final TextView pricePerMonth;
    public final ConstraintLayout priceBackground;
    public final ConstraintLayout specialOfferContainer;
    public final LinearLayout priceButton;
    public final TextView priceType;
    public final ImageView refreshIcon;
    public final ImageView selectedIcon;
    public final TextView specialOfferBadge;
    public final ImageView subFlagImage;
    public final LinearLayout supportedServices;
    public final TextView subtitle;
    public final TextView totalPrice;
    public final FrameLayout totalPriceLine;
    /**
     * OptionClickListener reaches host.contextHolder and host.usaOffer through this field.
     */
    public final PriceListAdapter host;

    /**
     * Each lookup is cast to the view type the field expects, so a layout whose view at that id
     * has a different type throws ClassCastException here, while a missing id leaves the field
     * null.
     */
    public SubscriptionViewHolder(PriceListAdapter priceListAdapter, View view) {
        super(view);
        this.host = priceListAdapter;
        // These ids, selected_ic and price_btn, are the same ones PriceViewHolder looks up, but
        // unlike there no click listener is attached here.
        this.selectedIcon = (ImageView) view.findViewById(R.id.selected_ic);
        this.priceButton = (LinearLayout) view.findViewById(R.id.price_btn);
        this.pricePerMonth = (TextView) view.findViewById(R.id.pricse_per_month);
        this.priceBackground = (ConstraintLayout) view.findViewById(R.id.price_bg);
        this.priceType = (TextView) view.findViewById(R.id.price_type);
        this.bestChoiceBadge = (ImageView) view.findViewById(R.id._best_choisce);
        this.totalPrice = (TextView) view.findViewById(R.id.total_price);
        this.subtitle = (TextView) view.findViewById(R.id.textView3);
        this.refreshIcon = (ImageView) view.findViewById(R.id.refresh);
        this.totalPriceLine = (FrameLayout) view.findViewById(R.id.total_price_line);
        this.discountPrice = (TextView) view.findViewById(R.id.discount_price);
        this.blackFridayImage = (ImageView) view.findViewById(R.id.black_friday_img);
        // The discount percentage container, its top icon and its text are held separately, so a
        // binder can show or hide each one on its own.
        this.discountContainer = (LinearLayout) view.findViewById(R.id.discount_percentage_container);
        // This icon is forced to GONE whatever the layout says, so the binder must make it
        // visible where it is wanted.
        ImageView imageView = (ImageView) view.findViewById(R.id.discount_percentage_top);
        this.discountTopIcon = imageView;
        imageView.setVisibility(View.GONE);
        this.discountPercentage = (TextView) view.findViewById(R.id.discount_percentage);
        this.localCallingContainer = (LinearLayout) view.findViewById(R.id.local_calling_container);
        this.supportedServices = (LinearLayout) view.findViewById(R.id.supported_services);
        this.countryTypeContainer = (LinearLayout) view.findViewById(R.id.country_and_type_container);
        this.arrowIcon = (ImageView) view.findViewById(R.id.arrow);
        this.detailsText = (TextView) view.findViewById(R.id.textView4);
        this.subFlagImage = (ImageView) view.findViewById(R.id.ic_sub_flag_img);
        this.localCallingTitle = (TextView) view.findViewById(R.id.local_calling_title);
        this.specialOfferBadge = (TextView) view.findViewById(R.id.special_offer_badge);
        this.specialOfferContainer = (ConstraintLayout) view.findViewById(R.id.special_offer_container);
        this.giftContainer = (LinearLayout) view.findViewById(R.id.ll_gift);
        // Looked up through itemView, which the superclass constructor has already set to this
        // same view, so the result is the same as view.findViewById.
        this.giftValue = (TextView) this.itemView.findViewById(R.id.tv_gift_value);
        this.offerFreeCredit = (TextView) view.findViewById(R.id.offer_free_credit);
        // The final lookup only stores the view; nothing in this holder sets its text or
        // visibility.
        this.minutesRenewText = (TextView) view.findViewById(R.id.minutes_will_renew_monthly);
    }
}
