/*
 * Picasso Target that shows a downloaded QR bitmap in GiftBundleToFriendActivity. onBitmapLoaded
 * stores the bitmap in the activity's qrBitmap field and shows it in the qrImage view. The failure
 * and placeholder callbacks do nothing.
 */
package app.bundles;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import numero.virtualmobile.bundles.mybundle.GiftBundleToFriendActivity;

import org.linphone.R;

/**
 * A qr code loader listener.
 */
public final class QrImageTarget implements Target {

    public final GiftBundleToFriendActivity activity;

    public QrImageTarget(GiftBundleToFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        GiftBundleToFriendActivity giftBundleToFriendActivity = activity;
        try {
            // A null bitmap or a destroyed activity is skipped, so the views of a finished
            // activity are never touched.
            if (bitmap == null || giftBundleToFriendActivity.isDestroyed()) {
                return;
            }
            giftBundleToFriendActivity.qrBitmap = bitmap;
            // The view is looked up on each load and cached in the activity's qrImage field.
            ImageView imageView = (ImageView) giftBundleToFriendActivity.findViewById(R.id.qrImage);
            giftBundleToFriendActivity.qrImage = imageView;
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            // Any exception from the lookup or binding is printed and not rethrown.
            e.printStackTrace();
        }
    }
}
