/*
 * Callback that receives the subscription price option a user has chosen.
 */
package numero.velnovan.numbers.details.prices;

public interface OnItemSelectListener {
    void onItemSelected(NumberSubscriptionPrice item);
}
