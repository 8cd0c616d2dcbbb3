/*
 * Callback that hands a clicked NumberSubscriptionPrice to its receiver.
 */
package jf0;

import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;

public interface OnSubscriptionPriceListener {
    void onSubscriptionPriceClick(NumberSubscriptionPrice numberSubscriptionPrice);
}
