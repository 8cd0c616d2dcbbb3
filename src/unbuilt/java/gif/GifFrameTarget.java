/*
 * Receives one decoded GIF frame and queues itself on the loader's handler for that frame's
 * display time; clearing the target drops its bitmap.
 */
package gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import wc.b_2;

public final class GifFrameTarget extends b_2 {

    public final long targetTime;
    public final int frameIndex;
    public final Handler handler;
    public Bitmap frame;

    public GifFrameTarget(Handler handler, int frameIndex, long targetTime) {
        super();
        this.handler = handler;
        this.frameIndex = frameIndex;
        this.targetTime = targetTime;
    }

    @Override
    public final void b(Drawable drawable) {
        // Dropping the reference leaves frame null, which onFrameReady treats as nothing to show.
        frame = null;
    }

    @Override
    public final void d(Object resource) {
        final Bitmap bitmap = (Bitmap) resource;
        frame = bitmap;
        final Handler handler = this.handler;
        // Sent with what 1 at the uptime-based target time, so an early decode still waits for its
        // slot.
        final Message message = handler.obtainMessage(1, this);
        final long time = this.targetTime;
        handler.sendMessageAtTime(message, time);
    }
}
