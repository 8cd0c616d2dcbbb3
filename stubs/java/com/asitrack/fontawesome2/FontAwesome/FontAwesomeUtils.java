// Stand-in for the Font Awesome view library (com.asitrack.fontawesome2), which no registry serves.
package com.asitrack.fontawesome2.FontAwesome;

import android.content.Context;

public final class FontAwesomeUtils {
    private FontAwesomeUtils() {
    }

    /** Without the icon font an icon's character draws as an empty box: a solid dot in the icon's colour stands in for it. */
    public static void changeFontAwesomeForSloidIconColor(Context context, FontAwesomeSolidView view, String icon, int color) {
        view.setText("\u25CF");
        view.setTextColor(color);
    }
}
