/*
 * Handles taps on a marketing offer row. OffersAdapter builds one instance per clickable view,
 * holding the offer and an action code. Action 0 opens an OffersInfoDialog with the offer's
 * conditions. Any other action records the offer on the host OffersActivity and routes it by its
 * BundleType2 to payment options, a claim dialog or number purchase. Both paths read the adapter's
 * host at click time, do nothing while it is null, and treat the host as an OffersActivity.
 */
package app.offers;

import android.os.Bundle;
import android.view.View;

import bundles.BundleType2;

import marketing.offers.MarketingOffer;

import numero.bean.balance.creditbundle.VelvoVioBundle;
import numero.virtualmobile.marketing.OffersActivity;

import org.linphone.R;

public final class OfferClickListener implements View.OnClickListener {
    // 0 shows the offer's conditions, anything else claims the offer
    public final int action;
    /**
     * The adapter is kept instead of its host, so the host is read when the tap happens and a host
     * set or cleared after binding is picked up.
     */
    public final OffersAdapter adapter;
    public final MarketingOffer offer;

    public OfferClickListener(OffersAdapter adapter, MarketingOffer offer, int action) {
        this.action = action;
        this.adapter = adapter;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                OffersHost host = adapter.host;
                if (host != null) {
                    OffersActivity activity = (OffersActivity) host;
                    String title = activity.getString(R.string.offer_conditions_title);
                    String conditions = offer.conditions;
                    // The dialog gets the localized title and the raw conditions text through the
                    // "title" and "msg" argument keys.
                    OffersInfoDialog dialog = new OffersInfoDialog();
                    Bundle args = new Bundle();
                    args.putString("title", title);
                    args.putString("msg", conditions);
                    dialog.setArguments(args);
                    dialog.show(activity.getSupportFragmentManager());
                }
                return;
            }
            default: {
                MarketingOffer selected = offer;
                OffersHost host = adapter.host;
                if (host != null) {
                    OffersActivity activity = (OffersActivity) host;
                    try {
                        // selectedOffer is set before the type check, so an offer with a null or
                        // unhandled type is still left recorded on the activity.
                        activity.selectedOffer = selected;
                        BundleType2 type = selected.type;
                        if (type != null) {
                            switch (type) {
                                case CALLING_CREDIT_OFFER:
                                case BUNDLE_MONTHLY: {
                                    String productId = selected.productId;
                                    // pendingCode is written even when productId is null, but the
                                    // bundle and the payment flow only follow when productId is
                                    // present.
                                    activity.pendingCode = productId;
                                    if (productId != null) {
                                        // Call credit and monthly bundle offers are copied field
                                        // by field into a VelvoVioBundle so showPaymentOptions gets the
                                        // same shape as a regular bundle purchase.
                                        VelvoVioBundle bundle = new VelvoVioBundle();
                                        activity.creditBundle = bundle;
                                        bundle.description = selected.message;
                                        bundle.minutes = selected.minutes;
                                        bundle.velvoVioOfferId = selected.bundleId;
                                        bundle.price = selected.price;
                                        bundle.validity = selected.validity;
                                        bundle.supportedCountries = selected.supportedCountries;
                                        bundle.name = selected.name;
                                        bundle.endDate = selected.endDate;
                                        // productId becomes the bundle identifier, matching the
                                        // pendingCode stored above.
                                        bundle.identifier = productId;
                                        bundle.currency = selected.currency;
                                        activity.showPaymentOptions(bundle);
                                    }
                                    break;
                                }
                                // Coin-priced offers go through the activity's claim dialog
                                // instead of a payment screen.
                                case USA_MONTHLY_BY_COINS:
                                    activity.showClaimDialog(selected);
                                    break;
                                // All four subscription periods share one route: the offer goes to
                                // the number purchase flow.
                                case USA_QUARTERLY_SUB:
                                case USA_BIANNUAL_SUB:
                                case USA_MONTHLY_SUB:
                                case USA_YEARLY_SUB:
                                    activity.goToBuyNumber(selected);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
