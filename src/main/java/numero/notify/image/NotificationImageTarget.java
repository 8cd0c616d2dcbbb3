/*
 * Receives a Picasso image load and, when the bitmap arrives, has the messaging service build a
 * general notification with it. Failed loads and the prepare step do nothing, so a failed load
 * creates no notification.
 */
package numero.notify.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import numero.service.NumeoFirebaseMsgService;

public final class NotificationImageTarget implements Target {

    public final NumeoFirebaseMsgService service;

    public NotificationImageTarget(NumeoFirebaseMsgService service) {
        this.service = service;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        service.createGeneralNotification(bitmap);
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
