// Stand-in for code-scanner (com.budiyev.android.codescanner), which no registry serves: the
// callback that gets each code the scanner reads.
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(@NonNull Result result);
}
