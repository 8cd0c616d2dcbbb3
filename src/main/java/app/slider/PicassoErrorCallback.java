/*
 * A Picasso load callback whose mode chooses how failures are reported. Mode 0 only prints the
 * stack trace, and any other mode also logs the message under the tag Picasso. Success does
 * nothing.
 */
package app.slider;

import android.util.Log;

import com.squareup.picasso.Callback;

public final class PicassoErrorCallback implements Callback {
    public final int mode;

    public PicassoErrorCallback(int mode) {
        this.mode = mode;
    }

    private final void pass() {
    }

    private final void skip() {
    }

    @Override
    public final void onError(Exception e) {
        switch (this.mode) {
            case 0:
                e.printStackTrace();
                return;
            default:
                Log.d("Picasso", "onError: ->" + e.getMessage());
                e.printStackTrace();
                return;
        }
    }

    @Override
    public final void onSuccess() {
        int mode = this.mode;
    }
}
