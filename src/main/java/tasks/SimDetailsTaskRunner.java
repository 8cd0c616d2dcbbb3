/*
 * Price-click listener: each onSubscriptionPriceClick forwards the tapped NumberSubscriptionPrice
 * to the activity's onPriceSelected, so a repeated tap selects again.
 */
package tasks;

import java.util.ArrayList;

import jf0.OnSubscriptionPriceListener;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;

/**
 * Kind 8: the subscription period picked in GalteNia's price list (prices, the list the adapter
 * shows) becomes the screen's selected price.
 */
public final class SimDetailsTaskRunner implements OnSubscriptionPriceListener {
    public final int kind;
    public final GalteNia activity;
    /**
     * Raw ArrayList, so its element type is not checked at compile time.
     */
    public final ArrayList prices;

    public SimDetailsTaskRunner(int kind, GalteNia activity, ArrayList prices) {
        this.kind = kind;
        this.activity = activity;
        this.prices = prices;
    }

    @Override
    public void onSubscriptionPriceClick(NumberSubscriptionPrice price) {
        activity.onPriceSelected(price);
    }
}
