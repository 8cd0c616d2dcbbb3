// Stand-in for code-scanner (com.budiyev.android.codescanner), which no registry serves: the
// scanner that runs the camera preview in a CodeScannerView. There is no camera here, so no frame
// is ever read; decode(text) hands the callback a code as a frame showing it would.
package com.budiyev.android.codescanner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class CodeScanner {
    private final CodeScannerView scannerView;
    private DecodeCallback decodeCallback;
    private boolean previewActive;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView scannerView) {
        this.scannerView = scannerView;
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void stopPreview() {
        previewActive = false;
    }

    public void releaseResources() {
        previewActive = false;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    /** A QR code with this text in front of the camera: the callback gets it while the preview runs. */
    public void decode(String text) {
        if (previewActive && decodeCallback != null) {
            previewActive = false;
            // The callback runs synchronously on whatever thread calls decode. The library calls
            // onDecoded from its background decoding thread, so UI work there must be posted to
            // the main thread.
            decodeCallback.onDecoded(new Result(text, null, null, BarcodeFormat.QR_CODE));
        }
    }
}
