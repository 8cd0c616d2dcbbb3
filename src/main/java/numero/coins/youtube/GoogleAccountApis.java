/*
 * Runs Google Sign-In for an Activity and checks that Google Play Services is present, reporting
 * the signed-in account or an error through OnGetAccountFinishedListener. Both getGoogleAccount
 * and the Play Services dialog start Activity results. The host Activity therefore has to pass its
 * onActivityResult calls on to this object's onActivityResult. There, a successful Play Services
 * resolution starts sign-in, and the sign-in result goes to the listener.
 */
package numero.coins.youtube;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;

public class GoogleAccountApis
{
    static final int RC_SIGN_IN = 2323;
    /**
     * Also used by GetChannelDataApi's Play Services dialog, so that result can be handled by the
     * same switch in onActivityResult.
     */
    static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;

    private OnGetAccountFinishedListener onGetAccountFinishedListener;
    public interface OnGetAccountFinishedListener{
        void onGetAccountFinished(GoogleSignInAccount googleAccount);
        void onError(String message);
    }

    private final Activity context;
    public GoogleAccountApis(Activity context)
    {
        this.context = context;
    }

    /**
     * Requests email and profile on top of the default sign-in; the chosen account arrives later
     * through onActivityResult with RC_SIGN_IN, not as a return value.
     */
    public void getGoogleAccount() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        context.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Returns true straight away when Play Services is usable. Otherwise it shows the resolution
     * dialog if the error is user-resolvable and returns false, with the outcome arriving later as
     * REQUEST_GOOGLE_PLAY_SERVICES.
     */
    public boolean checkGooglePlayServicesAvailability() {
        if (isGooglePlayServicesAvailable() == false) {
            acquireGooglePlayServices();
            return false;
        } else
            return true;
    }

    /**
     * True only when an active network exists and reports itself connected; a null NetworkInfo, as
     * with no network at all, gives false.
     */
    private boolean isDeviceOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Request codes other than these two, such as GetChannelDataApi.REQUEST_AUTHORIZATION, match
     * no case and are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_GOOGLE_PLAY_SERVICES:
                // Any result other than RESULT_OK, including a dismissed dialog, is only logged;
                // no listener method is called.
                if (resultCode != Activity.RESULT_OK) {
                    Log.d("YoutubeApi", "This app requires Google Play Service. Please install "
                            + "Google Play Service on your device and relaunch this app.");
                } else {
                    getGoogleAccount();
                }
                break;
            case RC_SIGN_IN:
                // A failed or cancelled sign-in shows up as an unsuccessful task, which the else
                // branch turns into onError.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                if (task.isSuccessful()) {
                    GoogleSignInAccount account = task.getResult();
                    String name = account.getDisplayName();
                    String email = account.getEmail();
                    String familyName = account.getFamilyName();
                    String givenName = account.getGivenName();
                    Uri photoUrl = account.getPhotoUrl();

                    Log.d("googleAccount", "data name       ==> " + name);
                    Log.d("googleAccount", "data email      ==> " + email);
                    Log.d("googleAccount", "data familyName ==> " + familyName);
                    Log.d("googleAccount", "data givenName  ==> " + givenName);
                    Log.d("googleAccount", "data photoUrl   ==> " + photoUrl);

                    if (getOnGetAccountFinishedListener()!=null)
                        getOnGetAccountFinishedListener().onGetAccountFinished(account);

                }
                else
                {
                    // Defaults to a single space so that onError still gets a non-null message
                    // when the task carries no exception.
                    String message = " ";
                    if (task.getException()!=null)
                    {
                        message = task.getException().getMessage();
                        Log.d("requestCode", "onActivityResult: task.getException()" + task.getException());
                    }

                    Log.d("requestCode", "onActivityResult: message" + message);

                    if (getOnGetAccountFinishedListener()!=null)
                        getOnGetAccountFinishedListener().onError(message);

                }
                break;
        }
    }

    public boolean isGooglePlayServicesAvailable() {
        final int connectionStatusCode =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    public void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(context);
        // Only user-resolvable codes get a dialog; for other failures nothing is shown and the
        // caller just sees false.
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }
    }

    void showGooglePlayServicesAvailabilityErrorDialog(int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        apiAvailability.getErrorDialog(context, connectionStatusCode, GoogleAccountApis.REQUEST_GOOGLE_PLAY_SERVICES).show();
    }

    public OnGetAccountFinishedListener getOnGetAccountFinishedListener() {
        return onGetAccountFinishedListener;
    }

    public void setOnGetAccountFinishedListener(OnGetAccountFinishedListener onGetAccountFinishedListener) {
        this.onGetAccountFinishedListener = onGetAccountFinishedListener;
    }

}
