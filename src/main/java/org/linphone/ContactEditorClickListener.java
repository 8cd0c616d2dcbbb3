/*
 * Routes a view click to one of two static ContactEditorFragment handlers. The fragment and the
 * clicked view are passed on unchanged, and the index fixed at construction makes the choice.
 */
package org.linphone;

import android.view.View;

// OnClickListener dispatch for ContactEditorFragment; index selects the handler.
public final class ContactEditorClickListener implements View.OnClickListener {
    public final ContactEditorFragment fragment;
    public final int index;

    public ContactEditorClickListener(ContactEditorFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                ContactEditorFragment.onOrganizationClick(fragment, view);
                return;
            // Any index other than 0, negatives included, lands here and runs the picture handler.
            default:
                ContactEditorFragment.onPictureClick(fragment, view);
        }
    }
}
