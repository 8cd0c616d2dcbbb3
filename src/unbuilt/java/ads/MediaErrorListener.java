/*
 * MediaPlayer error callback whose behaviour depends on kind. With kind 0 the target is treated as
 * a PlaybackHandler. Any other kind hands the error to f8_2.a, with the target cast to f8_2.
 */
package ads;

import android.media.MediaPlayer;

import app.offers.view.ComposeUtils;

import com.inmobi.media.f8_2;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final Object target;

    public MediaErrorListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        switch (kind) {
            case 0:
                PlaybackHandler playbackHandler = (PlaybackHandler) target;
                Logger2.logError("MediaPlayer error: " + ComposeUtils.concatWithInts(i, i2, "error: ", " extra: "), null);
                if (playbackHandler.active) {
                    playbackHandler.stop();
                }
                // Returning true tells MediaPlayer the error was handled, so its completion
                // listener is not called for this error.
                return true;
            default:
                return f8_2.a((f8_2) target, mediaPlayer, i, i2);
        }
    }
}
