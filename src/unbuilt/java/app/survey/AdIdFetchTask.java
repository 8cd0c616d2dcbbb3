/*
 * Looks up the device advertising ID on a background thread and stores it on the owning
 * SurveyListFragment. Then, on the UI thread, it either passes control to the
 * MarketResearchActivity or starts the survey request. A failed lookup stores an empty string
 * instead of leaving the field null, and requestSurveys treats that as "send no device parameter".
 */
package app.survey;

import android.os.AsyncTask;
import android.util.Log;

import com.adscendmedia.sdk.ui.MarketResearchActivity;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import surveyapi.UserSession;

public final class AdIdFetchTask extends AsyncTask<Void, Void, String> {
    public final SurveyListFragment fragment;

    public AdIdFetchTask(SurveyListFragment surveyListFragment) {
        this.fragment = surveyListFragment;
    }

    @Override
    public String doInBackground(Void... voids) {
        SurveyListFragment fragment = this.fragment;
        try {
            // The advertising ID client blocks while it works and must not be called on the main
            // thread, so the lookup stays in doInBackground.
            fragment.advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(fragment.getContext()).getId();
        } catch (Exception exception) {
            Log.d(fragment.logTag, "Could not retrieve Google Services AdID");
            fragment.advertisingId = "";
        }
        return fragment.advertisingId;
    }

    @Override
    public void onPostExecute(String adId) {
        String gateState = this.fragment.gateState;
        // When the gate value is "1", the activity's r method is called with the profile's
        // getLastFilledViewIndex(1) result and true, and no survey request is made.
        if (gateState != null && gateState.equalsIgnoreCase("1")) {
            MarketResearchActivity activity = (MarketResearchActivity) this.fragment.getActivity();
            activity.r(UserSession.getProfile().getLastFilledViewIndex(1), true);
        } else if (!this.isCancelled()) {
            SurveyListFragment.requestSurveys(this.fragment);
        }
    }
}
