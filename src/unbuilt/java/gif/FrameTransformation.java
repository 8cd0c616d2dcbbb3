/*
 * Applies a bitmap transformation to an animated GIF by transforming its first frame and
 * installing the same transformation on the GIF's frame loader, so frames loaded afterwards are
 * transformed too. The GIF resource itself is returned as it came; only the shared loader changes.
 * Cache key, equality and hash all come from the delegate alone, so wrappers around equal
 * delegates count as one transformation.
 */
package gif;

import android.content.Context;
import android.graphics.Bitmap;

import bitmap.BitmapResource;

import com.bumptech.glide.Glide;

import app.image.Transformation;

import loadpath.Resource;

import pool.BitmapPool;

import java.security.MessageDigest;

import util.Preconditions;

public final class FrameTransformation implements Transformation<GifDrawable> {

    /**
     * Supplies the per-frame transformation and alone decides equality, hash and the disk cache
     * key.
     */
    public final Transformation<Bitmap> delegate;

    public FrameTransformation(Transformation<Bitmap> delegate) {
        super();
        // A null delegate fails here instead of at the first transform call.
        Preconditions.checkNotNull(delegate, "Argument must not be null");
        this.delegate = delegate;
    }

    @Override
    public final Resource<GifDrawable> transform(Context paramContext, Resource<GifDrawable> paramResource, int paramInt1, int paramInt2) {
        final GifDrawable gifDrawable = (GifDrawable) paramResource.get();
        final Glide glide = Glide.a(paramContext);
        final BitmapPool bitmapPool = glide.bitmapPool;
        // The drawable's state holds the frame loader as its wrapped object, and the current first
        // frame is read from that loader.
        final GifFrameLoader gifFrameLoader = (GifFrameLoader) gifDrawable.state.wrapped;
        final Bitmap bitmap = gifFrameLoader.firstFrame;
        // Wrapped with the pool so the delegate can treat the frame like any bitmap resource.
        final BitmapResource bitmapResource = new BitmapResource(bitmap, bitmapPool);
        final Transformation<Bitmap> transformation = delegate;
        final Resource<Bitmap> transformedResource = transformation.transform(paramContext, bitmapResource, paramInt1, paramInt2);
        // If the delegate returned a different resource, a() is called on the wrapper around the
        // original frame. If it returned the same one, the wrapper is kept because it also holds
        // the result.
        final boolean resourceEquals = bitmapResource.equals(transformedResource);
        if (!resourceEquals) {
            final BitmapResource resource2 = bitmapResource;
            resource2.a();
        }
        final Bitmap bitmap2 = transformedResource.get();
        final GifFrameLoader gifFrameLoader2 = (GifFrameLoader) gifDrawable.state.wrapped;
        // Applies the delegate to the loader's frame request and makes the transformed bitmap the
        // new first frame, which also refreshes the loader's size fields.
        gifFrameLoader2.setFrameTransformation(this.delegate, bitmap2);
        // Returns the same GIF resource, since the change lives in the loader it shares.
        return paramResource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest paramMessageDigest) {
        delegate.updateDiskCacheKey(paramMessageDigest);
    }

    @Override
    public final boolean equals(Object paramObject) {
        if (paramObject instanceof FrameTransformation) {
            final FrameTransformation frameTransformation = (FrameTransformation) paramObject;
            return delegate.equals(frameTransformation.delegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }
}
