// Stand-in for the Font Awesome view library (com.asitrack.fontawesome2), which no registry serves.
package com.asitrack.fontawesome2.FontAwesome;

import android.content.Context;

public final class FontAwesomeUtils {
    private FontAwesomeUtils() {
    }

    public static void changeFontAwesomeForSloidIconColor(Context context, FontAwesomeSolidView view, String icon, int color) {
        view.setText(icon);
        view.setTextColor(color);
    }
}
