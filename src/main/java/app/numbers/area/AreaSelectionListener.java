/*
 * Callbacks for a picked area and for a retry request.
 */
package app.numbers.area;

import numero.bean.Area;

public interface AreaSelectionListener {
    void onAreaSelected(Area area);

    void onRetry();
}
