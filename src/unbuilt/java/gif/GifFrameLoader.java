/*
 * Drives GIF playback by loading one decoded frame at a time through a bitmap request and queuing
 * it on a main-looper handler for its display time. advanceFrame takes the delay of the decoder's
 * current frame, moves the frame pointer forward with wrap-around and starts a request aimed at a
 * new GifFrameTarget. onFrameReady installs each arrived frame as current, updates every
 * registered GifDrawable and calls advanceFrame again, which closes the loop. isLoadPending keeps
 * a second load from starting while one is outstanding, and pendingFrame holds a frame that
 * arrived while stopped until the next advance.
 */
package gif;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import at.FrameHandlerCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import decoder.GifFrame;
import decoder.GifHeader;
import decoder.StandardGifDecoder;

import app.image.Transformation;

import loadpath.DiskCacheStrategy;

import pool.BitmapPool;

import request.RequestOptions;

import signature.ObjectKey;

import transform.UnitTransformation;

import util.Preconditions;
import util.Util;

import java.util.ArrayList;
import java.util.List;

public final class GifFrameLoader {

    public final RequestManager requestManager;
    /**
     * Main-looper handler. Frame targets that are no longer shown, either replaced or arriving
     * after destruction, are sent to it with what 2.
     */
    public final Handler handler;
    public final StandardGifDecoder decoder;
    public final ArrayList<FrameCallback> callbacks;
    public final BitmapPool bitmapPool;
    /**
     * advanceFrame does nothing unless this is true, and onFrameReady parks frames in pendingFrame
     * while it is false.
     */
    public boolean isRunning;
    public RequestBuilder frameRequest;
    /**
     * Initial bitmap shown before any loaded frame. It is handed back to the pool when the first
     * non-null loaded frame arrives.
     */
    public Bitmap firstFrame;
    /**
     * True from the start of a load until onFrameReady, blocking overlapping loads.
     */
    public boolean isLoadPending;
    public boolean isDestroyed;
    public GifFrameTarget nextFrame;
    /**
     * A frame that arrived while not running, delivered at the next advanceFrame without a new
     * load.
     */
    public GifFrameTarget pendingFrame;
    public GifFrameTarget currentFrame;
    /**
     * Byte size, width and height are all taken from the bitmap passed to the latest
     * setFrameTransformation.
     */
    public int frameByteSize;
    public int frameWidth;
    public int frameHeight;

    public GifFrameLoader(Glide paramGlide, StandardGifDecoder paramGifDecoder, int paramInt1, int paramInt2, Bitmap paramBitmap) {
        super();

        final UnitTransformation identityTransformation = UnitTransformation.b;
        final BitmapPool bitmapPool = paramGlide.bitmapPool;
        final ContextWrapper contextWrapper = paramGlide.glideContext;
        final Context baseContext = contextWrapper.getBaseContext();
        final RequestManager manager = Glide.d(baseContext);
        final Context baseContext3 = contextWrapper.getBaseContext();
        final RequestManager bitmapManager = Glide.d(baseContext3);
        RequestBuilder requestBuilder = bitmapManager.as(Bitmap.class).apply(RequestManager.DECODE_TYPE_BITMAP);
        final RequestOptions requestOptions = (RequestOptions) new RequestOptions(0).diskCacheStrategy(DiskCacheStrategy.b);
        final RequestOptions requestOptions1 = (RequestOptions) requestOptions.z();
        final RequestOptions requestOptions2 = (RequestOptions) requestOptions1.u();
        // Frames are requested as bitmaps at the given width and height, with the chosen disk
        // cache strategy.
        requestBuilder = requestBuilder.apply(requestOptions2.override(paramInt1, paramInt2));
        this.callbacks = new ArrayList<FrameCallback>();
        this.requestManager = manager;
        Looper looper = Looper.getMainLooper();
        FrameHandlerCallback callback = new FrameHandlerCallback(this, 6);
        Handler handler = new Handler(looper, callback);
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.frameRequest = requestBuilder;
        this.decoder = paramGifDecoder;
        // Must run after frameRequest is assigned, because it applies the transformation on top of
        // that request.
        setFrameTransformation((Transformation) identityTransformation, paramBitmap);
    }

    public final void advanceFrame() {
        final boolean canRun = isRunning;
        if ((canRun && !isLoadPending)) {
            final GifFrameTarget pendingFrame = this.pendingFrame;
            // A parked frame is delivered at once, and no new load is started.
            if (pendingFrame != null) {
                this.pendingFrame = null;
                onFrameReady(pendingFrame);
                return;
            }
            this.isLoadPending = true;
            final StandardGifDecoder gifDecoder = decoder;
            final GifHeader header = gifDecoder.header;
            final int frameCount = header.frameCount;
            int delayMs;
            // Delay is 0 when the GIF has no frames or the pointer is still negative, -1 when the
            // pointer lies past the last frame, and otherwise the current frame's delay. For
            // example, with 3 frames, pointer 1 and a 100 ms delay on frame 1, the target time is
            // now plus 100 and the pointer becomes 2; from pointer 2 it wraps to (2 + 1) % 3 = 0.
            if ((frameCount <= 0) || (gifDecoder.framePointer < 0)) {
                delayMs = 0;
            } else {
                final int currentFrameIndex = gifDecoder.framePointer;
                if ((currentFrameIndex < 0) || (currentFrameIndex >= frameCount)) {
                    delayMs = -1;
                } else {
                    final List<GifFrame> frames = header.frames;
                    final GifFrame gifFrame = frames.get(currentFrameIndex);
                    delayMs = gifFrame.delay;
                }
            }
            // Uptime is used to match the clock of Handler.sendMessageAtTime in GifFrameTarget.
            final long targetTime = SystemClock.uptimeMillis();
            final long targetTime2 = targetTime + delayMs;
            final int currentFrameIndex2 = gifDecoder.framePointer;
            final int currentFrameIndex3 = currentFrameIndex2 + 1;
            final int frameCount3 = gifDecoder.header.frameCount;
            final int currentFrameIndex4 = currentFrameIndex3 % frameCount3;
            gifDecoder.framePointer = currentFrameIndex4;
            final Handler handler = this.handler;
            final GifFrameTarget gifFrameTarget = new GifFrameTarget(handler, currentFrameIndex4, targetTime2);
            this.nextFrame = gifFrameTarget;
            RequestBuilder requestBuilder = this.frameRequest;
            GifFrameTarget gifFrameTarget4 = this.nextFrame;
            final double random = Math.random();
            // A random signature makes each frame request's cache key differ from earlier ones, so
            // a previous frame's result is not reused.
            final ObjectKey signature = new ObjectKey(random);
            final RequestOptions requestOptions = new RequestOptions(0);
            final RequestOptions requestOptions2 = (RequestOptions) requestOptions.signature(signature);
            requestBuilder = requestBuilder.apply(requestOptions2);
            // The decoder itself is the model, so the request decodes whatever frame its pointer
            // now marks.
            requestBuilder = requestBuilder.load(gifDecoder);
            requestBuilder.F(gifFrameTarget4, requestBuilder);
        }
    }

    public final void onFrameReady(GifFrameTarget paramGifFrameTarget) {
        // Cleared first so the advanceFrame at the end can start the next load.
        this.isLoadPending = false;
        final boolean destroyed = this.isDestroyed;
        Handler handler = this.handler;
        // After destruction the frame goes back through the handler and the loop ends.
        if (destroyed) {
            final Message obj = handler.obtainMessage(2, (Object) paramGifFrameTarget);
            obj.sendToTarget();
            return;
        }
        if (!isRunning) {
            pendingFrame = paramGifFrameTarget;
            return;
        }
        final Bitmap frame = paramGifFrameTarget.frame;
        // A null frame, left by a cleared target, updates nothing but still advances.
        if (frame != null) {
            final Bitmap firstFrame = this.firstFrame;
            if (firstFrame != null) {
                bitmapPool.put(firstFrame);
                this.firstFrame = null;
            }
            // The previous current frame is released only after the callbacks have switched to the
            // new one.
            final GifFrameTarget gifFrameTarget2 = currentFrame;
            currentFrame = paramGifFrameTarget;
            final ArrayList<FrameCallback> callbacks = this.callbacks;
            final int size = callbacks.size();
            for (int i = (size - 1); i >= 0; --i) {
                final FrameCallback frameCallback = callbacks.get(i);
                final GifDrawable gifDrawable = (GifDrawable) frameCallback;
                // Walk up to the outermost callback; a drawable without one is no longer attached.
                Drawable.Callback callback = gifDrawable.getCallback();
                while (callback instanceof Drawable) {
                    final Drawable drawable = (Drawable) callback;
                    callback = drawable.getCallback();
                }
                // Detached drawables are stopped but still invalidated.
                if (callback == null) {
                    gifDrawable.stop();
                    gifDrawable.invalidateSelf();
                    continue;
                }
                gifDrawable.invalidateSelf();
                final GifFrameLoader gifFrameLoader = (GifFrameLoader) gifDrawable.state.wrapped;
                final GifFrameTarget gifFrameTarget4 = gifFrameLoader.currentFrame;
                int frameIndex;
                if (gifFrameTarget4 != null) {
                    frameIndex = gifFrameTarget4.frameIndex;
                } else {
                    frameIndex = -1;
                }
                final GifFrameLoader gifFrameLoader2 = (GifFrameLoader) gifDrawable.state.wrapped;
                final StandardGifDecoder gifDecoder = gifFrameLoader2.decoder;
                final int frameCount = gifDecoder.header.frameCount;
                // Reaching the last index completes a loop. For example, with 10 frames, showing
                // index 9 adds one to loopCount.
                if (frameIndex == (frameCount - 1)) {
                    ++gifDrawable.loopCount;
                }
                final int maxLoops = gifDrawable.maxLoopCount;
                // -1 means loop without limit. Otherwise the drawable stops once loopCount reaches
                // the limit; with a limit of 2, it stops when the last frame is shown the second
                // time.
                if (maxLoops != -1) {
                    final int loopCount = gifDrawable.loopCount;
                    if (loopCount >= maxLoops) {
                        gifDrawable.stop();
                        continue;
                    }
                    continue;
                }
            }
            if (gifFrameTarget2 != null) {
                handler.obtainMessage(2, (Object) gifFrameTarget2).sendToTarget();
            }
        }
        // Reached on every path that is neither destroyed nor stopped, keeping playback going.
        advanceFrame();
    }

    /**
     * Both arguments must be non-null. The frame replaces firstFrame without the old one being
     * returned to the pool here, and the transformation is layered onto frameRequest for all later
     * loads.
     */
    public final void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap frame) {
        Preconditions.checkNotNull(transformation, "Argument must not be null");
        Preconditions.checkNotNull(frame, "Argument must not be null");
        this.firstFrame = frame;
        this.frameRequest = frameRequest.apply(new RequestOptions(0).transform(transformation, true));
        this.frameByteSize = Util.getBitmapByteSize(frame);
        frameWidth = frame.getWidth();
        frameHeight = frame.getHeight();
    }
}
