/*
 * Callback given the plan just tapped in a PriceViewHolder, whether selected or cleared.
 */
package jf0;

import numero.velnovan.numbers.details.prices.DalreMexForNumber;

public interface OnPlanClickListener {
    void onPlanClick(DalreMexForNumber dalreMexForNumber);
}
