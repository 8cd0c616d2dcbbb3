/*
 * Receives activity results for the identification gallery and routes them by kind. Image picks go
 * to the gallery's cropImage: kind 0 arrives as a bare Uri and kind 1 as an ActivityResult. The
 * crop result (kind 2) becomes the gallery's selected bitmap, which is shown in its image view,
 * and the confirm button is made visible. Any step that yields no image finishes the gallery.
 */
package numero.velnovan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;

import org.linphone.R;

/**
 * The identification gallery's result paths, by kind: 0 the photo picker's image and 1 the gallery pick's go to
 * cropping; 2 shows the cropped image (returned, or written to the crop's output file) and brings up confirm. A step
 * that ends without an image closes the screen.
 */
public final class GalleryResultHandler implements ActivityResultCallback {
    public final IdentificationGallery gallery;
    public final int kind;

    public GalleryResultHandler(IdentificationGallery gallery, int kind) {
        this.gallery = gallery;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        if (kind == 0) {
            if (result != null) {
                gallery.cropImage((Uri) result);
            } else {
                gallery.finish();
            }
            return;
        }
        // Kinds 1 and 2 get an ActivityResult; ok needs RESULT_OK and a non-null Intent, so the
        // getData calls below never run on a missing Intent.
        ActivityResult activityResult = (ActivityResult) result;
        boolean ok = activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null;
        if (kind == 1) {
            if (ok && activityResult.getData().getData() != null) {
                gallery.cropImage(activityResult.getData().getData());
            } else {
                gallery.finish();
            }
            return;
        }
        Bitmap bitmap = ok ? activityResult.getData().getParcelableExtra("data") : null;
        // When the crop returned OK but put no inline bitmap under the data extra, the image is
        // read from the fixed file in external storage instead. A cancelled crop skips this read.
        if (ok && bitmap == null) {
            bitmap = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "/bein_detection.jpg").getPath());
        }
        if (bitmap == null) {
            gallery.finish();
            return;
        }
        gallery.selectedBitmap = bitmap;
        gallery.previewImage = gallery.findViewById(R.id.imageview);
        gallery.previewImage.setImageBitmap(bitmap);
        gallery.confirmButton.setVisibility(View.VISIBLE);
    }
}
