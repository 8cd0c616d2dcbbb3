/*
 * Turns a list of calling bundles into recycled cards, each drawn in either gift mode or normal
 * mode. Every position reports view type 2, so every holder comes from the vh_call_credit_bundle
 * layout. Binding resets each view's visibility, margins, text and listeners, because a recycled
 * holder keeps whatever the previous bundle set. A discount badge appears only when the
 * adapter-level custom offer and the bundle's own offer are both present and the preference flags
 * allow it. Selection is read from each bundle's selected flag, which getSelectedBundle scans.
 */
package app.velvovio;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;
import com.squareup.picasso.Picasso;

import formatting.OfferFormatter;
import java.util.ArrayList;
import java.util.List;

import app.ui.clicks.ClickDispatcher;
import numero.bean.balance.CustomOffer.CallingCustomOffer;
import numero.bean.balance.creditbundle.VelvoVioBundle;
import numero.bean.balance.creditbundle.SupportedCountry;
import numero.virtualmobile.brivaren.models.gift.GiftProduct;

import org.linphone.R;
import org.linphone.mediastream.Log;

import app.core3.ArabicTextUtils;

public final class VelvoVioBundleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Acts only as a gate. The badge is drawn when this is non-null, but its values come from each
     * bundle's own customOffer.
     */
    public CallingCustomOffer customOffer;
    public VelvoVioBundleListener bundleListener;
    public List<VelvoVioBundle> bundles;
    public GiftProduct giftProduct;

    public CreditSelectionListener offerListener;

    /**
     * Switches each row between the gift layout and the normal layout. Changing it affects only
     * rows bound afterwards.
     */
    public boolean giftMode;

    /**
     * Returns the first bundle whose selected flag is true, or null if none is. Unlike
     * getItemCount, it needs bundles to be set, and the no-argument constructor leaves it null.
     */
    public final VelvoVioBundle getSelectedBundle() {
        for (VelvoVioBundle bundle : bundles) {
            if (bundle.selected) {
                return bundle;
            }
        }

        return null;
    }

    public VelvoVioBundleAdapter(ArrayList<VelvoVioBundle> bundles, CallingCustomOffer callingCustomOffer) {
        this.bundles = bundles;
        this.customOffer = callingCustomOffer;
        this.giftMode = false;
    }

    /**
     * Leaves bundles, customOffer and both listeners null and giftMode false. The caller assigns
     * the public fields before the list is shown.
     */
    public VelvoVioBundleAdapter() {}

    @Override
    public final int getItemCount() {
        return bundles != null ? bundles.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Always 2, so the type check in onBindViewHolder always passes and onCreateViewHolder
        // always inflates the bundle card layout.
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == 2) {
            final VelvoVioBundle bundle = bundles.get(position);
            final BundleViewHolder bundleViewHolder = (BundleViewHolder) viewHolder;
            ViewGroup.LayoutParams paramsAllDataContainer;
            paramsAllDataContainer = bundleViewHolder.allDataContainer.getLayoutParams();
            LinearLayout.LayoutParams paramsMinitView = (LinearLayout.LayoutParams) bundleViewHolder.minutesView.getLayoutParams();
            // Both branches set the same group of views, so a holder moved between modes does not
            // keep the other mode's state. Gift mode widens the data column to match the parent,
            // lays the countries out in a row and shows the gift container. Normal mode fixes the
            // column at the _200dp dimension and stacks the countries.
            if (giftMode) {
                bundleViewHolder.availableBundleBg.setBackgroundResource(R.drawable.bg_calling_offers_2);
                bundleViewHolder.draroMexIcon.setVisibility(View.GONE);
                bundleViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                bundleViewHolder.countriesContainer.setOrientation(LinearLayout.HORIZONTAL);
                paramsAllDataContainer.width = ViewGroup.LayoutParams.MATCH_PARENT;
                bundleViewHolder.allDataContainer.setLayoutParams(paramsAllDataContainer);
                paramsMinitView.setMargins(0, 0, 0, 0);
                bundleViewHolder.giftContainer.setVisibility(View.VISIBLE);
                bundleViewHolder.minutesView.setLayoutParams(paramsMinitView);
                bundleViewHolder.endDateView.setVisibility(View.VISIBLE);
                bundleViewHolder.giftLayout.setVisibility(View.GONE);
                bundleViewHolder.balanceBg.setVisibility(View.GONE);
                // A gift with a positive balance replaces the strike-through pair with only the
                // new price plus a with_gift line. For example, a balance amount of 5 passes "5"
                // into with_gift. Otherwise both the old and the new price are shown with a euro
                // prefix.
                if (this.giftProduct != null && giftProduct.getBalance() != null && giftProduct.getBalance().getAmount() > 0) {

                    bundleViewHolder.newPriceView.setText("€" + bundle.getOfferPrice().getNewPrice());
                    bundleViewHolder.oldPriceView.setText("");
                    bundleViewHolder.giftLayout.setVisibility(View.VISIBLE);
                    Object[] objects = {
                            String.valueOf(giftProduct.getBalance().getAmount()),
                    };
                    bundleViewHolder.giftValueView.setText(bundleViewHolder.giftValueView.getContext().getString(R.string.with_gift, objects));
                    bundleViewHolder.oldPriceView.setVisibility(View.GONE);
                } else {
                    bundleViewHolder.newPriceView.setText("€" + bundle.getOfferPrice().getNewPrice());
                    bundleViewHolder.oldPriceView.setText("€" + bundle.getOfferPrice().getOldPrice());
                }
            } else {
                bundleViewHolder.giftContainer.setVisibility(View.GONE);
                bundleViewHolder.draroMexIcon.setVisibility(View.GONE);
                bundleViewHolder.selectedIcon.setVisibility(View.GONE);
                bundleViewHolder.countriesContainer.setOrientation(LinearLayout.VERTICAL);
                bundleViewHolder.availableBundleBg.setBackgroundResource(R.drawable.bg_calling_offers_2);
                paramsMinitView.setMargins(0, ArabicTextUtils.dpToPx(bundleViewHolder.availableBundleBg.getContext(), 12), 0, 0);
                paramsAllDataContainer.width = bundleViewHolder.allDataContainer.getContext().getResources().getDimensionPixelSize(R.dimen._200dp);
                bundleViewHolder.endDateView.setVisibility(View.VISIBLE);
                bundleViewHolder.balanceBg.setVisibility(View.VISIBLE);
                bundleViewHolder.giftLayout.setVisibility(View.GONE);
            }

            // The normal branch only changes the width on the params object, so this call applies
            // the width for both modes.
            bundleViewHolder.allDataContainer.setLayoutParams(paramsAllDataContainer);

            // Any exception from logging or from setting the balance text is printed and
            // swallowed, so the rest of the row is still bound.
            try {
                Log.d(new String[]{"VelvoVioBundle==>" + bundle});
                bundleViewHolder.balanceView.setVisibility(View.GONE);
                bundleViewHolder.balanceView.setText(R.string.buy_);
            } catch (Exception e) {
                e.printStackTrace();
            }
            OfferFormatter.setPrefixedText(new StringBuilder(""), bundle.title, bundleViewHolder.titleView);

            OfferFormatter.setPrefixedText(new StringBuilder("€"), bundle.price, bundleViewHolder.priceView);

            bundleViewHolder.descriptionView.setText(bundle.description);


            final Context context = bundleViewHolder.endDateView.getContext();
            // A validityType of exactly "1" shows an end date: validityEndDate is parsed and then
            // passed through formatDateDmy. Any other value, including null, shows bundle.validity
            // as a number of days.
            if (bundle.validityType != null && bundle.validityType.equals("1")) {

                Object[] objects = {
                        ArabicTextUtils.formatDateDmy(ArabicTextUtils.parseDateTime(bundle.validityEndDate)),
                };
                bundleViewHolder.endDateView.setText(context.getString(R.string.valid_until, objects));
            } else {
                bundleViewHolder.endDateView.setText(context.getString(R.string.valid_for_s_days, bundle.validity));
            }


            final List<SupportedCountry> countries = bundle.supportedCountries;
            final ArrayList<SupportedCountry> displayedCountries = new ArrayList<>();
            // Only the first few countries are listed inline
            int numOfCountriesToDisplay = giftMode ? 3 : 6;
            // Gift mode shows at most 3 countries inline and normal mode at most 6. For example, 8
            // countries in normal mode list the first 6, while 4 countries list all 4. Either way
            // minutesView stays visible, and it is hidden only for an empty list. The list is read
            // directly, so supportedCountries must not be null.
            if (countries.size() > numOfCountriesToDisplay) {
                bundleViewHolder.minutesView.setVisibility(View.VISIBLE);
                for (int i = 0; i < numOfCountriesToDisplay; i++) {
                    displayedCountries.add(countries.get(i));
                }
            } else {
                if (!countries.isEmpty()) {
                    bundleViewHolder.minutesView.setVisibility(View.VISIBLE);
                    displayedCountries.addAll(countries);
                } else {
                    bundleViewHolder.minutesView.setVisibility(View.GONE);
                }
            }

            // The click handler receives the full country list, not the trimmed
            // displayedCountries.
            bundleViewHolder.minutesView.setOnClickListener(new ClickDispatcher(bundleViewHolder, countries, bundle, 8));


            bundleViewHolder.rootCard.setOnClickListener(new ClickListener(0, bundleViewHolder, bundle));

            SupportedCountryAdapter supportedCountryAdapter = new SupportedCountryAdapter(displayedCountries);
            // An orientation of 0 is LinearLayoutManager.HORIZONTAL. A new manager and a new
            // adapter are attached on every bind, so the nested list always reflects the current
            // bundle.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(bundleViewHolder.countriesList.getContext(), 0, false);
            bundleViewHolder.countriesList.setLayoutManager(linearLayoutManager);
            bundleViewHolder.countriesList.setAdapter(supportedCountryAdapter);


            // The cast requires availableBundleBg to sit inside a FrameLayout, and the title's
            // cast likewise requires a LinearLayout parent. The margins are reset to 0dp and 15dp
            // on each bind.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bundleViewHolder.availableBundleBg.getLayoutParams();
            LinearLayout.LayoutParams paramsTitle = (LinearLayout.LayoutParams) bundleViewHolder.titleView.getLayoutParams();
            layoutParams.topMargin = ArabicTextUtils.dpToPx(bundleViewHolder.availableBundleBg.getContext(), 0);
            bundleViewHolder.availableBundleBg.setLayoutParams(layoutParams);

            paramsTitle.topMargin = ArabicTextUtils.dpToPx(bundleViewHolder.availableBundleBg.getContext(), 15);
            bundleViewHolder.titleView.setLayoutParams(paramsTitle);
            // The badge and the icon are hidden first, so a recycled row does not keep a previous
            // bundle's discount when this bundle has no offer.
            bundleViewHolder.discountBar.setVisibility(View.GONE);
            bundleViewHolder.nyIcon.setVisibility(View.GONE);
            CallingCustomOffer bundleCustomOffer = bundle.customOffer;
            if (customOffer != null && bundleCustomOffer != null) {
                // The offer is enabled only when both preference flags are true and the bundle's
                // offer has enabled equal to 1.
                boolean customOfferEnabled = NumeroPrefsManager.getInstance().isCustomOfferEnable() && NumeroPrefsManager.getInstance().isCustomOfferEnableForCallingPlan() && bundleCustomOffer.enabled == 1;
                bundleViewHolder.nyIcon.setVisibility(customOfferEnabled ? View.VISIBLE : View.GONE);
                if (customOfferEnabled) {

                    // Without IAM offer data the badge keeps its previous colours. Otherwise each
                    // colour comes from parseColorOrDefault, with the fixed colour as its first
                    // argument and the offer's code as its second.
                    IamOffer iamOffer = NumeroPrefsManager.getInstance().getIamOffers();
                    if (iamOffer != null) {
                        String iconUrl = iamOffer.getIconUrl();
                        if (iconUrl != null && !iconUrl.trim().isEmpty()) {
                            Picasso.get().load(iconUrl).into(bundleViewHolder.nyIcon);
                        }
                        int color = Color.parseColor("#E7B839");
                        String backGroundColorCode = iamOffer.getDiscountViewBgColor();
                        int backGroundColor = ArabicTextUtils.parseColorOrDefault(color, backGroundColorCode);
                        int textColor = ArabicTextUtils.parseColorOrDefault(Color.WHITE, iamOffer.getDiscountViewTextColor());
                        int borderColor = Color.parseColor("#0E8ACC");
                        String borderColorCode = iamOffer.getDiscountViewBorderColor();
                        int strokeColor = ArabicTextUtils.parseColorOrDefault(borderColor, borderColorCode);
                        bundleViewHolder.discountBar.setTextColor(textColor);
                        ArabicTextUtils.styleBadge(bundleViewHolder.discountBar, backGroundColor, strokeColor);
                    }
                }


                // The text is set even when the badge is hidden. discountedValue gets a "%"
                // suffix, so 50 becomes "50%" inside extra_minutes_up_to_80.
                bundleViewHolder.discountBar.setVisibility(customOfferEnabled ? View.VISIBLE : View.GONE);
                Object[] objects = {
                        bundleCustomOffer.discountedValue + "%"
                };
                bundleViewHolder.discountBar.setText(context.getString(R.string.extra_minutes_up_to_80, objects));
            }
            // The holder receives the adapter's listener, or null if none is set.
            bundleViewHolder.bundleListener = bundleListener != null ? bundleListener : null;
            bundleViewHolder.offerListener = offerListener != null ? offerListener : null;

            if (bundle.selected) {
                bundleViewHolder.selectedIcon.setImageResource(R.drawable.ic_sub_chicked);
            } else {
                bundleViewHolder.selectedIcon.setImageResource(R.drawable.ic_sub_un_chicked);
            }


            // The dispatcher receives this adapter, the bundle and the holder together with the
            // code 9.
            bundleViewHolder.selectedIcon.setOnClickListener(new ClickDispatcher(this, bundle, viewHolder, 9));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The simple_list_item_1 branch is never reached, because getItemViewType returns only 2.
        if (viewType != 2) {
            final View view = layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            return new BundleViewHolder(view);
        } else {
            final View view = layoutInflater.inflate(R.layout.vh_call_credit_bundle, parent, false);
            return new BundleViewHolder(view);
        }
    }
}
