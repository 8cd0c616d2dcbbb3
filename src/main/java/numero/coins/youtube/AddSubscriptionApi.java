/*
 * Subscribes the signed-in user to one YouTube channel on a background thread and reports the
 * result to a listener. The constructor builds an OAuth2 credential for the account stored in the
 * app preferences and wraps it in a YouTube client. It then starts the task at once, so each
 * instance runs exactly one request. A successful insert reaches onPostExecute and the listener.
 * Any exception is kept in mLastError and the task is cancelled, so onCancelled picks a recovery
 * step; a progress dialog is shown from onPreExecute until either callback hides it.
 */
package numero.coins.youtube;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ResourceId;
import com.google.api.services.youtube.model.Subscription;
import com.google.api.services.youtube.model.SubscriptionSnippet;

import java.io.IOException;
import java.util.Arrays;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.linphone.R;

public class AddSubscriptionApi extends AsyncTask<Void, Void, ChannelData> {
    private YouTube youtubeService = null;
    /**
     * Set only by doInBackground when the request throws, and read by onCancelled to choose a
     * recovery path.
     */
    private Exception mLastError = null;


    public static final String[] SCOPES = {"https://www.googleapis.com/auth/youtube.readonly",
            "https://www.googleapis.com/auth/youtube.force-ssl"};
    /**
     * Request code sent with the consent intent in onCancelled; the user's answer arrives in the
     * host activity's onActivityResult under this code.
     */
    public static final int REQUEST_AUTHORIZATION = 1001;
    private ProgressDialog mProgress;

    private final String channelId;

    /**
     * Called from onPostExecute with the result. It is not called when the request fails, because
     * the task is then cancelled instead.
     */
    public OnDataRetrievedListener onDataRetrievedListener;
    private Activity context;

    public AddSubscriptionApi(Activity context, String channelId) {
        this.context = context;
        this.channelId = channelId;

        // The stored email of the app's user selects which device account the credential requests
        // a token for.
        String accountName = NumeroPrefsManager.getInstance().getUserData().getEmail();
        GoogleAccountCredential mCredential =
                GoogleAccountCredential.usingOAuth2(context.getApplicationContext(), Arrays.asList(SCOPES))
                        .setBackOff(new ExponentialBackOff());
        // use the account of the user signed in to the app
        mCredential.setSelectedAccountName(accountName);
        HttpTransport transport = AndroidHttp.newCompatibleTransport();
        JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();

        youtubeService =
                new YouTube.Builder(transport, jsonFactory, mCredential)
                        .setApplicationName("YouTube Data API Android Quickstart")
                        .build();

        // The task starts inside the constructor, so an instance cannot be reused. A listener set
        // right after construction is still seen, since onPostExecute runs later on the main
        // thread.
        execute();
    }

    /**
     * Background task that subscribes the user to the channel.
     *
     * @param params no parameters needed for this task.
     */
    @Override
    protected ChannelData doInBackground(Void... params) {
        // Any exception, including IOException from the API and the auth or Play services errors,
        // is stored and the task cancelled. After cancel, AsyncTask delivers onCancelled instead
        // of onPostExecute, so this null never reaches the listener.
        try {
            return addSubscription();
        } catch (Exception e) {

            mLastError = e;
            cancel(true);
            return null;
        }
    }

    /**
     * Subscribes the user to the channel through the YouTube API.
     *
     * @return the channel data with the subscription state.
     * @throws IOException
     */
    private ChannelData addSubscription() throws IOException {
        // Builds a subscription whose snippet names the target channel by id and kind, inserts it
        // requesting only the snippet part, and maps the returned snippet into a fresh
        // ChannelData.
        ChannelData channelData = new ChannelData();
        Subscription subscription = new Subscription();


        SubscriptionSnippet snippet = new SubscriptionSnippet();
        ResourceId resourceId = new ResourceId();
        resourceId.setChannelId(channelId);
        resourceId.setKind("youtube#channel");
        // Set the "snippet.resourceId" property to "resourceId."
        snippet.setResourceId(resourceId);
        subscription.setSnippet(snippet);
        // subscribe to channel
        Subscription addResponse = youtubeService.subscriptions().
                insert(Arrays.asList("snippet"), subscription).
                execute();

        // Logging is guarded on its own so a failure while turning the response into text cannot
        // stop the result from being returned.
        try {
            Log.d("ChannelData", "add response==> " + addResponse.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A returned snippet counts as subscribed: its title becomes the channel name and the flag
        // is set true. Without a snippet the flag is false and the name stays unset.
        if (addResponse.getSnippet() != null) {
            channelData.setChannelName(addResponse.getSnippet().getTitle());
            channelData.setUserSubscribeToChannel(true);
        } else {
            channelData.setUserSubscribeToChannel(false);
        }

        return channelData;
    }


    @Override
    protected void onPreExecute() {
        Log.d("YoutubeApi", "");
        mProgress = new ProgressDialog(context);
        mProgress.setMessage(context.getString(R.string.please_wait));
        mProgress.show();
    }

    @Override
    protected void onPostExecute(ChannelData data) {
        mProgress.hide();
        if (getOnDataRetrievedListener() != null)
            getOnDataRetrievedListener().onDataRetrieved(data);
    }

    @Override
    protected void onCancelled() {
        // Picks a recovery by error type. A Play services problem shows the platform error dialog,
        // a recoverable auth error launches the consent screen, and anything else is only logged.
        // With no stored error the cancellation came from elsewhere and is just logged.
        mProgress.hide();
        Log.d("YoutubeApi", "YoutubeApi Request cancelled.3");
        if (mLastError != null) {
            if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                showGooglePlayServicesAvailabilityErrorDialog(
                        ((GooglePlayServicesAvailabilityIOException) mLastError)
                                .getConnectionStatusCode());
            } else if (mLastError instanceof UserRecoverableAuthIOException) {
                Log.d("YoutubeApi", "YoutubeApi mLastError ==>");
                mLastError.printStackTrace();
                context.startActivityForResult(
                        ((UserRecoverableAuthIOException) mLastError).getIntent(),
                        REQUEST_AUTHORIZATION);
            } else {
                Log.d("YoutubeApi", "YoutubeApi The following error occurred:\n"
                        + mLastError.getMessage());
            }
        } else {
            Log.d("YoutubeApi", "YoutubeApi Request cancelled.");
        }
    }

    /**
     * Asks GoogleApiAvailability for the dialog matching the status code, with request code 1002
     * for its result, and shows it over the host activity.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(final int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        Dialog dialog = apiAvailability.getErrorDialog(
                context,
                connectionStatusCode,
                1002);
        dialog.show();
    }


    public OnDataRetrievedListener getOnDataRetrievedListener() {
        return onDataRetrievedListener;
    }

    public void setOnDataRetrievedListener(OnDataRetrievedListener onDataRetrievedListener) {
        this.onDataRetrievedListener = onDataRetrievedListener;
    }

    public interface OnDataRetrievedListener {
        void onDataRetrieved(ChannelData data);
    }
}
