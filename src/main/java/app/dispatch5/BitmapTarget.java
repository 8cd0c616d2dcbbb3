/*
 * Picasso calls this target with the loaded image or with a failure. A loaded image is written as
 * a JPEG into the shared pictures collection through MediaStore. Both outcomes end in finish,
 * which resets the fragment's loading dialog and download button and shows a toast. finish posts
 * to the main looper, so it can be called from any thread.
 */
package app.dispatch5;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.OutputStream;

import org.linphone.R;

/** Saves the image of a ticket's preview into the pictures of the device once Picasso has it. */
public final class BitmapTarget implements Target {
    public final TicketImageDialogFragment fragment;
    public final String imageUrl;

    public BitmapTarget(TicketImageDialogFragment fragment, String imageUrl) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        boolean saved = false;
        // A detached fragment skips the save and is reported as a failed download.
        if (fragment.getActivity() != null) {
            ContentResolver resolver = fragment.getActivity().getContentResolver();
            ContentValues values = new ContentValues();
            // The file is named after the last segment of the URL path; for example, a URL ending
            // in /tickets/a.jpg gives a.jpg.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, Uri.parse(imageUrl).getLastPathSegment());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            try {
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        // JPEG quality is 90. A null stream or a failed compress leaves saved
                        // false, and the stream is closed either way.
                        saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                }
            } catch (Exception e) {
                // Any error while inserting or writing counts as a failed download instead of
                // escaping the callback.
                e.printStackTrace();
            }
        }
        finish(saved);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        finish(false);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    private void finish(boolean saved) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.loadingDialog != null) {
                fragment.loadingDialog.dismiss();
            }
            if (fragment.downloadButton != null) {
                fragment.downloadButton.setEnabled(true);
            }
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), saved ? R.string.download_done : R.string.download_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
