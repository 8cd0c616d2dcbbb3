/*
 * Links an image load to a notification. load starts Picasso with this object as the target.
 * Either callback then clears the service's reference and posts the notification.
 */
package callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import numero.service.NumeoFirebaseMsgService;

/**
 * Loads a push's image and then posts the service's general notification with it as the large
 * icon, or without one when the image can't be loaded.
 */
public final class ServiceCallback implements Target {
    public final NumeoFirebaseMsgService service;

    public ServiceCallback(NumeoFirebaseMsgService service) {
        this.service = service;
    }

    /** Call on the main thread; the service keeps this target while Picasso loads. */
    public void load(String imageUrl) {
        // Picasso holds targets only weakly, so the service keeps this one alive until a callback
        // runs.
        service.imageTarget = this;
        Picasso.get().load(imageUrl).into(this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The reference is released before posting, on success and on failure alike.
        service.imageTarget = null;
        service.createGeneralNotification(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        service.imageTarget = null;
        service.createGeneralNotification(null);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
