// Stand-in for the Font Awesome view library (com.asitrack.fontawesome2), which no registry
// serves: a TextView that shows the icon's character, without the icon font.
package com.asitrack.fontawesome2.FontAwesome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontAwesomeSolidView extends TextView {
    public FontAwesomeSolidView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
