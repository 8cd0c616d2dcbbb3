/*
 * Looks up a YouTube channel's title and whether the signed-in user subscribes to it, on a
 * background thread, and reports the outcome through OnDataRetrievedListener. The constructor
 * builds an OAuth2 YouTube client for the email stored in NumeroPrefsManager and starts the task
 * at once. doInBackground runs two API requests in order. Any exception is kept in mLastError and
 * the task is cancelled, so onCancelled, not onPostExecute, runs on the main thread. onCancelled
 * then shows a Play Services dialog, launches the consent screen, or calls one of the listener's
 * error methods.
 */
package numero.coins.youtube;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Subscription;
import com.google.api.services.youtube.model.SubscriptionListResponse;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import com.zensavan.common.utils.NumeroPrefsManager;

public class GetChannelDataApi extends AsyncTask<Void, Void, ChannelData>
{
    public static final String[] SCOPES = { "https://www.googleapis.com/auth/youtube.readonly" };
    public static final int REQUEST_ACCOUNT_PICKER = 1000;
    /**
     * Request code for the consent Intent started in fixPermissionsError_2; the hosting Activity
     * receives that result in its own onActivityResult.
     */
    public static final int REQUEST_AUTHORIZATION = 1001;

    private YouTube youtubeService = null;
    private Activity context;
    /**
     * Written in doInBackground's catch and read in onCancelled; null there means the task was
     * cancelled without a caught exception.
     */
    private Exception mLastError = null;

    private final String channelId;
    public OnDataRetrievedListener onDataRetrievedListener;
    public interface OnDataRetrievedListener{
        void onDataRetrieved(ChannelData channelData);
        void onErrorOnAccount();
        void onError(String message);
    }

    /**
     * The email must already be saved in NumeroPrefsManager, because it becomes the selected
     * account name that the OAuth2 token is requested for.
     */
    public GetChannelDataApi(Activity context, String channelId){
        this.context = context;
        this.channelId = channelId;

        String email = NumeroPrefsManager.getInstance().getUserData().getEmail();
        Log.d("email", "email ==> " + email);
        // The back-off policy makes the credential retry token fetches with growing delays instead
        // of failing on the first attempt.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                context.getApplicationContext(), Arrays.asList(SCOPES))
                .setSelectedAccountName(email)
                .setBackOff(new ExponentialBackOff());
        HttpTransport transport = AndroidHttp.newCompatibleTransport();
        JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();
        youtubeService = new com.google.api.services.youtube.YouTube.Builder(
                transport, jsonFactory, credential)
                .setApplicationName("YouTube Data API Android Quickstart")
                .build();

        // Runs the task as part of construction, so each GetChannelDataApi object makes exactly
        // one lookup; calling execute on it again would throw, because an AsyncTask runs only
        // once.
        this.execute();
    }

    @Override
    protected ChannelData doInBackground(Void... params) {
        try {
            return getDataFromApi();
        } catch (Exception e) {
            mLastError = e;
            // Cancelling sends control to onCancelled instead of onPostExecute, so the null return
            // is never delivered to onDataRetrieved.
            cancel(true);
            return null;
        }
    }

    /**
     * Makes two blocking requests in order and fills one ChannelData; an IOException from either
     * request aborts both and reaches doInBackground's catch.
     */
    private ChannelData getDataFromApi() throws IOException {
        ChannelData channelData = new ChannelData();

        //first: getting channel data
        SearchListResponse response = youtubeService.search()
                .list(Arrays.asList("snippet", "contentDetails"))
                .setPart(Arrays.asList("snippet"))
                .setMaxResults(1l)
                .setChannelId(channelId)
                .setType(Arrays.asList("channel"))
                .execute();

        // setPart replaces the parts given to list(), so the search asks for snippet only. At most
        // one channel result comes back; its title is used, and a null or empty list leaves the
        // channel name unset.
        List<SearchResult> channels = response.getItems();
        if (channels != null && channels.isEmpty()==false){
            channelData.setChannelName(channels.get(0).getSnippet().getChannelTitle());
        }

        //second: checking user subscribe to that channel
        SubscriptionListResponse subscriptionResponse = youtubeService.subscriptions()
                .list(Arrays.asList("snippet", "contentDetails"))
                .setForChannelId(channelId)
                .setMine(true)
                .execute();

        // setMine(true) together with setForChannelId limits the list to the user's own
        // subscriptions to this one channel, so any item means subscribed and a null or empty list
        // means not subscribed.
        List<Subscription> subscriptions = subscriptionResponse.getItems();
        if (subscriptions != null && subscriptions.isEmpty()==false){
            Subscription subscription = subscriptions.get(0);
            channelData.setUserSubscribeToChannel(true);
        }else{
            channelData.setUserSubscribeToChannel(false);
        }

        return channelData;
    }

    @Override
    protected void onPreExecute() {
        Log.d("YoutubeApi","");
    }

    @Override
    protected void onPostExecute(ChannelData channelData) {
        // Runs only when doInBackground finished without a caught exception; with no listener set,
        // the result is dropped.
        if (getOnDataRetrievedListener()!=null)
            getOnDataRetrievedListener().onDataRetrieved(channelData);
    }

    @Override
    protected void onCancelled() {
        Log.d("YoutubeApi","YoutubeApi Request cancelled.3");
        if (mLastError != null) {
            // Each failure type is routed differently: Play Services errors show a dialog,
            // IllegalArgumentException counts as an account problem, auth errors start the
            // consent screen, and any other error goes to the listener's onError.
            if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                showGooglePlayServicesAvailabilityErrorDialog(
                        ((GooglePlayServicesAvailabilityIOException) mLastError)
                                .getConnectionStatusCode());
            } else if (mLastError instanceof IllegalArgumentException) {
                if (getOnDataRetrievedListener()!=null)
                    getOnDataRetrievedListener().onErrorOnAccount();
            } else if (mLastError instanceof UserRecoverableAuthIOException) {
                Log.d("YoutubeApi","YoutubeApi mLastError ==>");
                fixPermissionsError_2(mLastError);

            } else {
                Log.d("YoutubeApi","YoutubeApi The following error occurred:\n"
                        + mLastError.getMessage());
                if (getOnDataRetrievedListener()!=null)
                    getOnDataRetrievedListener().onError(mLastError.getMessage());
            }
        } else {
            Log.d("YoutubeApi","YoutubeApi Request cancelled.");
        }
    }

    /**
     * The cast holds because onCancelled calls this only for UserRecoverableAuthIOException; the
     * Intent opens the consent screen and its result returns to the Activity under
     * REQUEST_AUTHORIZATION.
     */
    private void fixPermissionsError_2(Exception mLastError) {
        mLastError.printStackTrace();
        context.startActivityForResult(
                ((UserRecoverableAuthIOException) mLastError).getIntent(),
                REQUEST_AUTHORIZATION);
    }

    /**
     * Uses GoogleAccountApis.REQUEST_GOOGLE_PLAY_SERVICES, so if the Activity forwards the
     * dialog's result to GoogleAccountApis.onActivityResult, a successful resolution leads on to
     * sign-in.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        apiAvailability.getErrorDialog(context, connectionStatusCode, GoogleAccountApis.REQUEST_GOOGLE_PLAY_SERVICES).show();
    }

    public OnDataRetrievedListener getOnDataRetrievedListener() {
        return onDataRetrievedListener;
    }

    public void setOnDataRetrievedListener(OnDataRetrievedListener onDataRetrievedListener) {
        this.onDataRetrievedListener = onDataRetrievedListener;
    }
}
