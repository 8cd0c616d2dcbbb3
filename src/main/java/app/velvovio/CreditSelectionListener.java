/*
 * Callback receiving a chosen credit's price list, price, volume and two flags.
 */
package app.velvovio;

import java.util.ArrayList;

public interface CreditSelectionListener {
    void onCreditsSelected(ArrayList orderedPrices, boolean ordered, String price, String volume, boolean selected);
}
