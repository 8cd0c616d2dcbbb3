/*
 * Number field that also holds the contact name and picture for the number, and tells the dialer
 * on every edit so it can enable or disable adding a contact.
 */
package org.linphone.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import org.linphone.DialerFragment;

/**
 * The dialer's number field. It can carry the name of the contact the number was taken from; any
 * edit drops that name.
 */
public class AddressText extends AppCompatEditText {
    private String displayedName;
    private Uri pictureUri;
    private DialerFragment dialer;

    public AddressText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every text change clears the name, so set the text first and the name after; in the other
     * order the name is lost at once.
     */
    public void setDisplayedName(String displayedName) {
        this.displayedName = displayedName;
    }

    public String getDisplayedName() {
        return displayedName;
    }

    public void clearDisplayedName() {
        displayedName = null;
    }

    /** The picture of the contact the number was taken from. */
    public void setPictureUri(Uri uri) {
        pictureUri = uri;
    }

    public Uri getPictureUri() {
        return pictureUri;
    }

    /**
     * Until this is set, edits only drop the name and the dialer is not told.
     */
    public void setDialerFragment(DialerFragment dialerFragment) {
        dialer = dialerFragment;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // Any change, typed or set from code, drops the name, since it may no longer belong to the
        // number; the picture is kept.
        clearDisplayedName();
        if (dialer != null) {
            dialer.enableDisableAddContact();
        }
    }
}
