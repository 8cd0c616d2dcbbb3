/*
 * Click handler for the three clickable views of an OffersAdapter row, each bound with its own
 * action number. Action 0 opens an offer, either through its rewarded video or through its click
 * URL. Action 1 requests the click URL, if any, and opens the rewarded video screen. Any other
 * action removes the row from the shared static list C. Every action does nothing while
 * `activity.o` is true.
 */
package obroro.offerwall;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.adscendmedia.sdk.rest.model.Offer;
import com.adscendmedia.sdk.ui.OffersActivity;
import com.adscendmedia.sdk.ui.RewardedVideoPlayActivity;

import app.obroro.RequestContext;
import delegates.DialogClickListener;
import dialogs.SupportFragment2;
import app.esim.task.ObroroSession;

public final class OfferClickListener implements View.OnClickListener {
   /**
    * OffersAdapter passes 0, 1 and 2 for views `b`, `c` and `d` of the same row.
    */
   public final int action;
   public final OffersAdapter adapter;
   public final int position;

    public OfferClickListener(OffersAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
      switch (action) {

         case 0: {
            Offer offer;
            final OffersActivity activity = adapter.activity;
            if (!activity.o) {
               try {
                  final Object item = adapter.getItem(position);
                  offer = (Offer) item;
                  if (offer != null) {
                     if (offer.getRewardedVideo() != null) {
                        final String rewardedOfferId = activity.r;
                        // If the offer's id matches `activity.r` (case-insensitive), the video's
                        // `app_click_url` is opened with request code 4 instead of replaying the
                        // video.
                        if (rewardedOfferId != null && rewardedOfferId.equalsIgnoreCase(offer.getOfferId())) {
                           activity.startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse(offer.getRewardedVideo().app_click_url)), 4);
                           break;
                        }
                     }
                  }

                  if (offer != null) {
                     // An unwatched rewarded video first fires the click URL request, if there is
                     // one, then starts RewardedVideoPlayActivity with request code 3. The offer
                     // is stored in static `q` before the start, because
                     // RewardedVideoPlayClickListener reads it from there.
                     if (offer.getRewardedVideo() != null && offer.is_watch == false) {
                        if (offer.clickURL != null) {
                           RequestContext.getInstance().requestAds(offer.clickURL, new DialogClickListener(this, 11));
                        }

                        final Intent intent = RewardedVideoPlayActivity.a(activity, ObroroSession.apiKey, ObroroSession.apiSecret, ObroroSession.appSecret);
                        RewardedVideoPlayActivity.q = offer;
                        activity.startActivityForResult(intent, 3);
                        break;
                     }
                  }

                  // All remaining offers open their click URL with request code 2. A null offer or
                  // any other exception in this branch ends in the catch, which only logs.
                  activity.startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse(offer.clickURL)), 2);
               } catch (Exception exception) {
                  Log.e("OffersActivity", exception.getMessage());
               }
            }

            return;
         }

         case 1: {
            final OffersActivity activity = adapter.activity;
            if (activity.o) {
               return;
            }

            // The video screen is started even when the offer is null or has no click URL. The
            // click request is simply skipped, and `q` receives whatever item was found.
            Offer offer = (Offer) adapter.getItem(position);

            if (offer != null && offer.clickURL != null) {
               String message = "click url: " + offer.clickURL;
               Log.d(activity.i, message);
               RequestContext.getInstance().requestAds(offer.clickURL, new SupportFragment2(this, 3));
            }

            Intent intent = RewardedVideoPlayActivity.a(activity, ObroroSession.apiKey, ObroroSession.apiSecret, ObroroSession.appSecret);
            RewardedVideoPlayActivity.q = offer;
            activity.startActivityForResult(intent, 3);
            break;
         }

         default: {
            OffersActivity activity = adapter.activity;
            if (!activity.o) {
               // The new adapter is built over the same static list C, and this adapter also holds
               // C. So notifying this adapter redraws it without the removed row.
               OffersActivity.C.remove(this.position);
               activity.m_3 = new OffersAdapter(activity, adapter.getContext(), OffersActivity.C);
               adapter.notifyDataSetChanged();
            }
         }
      }
    }
}
