/*
 * Applies the result of an offers page load to OffersActivity. A success appends the page to
 * static list C, updates the counters that OffersAdapter uses for paging, and refreshes the
 * adapter `m_3` and the empty state. A 204 ends paging. `onLoadMoreFailure` clears the same `o`
 * flag and view `l` as `onOffersLoaded`, then shows an error dialog.
 */
package obroro.offerwall;

import android.app.Dialog;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.j_2;

import com.adscendmedia.sdk.rest.model.Offer;
import com.adscendmedia.sdk.rest.response.ADProfileResponse;
import com.adscendmedia.sdk.ui.OffersActivity;

import java.util.ArrayList;

import org.linphone.R;

public final class OffersResultHandler {
   public final OffersActivity activity;

    public OffersResultHandler(OffersActivity activity) {
        this.activity = activity;
    }

    public final void onOffersLoaded(ArrayList list, int statusCode, int offerCount) {
        OffersActivity activity = this.activity;
        // HTTP 204 (No Content) means there are no more offers. Clearing `n` stops OffersAdapter
        // from requesting another page.
        if (statusCode == 204) {
            activity.n = false;
            activity.o = false;
            activity.l.setVisibility(4);
            Log.d(activity.i, "204 Received, Offers Complete");
        } else {
            activity.n = true;
            // `v` is the running total used as the paging trigger. For example, loads of 20 and
            // then 15 make v=35, so drawing row 34 asks for more.
            activity.v += offerCount;
            // When `u` is set and `p` is not, the first element of C is removed before the new
            // page is appended.
            if (activity.u && !activity.p) {
                ArrayList tmp = OffersActivity.C;
                if ((tmp != null ? tmp.size() : 0) > 0) {
                    OffersActivity.C.remove(0);
                }
            }
            OffersActivity.C.addAll(list);
            // The first Offer whose id matches `activity.s` (case-insensitive) gives its currency
            // count to `t` and is removed from the list. The break is required, because continuing
            // a for-each loop after removing from the list would throw
            // ConcurrentModificationException.
            for (Object o : OffersActivity.C) {
                if (o instanceof Offer) {
                    Offer offer = (Offer) o;
                    if (offer.getOfferId().equalsIgnoreCase(activity.s)) {
                        activity.t = offer.getCurrencyCount();
                        OffersActivity.C.remove(offer);
                        break;
                    }
                }
            }

            activity.m_3.notifyDataSetChanged();
            activity.o = false;
            activity.l.setVisibility(4);
            // An empty list shows view `k` and paints `x` with the customization background color,
            // but only when profile `y` and its customization exist.
            if (OffersActivity.C.size() == 0) {
                activity.k.setVisibility(0);
                ADProfileResponse resp = activity.y;
                if (resp != null) {
                    if ((resp != null ? resp.customization : null) != null) {
                        activity.x.setBackgroundDrawable(null);
                        ADProfileResponse pro = activity.y;
                        String color = pro.customization == null ? null
                                : pro.customization.offerwall_background_color;
                        activity.x.setBackgroundColor(Color.parseColor(color));
                    }
                }
            } else {
                activity.k.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void onLoadMoreFailure() {
        OffersActivity activity = this.activity;
        Log.d(activity.i, "loadMoreOffers onFailure()");
        activity.o = false;
        activity.l.setVisibility(4);
        j_2 builder = new j_2(activity);
        builder.a(R.string.check_internet);
        builder.b(R.string.no_connection);
        // DialogButtonListener with code 1 does nothing on click.
        builder.setPositiveButton(R.string.ok, new DialogButtonListener(1));
        Dialog dialog = builder.create();
        // The dialog is shown only while the activity is not finishing, since a dialog cannot be
        // attached to a window that is being torn down.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
