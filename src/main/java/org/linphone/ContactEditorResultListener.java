/*
 * Takes a result from the activity-result API and casts it to the type the index implies. It then
 * hands it, with the stored fragment, to a static ContactEditorFragment handler.
 */
package org.linphone;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

// Activity/permission result dispatch for ContactEditorFragment.
// 0 = permissions result (Map)
// other = activity result
public final class ContactEditorResultListener implements ActivityResultCallback {
    public final ContactEditorFragment fragment;
    public final int index;

    public ContactEditorResultListener(ContactEditorFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (index) {
            case 0:
                // The cast to raw Map is unchecked, so the key and value types are not verified
                // here.
                ContactEditorFragment.onPermissionsResult(fragment, (Map) result);
                return;
            default:
                // Index and result type must match: an ActivityResult at index 0, or a Map at any
                // other index, throws ClassCastException.
                ContactEditorFragment.onPickResult(fragment, (ActivityResult) result);
        }
    }
}
