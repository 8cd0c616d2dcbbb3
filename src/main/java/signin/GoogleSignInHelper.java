/*
 * Adds a slot for the sign-in result handler to the inherited account APIs. signIn only calls
 * getGoogleAccount, and this class never uses the handler itself.
 */
package signin;

import android.app.Activity;

import callbacks.SignInResultHandler;

import numero.coins.youtube.GoogleAccountApis;

/**
 * The coins landing's Google sign-in: {@link GoogleAccountApis}' sign-in, with the handler that the
 * landing hands the signed-in account to.
 */
public class GoogleSignInHelper extends GoogleAccountApis {
    public SignInResultHandler resultHandler;

    public GoogleSignInHelper(Activity activity) {
        super(activity);
    }

    public void signIn() {
        getGoogleAccount();
    }
}
