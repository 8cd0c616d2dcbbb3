/*
 * Forwards a result to one of two static ChatFragment handlers. The result is cast to
 * ActivityResult or Boolean according to the index fixed at construction.
 */
package org.linphone;

import androidx.activity.result.ActivityResult;

// Result callback for ChatFragment.
// 0 = activity result, other = permission result (Boolean)
public final class ChatFragmentResultListener implements j.a_2 {
    public final ChatFragment fragment;
    public final int index;

    public ChatFragmentResultListener(ChatFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (index) {
            case 0:
                ChatFragment.onPickResult(fragment, (ActivityResult) result);
                return;
            default:
                // A null result passes the Boolean cast unchanged; any non-Boolean throws
                // ClassCastException.
                ChatFragment.onPermissionResult(fragment, (Boolean) result);
        }
    }
}
