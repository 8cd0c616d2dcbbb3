/*
 * Callback that receives the SearchItem of a tapped search row.
 */
package search.ui;

import numero.velnovan.mobile_data.search.SearchItem;

public interface OnSearchItemClickListener {
    void onItemClick( SearchItem item );
}
