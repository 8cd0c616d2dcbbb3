/*
 * Routes two kinds of outside events back into CollectCoinsActivity: the ad manager's callbacks
 * and Facebook's share result. Only the interstitial closing and a successful share lead to any
 * action. Cancel, error and all rewarded-video callbacks do nothing here.
 */
package coincenter;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import numero.ads.AdsCallback;
import numero.api.SharePostRequest;
import numero.coins.CollectCoinsActivity;

/**
 * The collect-coins screen's events: its interstitial closes (the action it stood before runs), and
 * its Facebook share ends (a share that went out earns the share's coins on the server, and the
 * screen reloads its coins).
 */
public final class CollectCoinsEvents implements AdsCallback, FacebookCallback<Sharer.Result> {
    public final CollectCoinsActivity activity;

    public CollectCoinsEvents(CollectCoinsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialClosed() {
        // Resumes with whatever lastAction holds at the moment the ad closes.
        activity.performAction(activity.lastAction);
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        SharePostRequest request = new SharePostRequest(activity);
        // The listener is attached after the request object is built. A successful reply reloads
        // the offers, so the new coins show. A refusal shows the server's message under a
        // thank-you title.
        request.listener = response -> {
            if (response.isSuccess()) {
                activity.loadOffers();
            } else {
                activity.showMessageDialog(activity.getString(org.linphone.R.string.thank_you), response.getMessage());
            }
        };
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        // Share errors are only printed; the screen shows nothing.
        error.printStackTrace();
    }

    /**
     * The rewarded-video callbacks below are left empty on this screen.
     */
    @Override
    public void onRewardedAdLoaded(boolean fromSermonSettings) {
    }

    @Override
    public void onRewardedVideoShown() {
    }

    @Override
    public void onRewardedVideoFinished(double amount, String name) {
    }

    @Override
    public void onRewardedAdFailedToLoad() {
    }

    @Override
    public void onRewardedVideoClosed(boolean finished) {
    }
}
