/*
 * Receives the profile fetched by ProfileFetchTask and applies it to the OffersActivity held by
 * the originating AdvertisingIdTask. On success it stores the response in `activity.y` and sets
 * the title from the currency name. When the response asks for profile surveys, it sets `w`. It
 * then applies the background color, starts loading the background image and calls `t()`. Both the
 * null-profile path and the error path still call `activity.s()`, so the screen continues without
 * a profile.
 */
package obroro.offerwall;

import android.graphics.Color;
import android.util.Log;

import com.adscendmedia.sdk.rest.response.ADProfileResponse;
import com.adscendmedia.sdk.ui.OffersActivity;

import app.obroro.RequestContext;
import app.obroro.SurveyCallback;
import numero.app.util.MultiRoleHandler;

public final class ProfileFetchCallback implements SurveyCallback {
    public final AdvertisingIdTask task;

    public ProfileFetchCallback(AdvertisingIdTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess2(int statusCode, Object obj) {
        OffersActivity activity = task.activity;
        // The object is cast without a check, so a non-ADProfileResponse value throws
        // ClassCastException here.
        activity.y = (ADProfileResponse) obj;
        ADProfileResponse pro = activity.y;
        if (pro != null) {
            activity.setTitle("Earn " + pro.currencyName);
            if (activity.y.isProfileSurveys) {
                // `w` is only ever set to true here, never cleared, so a later fetch without
                // profile surveys leaves an earlier true value in place.
                activity.w = true;
            }
            // `s()` runs before the customization is applied, whichever way the profile turns out.
            activity.s();
            ADProfileResponse pro2 = activity.y;
            ADProfileResponse.Customization customization = pro2 == null ? null : pro2.customization;
            if (customization != null) {
                ADProfileResponse pro3 = activity.y;
                String bgcolor = pro3.customization == null ? null
                        : pro3.customization.offerwall_background_color;
                // Color.parseColor throws if `offerwall_background_color` is null or not a valid
                // color string.
                activity.x.setBackgroundColor(Color.parseColor(bgcolor));
                RequestContext requestContext = RequestContext.getInstance();
                ADProfileResponse pro4 = activity.y;
                String bgImage = pro4.customization == null ? null
                        : pro4.customization.offerwall_background_image;
                requestContext.loadBitmap(bgImage, new MultiRoleHandler(this, 11));
                activity.t();
            }
        } else {
            activity.s();
        }
    }

    @Override
    public final void onError2(int statusCode, Object obj) {
        OffersActivity activity = this.task.activity;
        Log.d(activity.i, "Failed fetchProfile");
        activity.s();
    }
}
