/*
 * Builds a 4-by-3 grid of buttons in code from KEYS and types the pressed key into the address
 * field given by setAddressWidget, replacing any selection. The voicemail badge is a hidden text
 * view laid over the top-end corner of the 1 key and kept in a static field for the dialer to
 * fill.
 */
package org.linphone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The dialer's keys 1-9, *, 0, #: each types its character into the address field; a long press
 * on 0 types "+". The 1 key carries the badge of unheard voicemails (txtVoice).
 */
public class Numpad extends LinearLayout implements AddressAware {
    /**
     * Read row by row: key (row, col) is KEYS.charAt(row * 3 + col), so row 3, col 1 gives index
     * 10, the 0.
     */
    private static final String KEYS = "123456789*0#";
    /** The voicemail badge of the key 1; the dialer sets its count. */
    public static TextView txtVoice;

    private AddressText address;

    public Numpad(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                String key = String.valueOf(KEYS.charAt(row * 3 + col));
                FrameLayout cell = new FrameLayout(context);
                Button button = new Button(context);
                button.setText(key);
                button.setOnClickListener(v -> type(key));
                if (key.equals("0")) {
                    button.setOnLongClickListener(v -> {
                        type("+");
                        return true;
                    });
                }
                cell.addView(button, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                if (key.equals("1")) {
                    // Hidden until the dialer has a count to show; each Numpad built replaces the
                    // static field, so only the last one's badge is reachable.
                    txtVoice = new TextView(context);
                    txtVoice.setVisibility(GONE);
                    cell.addView(txtVoice, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
                }
                // Zero width with weight 1 gives the three cells of a row equal widths.
                line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void setAddressWidget(AddressText address) {
        this.address = address;
    }

    private void type(String key) {
        if (address == null) return;
        // A field with no cursor reports -1, which becomes 0, so the key goes at the start.
        int start = Math.max(address.getSelectionStart(), 0);
        int end = Math.max(address.getSelectionEnd(), 0);
        // min and max allow a selection made backwards; a selection is replaced by the key,
        // otherwise start equals end and the key is inserted at the cursor.
        address.getEditableText().replace(Math.min(start, end), Math.max(start, end), key);
    }
}
