/*
 * Image button, wired to the address field by setAddressWidget, that edits the field's text in
 * place.
 */
package org.linphone.ui;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/** Deletes the character before the cursor of the address field; a long press clears it. */
public class EraseButton extends AppCompatImageView implements AddressAware, View.OnClickListener, View.OnLongClickListener {
    private AddressText address;

    public EraseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public void setAddressWidget(AddressText address) {
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        if (address == null) return;
        Editable text = address.getText();
        int end = address.getSelectionEnd();
        // end <= 0 covers a cursor at the very start and no cursor at all (-1), where nothing lies
        // before it to delete.
        if (text == null || text.length() == 0 || end <= 0) return;
        int start = address.getSelectionStart();
        // A selection is deleted whole; otherwise the character before the cursor goes.
        text.delete(start < end ? start : end - 1, end);
    }

    @Override
    public boolean onLongClick(View v) {
        if (address != null) {
            address.getEditableText().clear();
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
