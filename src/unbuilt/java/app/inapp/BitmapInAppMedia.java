/*
 * Shows an in-app message's image by taking a bitmap that is already in the cache and placing it
 * in the container's image view. render looks the bitmap up with a string from the media object
 * and returns without touching any view when nothing is cached. cleanup has nothing to release.
 */
package app.inapp;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.d_2;

import com.clevertap.android.sdk.inapp.CTInAppNotificationMedia;

import app.descriptor.ImageLoader;
import resources.ResourceProvider;

public final class BitmapInAppMedia implements InAppMediaRenderer {

    public final CTInAppNotificationMedia media;
    public final ResourceProvider bitmapCache;

    public BitmapInAppMedia(
        @NonNull CTInAppNotificationMedia media,
        @NonNull ResourceProvider bitmapCache) {

        this.media = media;
        this.bitmapCache = bitmapCache;
    }

    @Override
    public void render(
        @Nullable RelativeLayout container,
        @NonNull InAppMediaConfig config,
        @Nullable d_2 listener) {

        String url = media.b;
        Bitmap bmp = bitmapCache.getCachedBitmap(url);
        // On a cache miss no view is changed, so the image view keeps its layout state.
        if (bmp == null) return;

        // A null container or a missing ID leaves imageView null, and each later step checks for
        // that.
        ImageView imageView = container != null ? container.findViewById(config.imageViewId) : null;

        if (imageView != null) {
            ImageLoader.setContentDescription(imageView, media.d);
        }

        if (imageView != null) imageView.setImageBitmap(bmp);
        if (imageView != null) imageView.setVisibility(View.VISIBLE);

        if (config.clickableMedia && listener != null) {
            // The tag and the click listener are set only when the config marks the media
            // clickable and a listener was passed.
            if (imageView != null) imageView.setTag(0);
            if (imageView != null) imageView.setOnClickListener(listener);
        }
    }

    @Override
    public void cleanup() { }
}
