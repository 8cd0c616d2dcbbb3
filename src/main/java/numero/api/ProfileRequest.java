/*
 * Holds text and value fields plus a callback and an activity for a profile request; the
 * constructor starts no work.
 */
package numero.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.transport.UpgradeCallback;

public final class ProfileRequest extends ApiRequest2 {

    public String text;
    public String value;
    public UpgradeCallback callback;
    public FragmentActivity activity;

    public ProfileRequest(Context context){
        super(context);
    }
}
