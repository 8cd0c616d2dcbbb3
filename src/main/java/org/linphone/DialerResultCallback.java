/*
 * Passes an activity result to DialerFragment according to the kind fixed at construction. Kind 1
 * sends it, with the fragment, to the country-picker handler.
 */
package org.linphone;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/** Results of screens the dialer opens: kind 1 the country picker; kind 0 results it does not use. */
public final class DialerResultCallback implements ActivityResultCallback<ActivityResult> {
    public final DialerFragment fragment;
    public final int kind;

    public DialerResultCallback(DialerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Every kind other than 1, not only 0, goes to the handler that drops the result.
        if (kind == 1) {
            DialerFragment.bridgeCountryPickerResult(fragment, result);
        } else {
            DialerFragment.bridgeIgnoreActivityResult(result);
        }
    }
}
