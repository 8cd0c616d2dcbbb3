// Stand-in for EasyImage (pl.aprilapps.easyphotopicker), which no registry serves, under the name
// the app gives it: opens the system's picker for images and copies each picked image into the
// app's cache folder, handing the copies to the callback.
package imagecache;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import mediapicker.ImageLoaderCallback;
import mediapicker.MediaPickerCallback;
import pl.aprilapps.easyphotopicker.MediaFile;

public final class ImageCacheLoader {
    public static final int REQ_PICK_PICTURE_FROM_GALLERY = 34961;

    private final Context context;
    private final String folderName;
    private final boolean allowMultiple;
    private final ImageLoaderCallback chooserType;

    public ImageCacheLoader(Context context, String folderName, boolean allowMultiple, ImageLoaderCallback chooserType) {
        this.context = context;
        this.folderName = folderName;
        this.allowMultiple = allowMultiple;
        this.chooserType = chooserType;
    }

    public void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        activity.startActivityForResult(intent, REQ_PICK_PICTURE_FROM_GALLERY);
    }

    /** Answers only the gallery's result; a cancelled pick reaches the callback not at all. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, MediaPickerCallback callback) {
        if (requestCode != REQ_PICK_PICTURE_FROM_GALLERY || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            File folder = new File(activity.getCacheDir(), folderName);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("Can't make " + folder);
            }
            List<MediaFile> files = new ArrayList<>();
            for (Uri uri : uris) {
                File file = new File(folder, "picked_" + System.nanoTime() + ".jpg");
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    if (in == null) {
                        throw new IOException("Can't read " + uri);
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                files.add(new MediaFile(uri, file));
            }
            callback.onMediaFilesPicked(files.toArray(new MediaFile[0]));
        } catch (IOException | SecurityException e) {
            callback.onPickError(e);
        }
    }
}
