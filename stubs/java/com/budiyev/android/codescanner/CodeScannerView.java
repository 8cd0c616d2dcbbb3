// Stand-in for code-scanner (com.budiyev.android.codescanner), which no registry serves: the
// container the camera preview goes in; the stand-in has no camera, so it stays empty.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {
    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
