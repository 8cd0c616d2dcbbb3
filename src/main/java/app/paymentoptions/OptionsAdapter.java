/*
 * Lists payment options in a RecyclerView and drives the owning payment dialog's form from the one
 * the user picks. Rows are bound from PaymentOption models. A check icon shows the selected flag.
 * An offer badge appears when the stored offer data lists the row's method for this adapter's
 * offer category. The price comes from PriceDetails for the store row and from the option itself
 * for the others. selectOption leaves exactly one option marked selected and rebinds every row. It
 * then hides the dialog's optional fields and shows again only the ones that method needs.
 */
package app.paymentoptions;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core3.ArabicTextUtils;
import app.tasks2.DelayedTask;
import app.ui.click.SearchItemClickListener;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;
import com.zensavan.common.utils.models.iamoffers.SupportedPaymentOffer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import numero.velnovan.pakcages.details.options.PriceDetails;

import org.linphone.R;


public final class OptionsAdapter extends RecyclerView.Adapter {

    /**
     * Every element is cast to PaymentOption. The constructor keeps the caller's list reference
     * rather than a copy of it.
     */
    public final ArrayList options;

    /**
     * Only the StorePlay row uses this. When it is null, that row falls back to the option's own
     * price like every other method.
     */
    public final PriceDetails priceDetails;

    /**
     * Chooses which list in the stored offer data decides whether a row shows the offer badge.
     */
    public final OfferCategory offerCategory;

    /**
     * When set, its owner dialog is reconfigured on every selectOption call. When null, selecting
     * only updates the rows.
     */
    public CountrySelectListener selectionListener;

    public OptionsAdapter(ArrayList arrayList, PriceDetails priceDetails, OfferCategory offerCategory) {

        new ArrayList();

        options = arrayList;

        this.priceDetails = priceDetails;

        this.offerCategory = offerCategory;
    }

    /**
     * Linear scan that returns the first option whose flag is set, or null when none is.
     * onBindViewHolder calls it for every non-store row, so it reflects the choice made by the
     * last selectOption.
     */
    public final PaymentOption getSelectedOption() {
        for (int i = 0; i < options.size(); i++) {
            if (((PaymentOption) options.get(i)).selected)
                return (PaymentOption) options.get(i);
        }
        return null;
    }

    /**
     * Clears every flag before setting the chosen one, so afterwards exactly one option is
     * selected. If the option is not in the list, no row shows as checked. notifyDataSetChanged
     * then rebinds all rows so the check icons and the price animation match the new choice.
     */
    public final void selectOption(PaymentOption option) {

        for (int i = 0; i < options.size(); i++) {
            ((PaymentOption) options.get(i)).selected = false;
        }
        option.selected = true;
        notifyDataSetChanged();

        // Hides every optional form field first, then shows again only those the method needs.
        // This way, switching methods never leaves a previous method's fields visible.
        if (!(selectionListener == null)) {
            PayOptionDialog payOptionDialog = selectionListener.owner;

            payOptionDialog.emailInput.setVisibility(View.GONE);
            payOptionDialog.emailError.setText("");
            payOptionDialog.emailError.setVisibility(View.GONE);
            payOptionDialog.storeFeeHint.setVisibility(View.GONE);
            payOptionDialog.countriesHint.setVisibility(View.GONE);
            payOptionDialog.countriesButton.setVisibility(View.GONE);
            payOptionDialog.zipInput.setVisibility(View.GONE);
            payOptionDialog.taxExcludedText.setVisibility(View.GONE);
            payOptionDialog.promoController.promoContainer.setVisibility(View.GONE);

            payOptionDialog.selectedOption = option;
            payOptionDialog.buyButton.setText(R.string.buy_);
            // StorePlay shows the fee hint only when the dialog asks for it. The email and tax
            // text stay hidden.
            if (option.method == PaymentMethod2.StorePlay) {

                if (payOptionDialog.showStoreFeeIncluded) {

                    payOptionDialog.storeFeeHint.setVisibility(View.VISIBLE);
                } else {

                    payOptionDialog.storeFeeHint.setVisibility(View.GONE);
                }

                payOptionDialog.emailInput.setVisibility(View.GONE);
                payOptionDialog.buyButton.setText(R.string.buy_);
                payOptionDialog.taxExcludedText.setVisibility(View.GONE);
            }
            // Card payments take an email. The promo code field appears only in the eSIM flow.
            if (option.method == PaymentMethod2.CreditCard) {

                if (payOptionDialog.isEsimFlow())
                    payOptionDialog.promoController.promoContainer.setVisibility(View.VISIBLE);
                payOptionDialog.emailInput.setVisibility(View.VISIBLE);
            }
            if (option.method == PaymentMethod2.NumeroMoney) {
                payOptionDialog.buyButton.setText(R.string.buy_);
            }

            // StartButton shows the countries hint and the email. Unlike Strip, it shows no
            // country picker and no zip field.
            if (option.method == PaymentMethod2.StartButton) {

                payOptionDialog.countriesHint.setVisibility(View.VISIBLE);
                payOptionDialog.emailInput.setVisibility(View.VISIBLE);
            }

            // Strip shows the most fields. Example: with paymentPeriodType Consumable, the
            // countries hint, email and tax text become visible while the country picker and zip
            // stay hidden. Any other period type except Subscription_With_Just_emil shows those
            // two as well.
            if (option.method == PaymentMethod2.Strip) {

                payOptionDialog.countriesHint.setVisibility(View.VISIBLE);

                if (payOptionDialog.isEsimFlow())
                    payOptionDialog.promoController.promoContainer.setVisibility(View.VISIBLE);
                payOptionDialog.emailInput.setVisibility(View.VISIBLE);

                if (!(payOptionDialog.paymentPeriodType == PackageType.Consumable) && !(payOptionDialog.paymentPeriodType == PackageType.Subscription_With_Just_emil)) {

                    payOptionDialog.countriesButton.setVisibility(View.VISIBLE);
                    payOptionDialog.zipInput.setVisibility(View.VISIBLE);
                } else {

                    payOptionDialog.countriesButton.setVisibility(View.GONE);
                    payOptionDialog.zipInput.setVisibility(View.GONE);
                }

                payOptionDialog.taxExcludedText.setVisibility(View.VISIBLE);
            }

            // The listener hears of the selection only after the form is set up, so it sees the
            // new selectedOption and the new field visibility.
            if (payOptionDialog.paymentListener != null)
                payOptionDialog.paymentListener.onPackageSelected(option);
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        return !(options == null) ? options.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        PayOptionViewHolder payOptionViewHolder = (PayOptionViewHolder) viewHolder;
        PaymentOption paymentOption = (PaymentOption) options.get(i);

        payOptionViewHolder.playButton.setText(paymentOption.titleRes);
        payOptionViewHolder.firstImage.setImageResource(paymentOption.iconRes);
        payOptionViewHolder.secondImage.setVisibility(View.GONE);

        if (paymentOption.selected) {

            payOptionViewHolder.selectIcon.setImageResource(R.drawable.ic_checked_3);
        } else {

            payOptionViewHolder.selectIcon.setImageResource(R.drawable.ic_un_checked_3);
        }
        PaymentMethod2 paymentMethodType = paymentOption.method;
        // The badge starts hidden on each bind because recycled holders keep their previous row's
        // visibility. Only a match below shows it.
        payOptionViewHolder.offerIcon.setVisibility(View.GONE);

        // Offer data is read from a shared preferences singleton on every bind. With no offer or
        // no supported-payment section, no badge shows and no icon loads. Once offers exist, the
        // icon loads even for rows that keep the badge hidden.
        IamOffer iamOffer = NumeroPrefsManager.getInstance().getIamOffers();
        if (iamOffer != null && iamOffer.getSupportedPaymentOffer() != null) {

            Picasso.get()
                    .load(iamOffer.getIconUrl())
                    .into(payOptionViewHolder.offerIcon);

            List<String> data_esim = iamOffer.getSupportedPaymentOffer().getEsimDataPlans();
            // Each category block runs only for its own offerCategory and a non-empty list. It
            // then matches the row's method against the list's keys: Strip to Stripe, NumeroMoney
            // to NumeroMoney, StorePlay to Store. Other methods never get a badge.
            if (offerCategory == OfferCategory.DataESIM && data_esim != null && !data_esim.isEmpty()) {
                if (data_esim.contains(SupportedPaymentOffer.Stripe) && paymentMethodType == PaymentMethod2.Strip) {
                    payOptionViewHolder.offerIcon.setVisibility(View.VISIBLE);
                }
                if (data_esim.contains(SupportedPaymentOffer.NumeroMoney) && paymentMethodType == PaymentMethod2.NumeroMoney) {
                    payOptionViewHolder.offerIcon.setVisibility(View.VISIBLE);
                }
                if (data_esim.contains(SupportedPaymentOffer.Store) && paymentMethodType == PaymentMethod2.StorePlay) {
                    payOptionViewHolder.offerIcon.setVisibility(View.VISIBLE);
                }
            }

            List<String> phone_number = iamOffer.getSupportedPaymentOffer().getPhoneNumber();
            if (offerCategory == OfferCategory.PhonNumbers && phone_number != null && !phone_number.isEmpty()) {
                if (phone_number.contains(SupportedPaymentOffer.Stripe) && paymentMethodType == PaymentMethod2.Strip) {
                    payOptionViewHolder.offerIcon.setVisibility(View.VISIBLE);
                }
                if (phone_number.contains(SupportedPaymentOffer.NumeroMoney) && paymentMethodType == PaymentMethod2.NumeroMoney) {
                    payOptionViewHolder.offerIcon.setVisibility(View.VISIBLE);
                }
                if (phone_number.contains(SupportedPaymentOffer.Store) && paymentMethodType == PaymentMethod2.StorePlay) {
                    payOptionViewHolder.offerIcon.setVisibility(View.VISIBLE);
                }
            }

            List<String> full_esim = iamOffer.getSupportedPaymentOffer().getLormeTro();
            if (offerCategory == OfferCategory.Full_eSIM && full_esim != null && !full_esim.isEmpty()) {
                if (full_esim.contains(SupportedPaymentOffer.Stripe) && paymentMethodType == PaymentMethod2.Strip) {
                    payOptionViewHolder.offerIcon.setVisibility(View.VISIBLE);
                }
                if (full_esim.contains(SupportedPaymentOffer.NumeroMoney) && paymentMethodType == PaymentMethod2.NumeroMoney) {
                    payOptionViewHolder.offerIcon.setVisibility(View.VISIBLE);
                }
                if (full_esim.contains(SupportedPaymentOffer.Store) && paymentMethodType == PaymentMethod2.StorePlay) {
                    payOptionViewHolder.offerIcon.setVisibility(View.VISIBLE);
                }
            }

            List<String> callingCreditOffers = iamOffer.getSupportedPaymentOffer().getCallingCreditOffers();
            if (offerCategory == OfferCategory.CallingOffers && callingCreditOffers != null && !callingCreditOffers.isEmpty()) {
                if (callingCreditOffers.contains(SupportedPaymentOffer.Stripe) && paymentMethodType == PaymentMethod2.Strip) {
                    payOptionViewHolder.offerIcon.setVisibility(View.VISIBLE);
                }
                if (callingCreditOffers.contains(SupportedPaymentOffer.NumeroMoney) && paymentMethodType == PaymentMethod2.NumeroMoney) {
                    payOptionViewHolder.offerIcon.setVisibility(View.VISIBLE);
                }
                if (callingCreditOffers.contains(SupportedPaymentOffer.Store) && paymentMethodType == PaymentMethod2.StorePlay) {
                    payOptionViewHolder.offerIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        // The store row shows the store price in the local currency, falling back to "EUR" when
        // none is given. An unparsable price is logged and shown as 0.
        if (paymentOption.method == PaymentMethod2.StorePlay && priceDetails != null) {

            payOptionViewHolder.priceText.setVisibility(View.VISIBLE);

            String currencySymbol = priceDetails.localCurrency;
            if (currencySymbol == null)
                currencySymbol = "EUR";

            double price = 0;
            try {

                price = Double.parseDouble(priceDetails.getStorePrice());
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }

            payOptionViewHolder.priceText.setText(currencySymbol + " " + String.format(Locale.ENGLISH, ArabicTextUtils.formatPrice(price)));
        } else {

            // Other rows use the option's own price string, always labelled EUR. An unparsable
            // price is logged and becomes 0.
            double price = 0;
            try {

                price = Double.parseDouble(paymentOption.price);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }

            String priceStr = String.format(Locale.ENGLISH, ArabicTextUtils.formatPrice(price));

            PaymentOption selectedOption = getSelectedOption();
            // The price animates only when this row asks for it and the current selection is
            // Strip. The scale animation's end action receives the holder and the formatted price.
            // This branch sets no text itself.
            if (paymentOption.animatePrice && selectedOption != null && selectedOption.method == PaymentMethod2.Strip) {
                payOptionViewHolder.priceText.animate().scaleX(1.4f).scaleY(1.4f).setDuration(250)
                        .withEndAction(new DelayedTask(1, payOptionViewHolder, priceStr)).start();
            } else
                payOptionViewHolder.priceText.setText("EUR " + priceStr);
        }

        // Each bind replaces the row's click handler with one built from this adapter and the
        // row's current option, so a recycled holder does not keep its old option.
        payOptionViewHolder.playContainer.setOnClickListener(new SearchItemClickListener(4, this, paymentOption));

        payOptionViewHolder.divider.setVisibility(View.VISIBLE);
        // The divider is hidden only under the last row. For example, with 3 options, position 2
        // hides it. It is shown again first because holders are recycled.
        if (i == getItemCount() - 1) {
            payOptionViewHolder.divider.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false so RecyclerView can attach the row itself. The view type is
        // ignored because all rows share one layout.
        return new PayOptionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vh_payment_option, viewGroup, false));
    }
}
